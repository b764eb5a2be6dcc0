/*
 * Requests book-level statistics for a task type and section-level statistics for one id.
 */
package com.xh.writechineseteacher.task.presenter;

public interface IAssignWorkPresenter {
    void getBookLevelStatic(int taskType);
    void getSectionLevelStatic(int groupPosition,int id);
}
