/*
 * Sets up the task screen, checks for updates, loads teacher classes, refreshes book state and
 * changes the checked classes.
 */
package com.xh.writechineseteacher.task.presenter;

import com.xh.writechineseteacher.model.db.parsebean.bean.TeacherClass;

import java.util.List;

public interface ITaskPresenter {
    void initView();

    void judgeUpdate();

    void getClassList();

    void refreshBookState(String bookVersion);

    void changeCheckedClass(List<TeacherClass> listData);
}
