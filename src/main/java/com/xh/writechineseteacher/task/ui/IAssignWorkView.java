/*
 * Assign-work view: opens a book-range dialog for a task type and book level, and refreshes it
 * with section data.
 */
package com.xh.writechineseteacher.task.ui;

import com.xh.writechineseteacher.model.db.parsebean.bean.BookLevel;
import com.xh.writechineseteacher.model.db.parsebean.bean.SectionLevel;
import com.xh.xhcore.common.base.IBaseView;

public interface IAssignWorkView extends IBaseView {
    void showBookRangeDialog(int taskType, BookLevel bookLevel);
    void refreshDialog(SectionLevel sectionLevel);
}
