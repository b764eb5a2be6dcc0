package com.xh.writechineseteacher.task.ui;

import com.xh.xhcore.common.base.IBaseView;

/**
 * 作业View接口
 */

public interface IHomeWorkView extends IBaseView {

}
