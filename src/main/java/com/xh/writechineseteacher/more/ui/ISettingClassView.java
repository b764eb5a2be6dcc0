/*
 * View contract for class settings: the presenter fills the name, the explanation and the toggle,
 * and reports a successful lock or unlock.
 */
package com.xh.writechineseteacher.more.ui;

import com.xh.xhcore.common.base.IBaseView;

public interface ISettingClassView extends IBaseView {

  /**
   * 锁定班级或解锁班级成功
   */
  void lockOrUnlockClassSuccess();

  /**
   * 设置班级名称
   */
  void setClassName(String aliasName);

  /**
   * 设置班级说明
   */
  void setClassExplain(String classExplain);

  /**
   * 设置开关状态
   */
  void setToggleButtonChecked(boolean isChecked);
}
