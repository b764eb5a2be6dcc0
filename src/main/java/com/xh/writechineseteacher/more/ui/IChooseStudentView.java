/*
 * View contract for the student-choosing screen: the presenter sets the title, pushes the Student
 * list and closes the screen.
 */
package com.xh.writechineseteacher.more.ui;

import com.xh.writechineseteacher.model.db.parsebean.bean.Student;
import com.xh.xhcore.common.base.IBaseView;

import java.util.List;

public interface IChooseStudentView extends IBaseView {

  /**
   * 刷新标题
   */
  void refreshTitle(String title);

  void refreshStudentList(List<Student> studentList);

  /**
   * 关闭本activity
   */
  void finishActivity();
}
