/*
 * Loads the book list and acts on a book chosen by its list position.
 */
package com.xh.writechineseteacher.task.presenter;

import com.xh.writechineseteacher.model.db.parsebean.bean.Book;

public interface IBookRackPresenter {
    void getBookListReq();

    Book getBookState(Book book);

    void jumpToDetail(int position);

    void operateBook(int position);
}
