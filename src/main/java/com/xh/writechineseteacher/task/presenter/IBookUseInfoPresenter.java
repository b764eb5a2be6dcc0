/*
 * Shows book details and requests book-level and per-unit proficiency statistics.
 */
package com.xh.writechineseteacher.task.presenter;

public interface IBookUseInfoPresenter {
    void showBookDetailsInfo();
    void getBookLevelStatic();
    void getSectionLevelStatic(int unitId);
}
