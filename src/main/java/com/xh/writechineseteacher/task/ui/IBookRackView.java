/*
 * Book rack view: receives a book list, refreshes its list, and opens a book's detail given its
 * list position.
 */
package com.xh.writechineseteacher.task.ui;

import com.xh.writechineseteacher.model.db.parsebean.bean.Book;
import com.xh.xhcore.common.base.IBaseView;

import java.util.List;

public interface IBookRackView extends IBaseView {
    void refreshBookList(List<Book> bookList);
    void refreshList();
    void jumpToDetail(Book book, int position);
}
