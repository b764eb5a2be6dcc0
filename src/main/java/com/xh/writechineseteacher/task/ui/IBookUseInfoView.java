/*
 * Book usage view: shows the cover, book and Desc info, and a count out of a total. It also shows
 * section and book-level data, a not-done status or a done level, and can close its screen.
 */
package com.xh.writechineseteacher.task.ui;

import com.xh.writechineseteacher.model.db.parsebean.bean.Book;
import com.xh.writechineseteacher.model.db.parsebean.bean.BookLevel;
import com.xh.writechineseteacher.model.db.parsebean.bean.Desc;
import com.xh.writechineseteacher.model.db.parsebean.bean.SectionLevel;
import com.xh.xhcore.common.base.IBaseView;

public interface IBookUseInfoView extends IBaseView {
    void showBookCover(String coverPath);

    void showBookDescInfo(Book book, Desc desc);

    void showPercent(int num, int totalNumber);

    void refreshSectionInfo(SectionLevel sectionLevel);

    void refreshListView(BookLevel bookLevel);

    void showNotDo(String bookStatus);

    void showDoneLevel(int level);

    void finishActivity();
}
