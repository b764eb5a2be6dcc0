/*
 * View contract for renaming a class: the presenter fills and reads the name field, then reports
 * success.
 */
package com.xh.writechineseteacher.more.ui;

import com.xh.xhcore.common.base.IBaseView;

public interface IModifyClassNameView extends IBaseView {

  /**
   * 设置ClassName
   */
  void setClassName(String className);

  /**
   * 获取ClassName
   */
  String getClassName();

  /**
   * 修改班级名称成功
   */
  void modifyClassNameSuccess();
}
