package com.xh.writechineseteacher.more.ui;

import com.xh.xhcore.common.base.IBaseView;

/**
 * 创建班级界面的View规范
 */
public interface ICreateClassView extends IBaseView {

  /**
   * 获取要创建的班级名称
   */
  String getClassName();

  /**
   * 获取班级解释
   */
  String getClassInfo();

  /**
   * 结束本activity
   */
  void finishActivity();
}
