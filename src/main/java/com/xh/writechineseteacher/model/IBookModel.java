package com.xh.writechineseteacher.model;

import com.xh.writechineseteacher.model.base.RequestCallBack;
import com.xh.writechineseteacher.model.db.parsebean.bean.Book;

import java.util.List;

public interface IBookModel {
    void getBookRequest(RequestCallBack.GetBookRackCallBack callBack);

    void saveBookList(List<Book> bookList);

    Book getBookById(int bookId);

    Book resetBookState(Book book);

    List<Book> getBookList();

    /**
     * bookVersion is compared with the stored version of the book in use.
     */
    boolean isNeedUpdate(String bookVersion);
}
