/*
 * View contract for the teacher's class list, which the presenter replaces through
 * refreshClassList.
 */
package com.xh.writechineseteacher.more.ui;

import com.xh.writechineseteacher.model.db.parsebean.bean.TeacherClass;
import com.xh.xhcore.common.base.IBaseView;

import java.util.List;

public interface IMyClassView extends IBaseView {

  /**
   * 刷新classList
   */
  void refreshClassList(List<TeacherClass>  classList);
}
