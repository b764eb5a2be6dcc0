/*
 * Task page view: handles book and no-book refreshes, the chosen class name, the assign button on
 * or off, a class picker dialog and a book-refresh control.
 */
package com.xh.writechineseteacher.task.ui;

import com.xh.writechineseteacher.model.db.parsebean.bean.TeacherClass;
import com.xh.xhcore.common.base.IBaseView;

import java.util.List;

/**
 * 任务页面View层接口
 */

public interface ITaskView extends IBaseView {

    void refreshWithBook();

    void refreshNoBook();

    void refreshCheckedClass(String className);

    void enableAssignButton();

    void unEnableAssignButton();

    void showClassesDialog(List<TeacherClass> list);

    void showRefreshBook();

    void hideRefreshBook();
}
