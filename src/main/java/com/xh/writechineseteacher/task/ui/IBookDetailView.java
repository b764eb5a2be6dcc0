/*
 * Book detail view: shows a book, a completed-of-total count and a Desc, refreshes its list and
 * state, and jumps onward with a book and a Desc.
 */
package com.xh.writechineseteacher.task.ui;

import com.xh.writechineseteacher.model.db.parsebean.bean.Book;
import com.xh.writechineseteacher.model.db.parsebean.bean.Desc;
import com.xh.xhcore.common.base.IBaseView;

public interface IBookDetailView extends IBaseView {
    void showBookInfo(Book book);

    void showDescNumInfo(int completedNum, int totalNum);

    void showDescInfo(Desc desc);

    void jumpToNext(Book book, Desc desc);

    void refreshList();

    void refreshStateView();
}
