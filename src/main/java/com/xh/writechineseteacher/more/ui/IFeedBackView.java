/*
 * View contract for the feedback list: the presenter either shows the empty view or replaces the
 * list with FeedBack items.
 */
package com.xh.writechineseteacher.more.ui;

import com.xh.writechineseteacher.model.db.parsebean.bean.FeedBack;
import com.xh.xhcore.common.base.IBaseView;

import java.util.List;

public interface IFeedBackView extends IBaseView {

  /**
   * 显示空界面
   */
  void showEmptyView();

  /**
   * 刷新列表
   */
  void refreshList(List<FeedBack> data);
}
