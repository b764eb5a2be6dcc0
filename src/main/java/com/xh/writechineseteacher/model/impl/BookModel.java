/*
 * Keeps the teacher's book rack in a local BookDao and gives each Book a download/update state.
 * The DAO is built once, in the constructor, from the school id, user id and user name in
 * AppConfig, so those values must be stored before this model is created. getBookRequest first
 * hands the caller the stored rows, then fetches the rack from the server, sets states, replaces
 * the stored table through saveBookList and calls back again. resetBookState and saveBookList set
 * states in different ways, and the later one wins.
 */
package com.xh.writechineseteacher.model.impl;

import com.xh.common.base.XHApplication;
import com.xh.writechineseteacher.AppConfig;
import com.xh.writechineseteacher.model.IBookModel;
import com.xh.writechineseteacher.model.base.RequestCallBack;
import com.xh.writechineseteacher.model.db.dao.BookDao;
import com.xh.writechineseteacher.model.db.dao.QuestionBankDao;
import com.xh.writechineseteacher.model.db.parsebean.bean.Book;
import com.xh.writechineseteacher.model.net.GetBookRackReq;
import com.xh.writechineseteacher.util.FileUtil;

import java.util.List;

public class BookModel implements IBookModel {

    private BookDao bookDao;

    public BookModel() {
        bookDao = new BookDao(XHApplication.getXHApplication(), AppConfig.get("school_id",0), AppConfig.get("user_id",0), AppConfig.get("user_name",""));
    }

    @Override
    public boolean isNeedUpdate(String sDBVersion) {
        // Reads the book stored under "used_book_id" (default 0). The result is true only when
        // that book has a question bank id and its sQBVersion differs from the argument, e.g.
        // stored "2" against "3".
        Book book = bookDao.getBookById(AppConfig.get("used_book_id",0));
        if(book.getiQBankId() == 0) {
            return false;
        } else {
            if(!book.getsQBVersion().equals(sDBVersion))
                return true;
            else
                return false;
        }
    }

    @Override
    public void getBookRequest(final RequestCallBack.GetBookRackCallBack bookRackCallBack) {
        // The callback can fire twice: once here with cached rows, and once more only if the
        // server call succeeds. On failure nothing further is delivered.
        List<Book> list = getBookWithState(bookDao.getBookList());
        if(bookRackCallBack != null) {
            bookRackCallBack.success(list);
        }
        GetBookRackReq.getBookRackRequest(new RequestCallBack.GetBookRackCallBack() {
            @Override
            public void success(List<Book> bookList) {
                List<Book> newList = getBookWithState(bookList);
                // The list passed on below has gone through saveBookList, so it carries the states
                // set there, not the ones getBookWithState just set.
                saveBookList(newList);
                if (bookRackCallBack != null) {
                    bookRackCallBack.success(newList);
                }
            }

            @Override
            public void failed() {

            }
        });
    }

    public void getBookListNew(final RequestCallBack.GetBookRackCallBack bookRackCallBack) {
        List<Book> list = getBookWithState(bookDao.getBookList());
        if(bookRackCallBack != null) {
            bookRackCallBack.success(list);
        }
        GetBookRackReq.getBookRackRequest(new RequestCallBack.GetBookRackCallBack() {
            @Override
            public void success(List<Book> bookList) {
                List<Book> newList = getBookWithState(bookList);
                saveBookList(newList);
                if (bookRackCallBack != null) {
                    bookRackCallBack.success(newList);
                }
            }

            @Override
            public void failed() {

            }
        });
    }

    public List<Book> getBookWithStateNew(List<Book> bookList) {
        for(Book book : bookList) {
            resetBookState(book);
        }
        return bookList;
    }


    /**
     * Changes each Book in place and returns the same list object.
     */
    private List<Book> getBookWithState(List<Book> bookList) {
        for(Book book : bookList) {
            resetBookState(book);
        }
        return bookList;
    }

    @Override
    public Book resetBookState(Book book) {
        // The private check maps to states as follows: -1 (a bank version is missing) gives 0, 0
        // gives 1, 1 (main version differs) gives 2, and 2 (update version differs) gives 3. A
        // bank that is not on disk also gives 0. Example: bank "5" against book "6" gives 1, so
        // state 2.
        if (FileUtil.isBookHasDownload(book.getiQBankId())) {
            int isNewUpdate = isNeedUpdate(book.getiQBankId(), book.getsQBVersion(), book.getsQBUpdateVersion());
            if (isNewUpdate == 0) {
                book.setState(1);
            } else if (isNewUpdate == 1) {
                book.setState(2);
            } else if (isNewUpdate == -1) {
                book.setState(0);
            } else {
                book.setState(3);
            }
        } else {
            book.setState(0);
        }
        return book;
    }

    @Override
    public Book getBookById(int iBookId) {
        return bookDao.getBookById(iBookId);
    }

    @Override
    public List<Book> getBookList() {
        return bookDao.getBookList();
    }

    @Override
    public void saveBookList(List<Book> list) {
        for(Book book : list) {
            if(book != null) {
                boolean bExistBook = FileUtil.isBookHasDownload(book.getiQBankId());
                if (bExistBook) {
                    int isNeedUpdate = FileUtil.isBookNeedUpdate(XHApplication.getXHApplication(), book.getiQBankId(), book.getsQBVersion());
                    book.setState(isNeedUpdate);
                } else {
                    book.setState(0);
                }
            }
        }
        // Every Book row is removed before the insert, so the list replaces the whole table.
        bookDao.delete("Book",null,null);
        bookDao.insertOrUpdate(list);
    }

    /**
     * Trimmed bank versions are compared with the Book's untrimmed ones, and a null update version
     * counts as "". Any exception is printed and returns 0, the same as a full match.
     */
    private int isNeedUpdate(int bookId, String sDBVersion, String sUpdateDBVersion) {
        if(sUpdateDBVersion == null) {
            sUpdateDBVersion = "";
        }
        try {
            QuestionBankDao dao = new QuestionBankDao(XHApplication.getXHApplication(), bookId);
            String sDBVersion_D = dao.getDBVersion();
            String sUpdateDBVersion_D = dao.getUpdateDBVersion();
            if(sDBVersion_D == null || sUpdateDBVersion_D == null) {
                return -1;
            } else if(!(sDBVersion_D.trim().equals(sDBVersion))) {
                return 1;
            } else if(!(sUpdateDBVersion_D.trim().equals(sUpdateDBVersion))) {
                return 2;
            } else {
                return 0;
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        return 0;
    }



}
