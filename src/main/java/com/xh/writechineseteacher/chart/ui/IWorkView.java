/*
 * View driven by WorkPresenter: refreshWorkList receives page 1, and loadMoreComplete receives
 * each later page, or null after a failure.
 */
package com.xh.writechineseteacher.chart.ui;

import com.xh.writechineseteacher.model.db.parsebean.bean.HomeWork;
import com.xh.xhcore.common.base.IBaseView;

public interface IWorkView extends IBaseView {
    void refreshWorkList(HomeWork homeWork);

    void loadMoreComplete(HomeWork homeWork);

    void endRefreshing();

}
