/*
 * View contract that ClassDetailActivity implements: the presenter sets the title along with an
 * image flag, offers a TeacherClass list to switch between, and pushes each student list together
 * with its class name.
 */
package com.xh.writechineseteacher.more.ui;

import com.xh.writechineseteacher.model.db.parsebean.bean.Student;
import com.xh.writechineseteacher.model.db.parsebean.bean.TeacherClass;
import com.xh.xhcore.common.base.IBaseView;

import java.util.List;

public interface IClassDetailView extends IBaseView {

  /**
   * 显示标题
   */
  void showTitleWithImage(String title, boolean hasImage);


  /**
   * 切换班级
   */
  void checkClass(List<TeacherClass> teacherClassList);

  /**
   * 刷新学生列表
   *
   * @param data 学生列表
   */
  void refreshStudentList(boolean isUpdateList, List<Student> data, String className);

}
