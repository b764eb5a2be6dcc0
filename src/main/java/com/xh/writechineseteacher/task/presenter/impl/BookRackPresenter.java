/*
 * Drives the book rack screen. getBookListReq asks the book model for the list, and
 * bookRackCallBack stores the result in bookList, shows it, and records in local the index of the
 * book whose id is saved as used_book_id. operateBook acts on a tapped row by its numeric state.
 * States 0, 2 and 3 delete the old book file and queue a download job on the DownloadService given
 * through setDownloadService. State 1 asks in a dialog whether to switch to that book; on yes it
 * saves the book's name, cover, id and version in AppConfig and finishes the activity. Positions
 * passed in index the last list stored in bookList.
 */
package com.xh.writechineseteacher.task.presenter.impl;

import android.app.Activity;

import com.xh.common.base.XHApplication;
import com.xh.writechineseteacher.util.FileUtil;
import com.xh.widget.CommonDialog;
import com.xh.writechineseteacher.AppConfig;
import com.xh.writechineseteacher.inteface.IDialog;
import com.xh.writechineseteacher.model.IBookModel;
import com.xh.writechineseteacher.model.base.ModelFactory;
import com.xh.writechineseteacher.model.base.RequestCallBack;
import com.xh.writechineseteacher.model.db.parsebean.bean.Book;
import com.xh.writechineseteacher.model.db.parsebean.bean.BookDownload;
import com.xh.writechineseteacher.service.DownloadService;
import com.xh.writechineseteacher.task.presenter.IBookRackPresenter;
import com.xh.writechineseteacher.task.ui.IBookRackView;
import com.xh.writechineseteacher.util.VToast;
import com.xh.xhcore.common.base.XhBasePresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BookRackPresenter extends XhBasePresenter<IBookRackView> implements IBookRackPresenter {
    /**
     * Index of the row last opened through jumpToDetail.
     */
    private int now;
    /**
     * Index in bookList of the book whose id equals used_book_id; it keeps its old value when no
     * row matches.
     */
    private int local;
    private IBookModel bookModel;
    private List<Book> bookList;
    /**
     * Download queue used by operateBook; while it is null, download requests are dropped without
     * notice.
     */
    private DownloadService downLoadService;

    private RequestCallBack.GetBookRackCallBack bookRackCallBack = new RequestCallBack.GetBookRackCallBack() {
        @Override
        public void success(List<Book> books) {
            // Skips the refresh when the new list has the same length and each entry matches the
            // stored one at the same index in both id and state. number counts down once per
            // matching pair. With 3 stored and 3 received where one state changed, number ends at
            // 1 and the list is replaced.
            if (bookList != null && books != null && bookList.size() == books.size()) {
                int size = books.size();
                int number = size;
                for (int i = 0; i < size; i++) {
                    Book bk = bookList.get(i);
                    Book b = books.get(i);
                    if (bk.getiQBankId() == b.getiQBankId() && bk.getState() == b.getState()) {
                        number--;
                    }
                }
                if (number == 0) {
                    return;
                }
            }

            // A null list leaves bookList and local unchanged.
            if (books != null) {
                int size = books.size();
                for (int i = 0; i < size; i++) {
                    Book b = books.get(i);
                    // The default 0 is returned when no book has been chosen yet; the first row
                    // with the matching id wins.
                    if (b.getiQBankId() == AppConfig.get("used_book_id", 0)) {
                        local = i;
                        break;
                    }
                }

                // The stored reference is the list handed in, so later changes to that list show
                // here.
                bookList = books;
                if (mView != null) {
                    mView.refreshBookList(books);
                }
            }
        }

        @Override
        public void failed() {
            mView.showToast("获取书本失败");
        }
    };

    /**
     * Starts with an empty list so that getBookList and getPosition have something to scan before
     * the first response.
     */
    public BookRackPresenter() {
        bookModel = ModelFactory.newBookModel();
        bookList = new ArrayList<>();
    }

    @Override
    public void getBookListReq() {
        // The result comes back through bookRackCallBack rather than as a return value.
        bookModel.getBookRequest(bookRackCallBack);
    }

    @Override
    public Book getBookState(Book book) {
        return bookModel.resetBookState(book);
    }

    /**
     * Must be called before operateBook for downloads to be queued.
     */
    public void setDownloadService(DownloadService service) {
        this.downLoadService = service;
    }

    @Override
    public void operateBook(int position) {
        // position must be a valid index into bookList.
        final Book book = bookList.get(position);
        if (book == null) {
            return;
        }

        // 判断是否是已经有书本在下载了
        if (1 != book.getState() && XHApplication.getXHApplication().getDownBkId() != 0) {
            // A nonzero download id is taken to mean a download is running. Every tap except one
            // on a state-1 book then only shows a toast, worded by whether the tapped book is the
            // one downloading.
            if (book.getiQBankId() == XHApplication.getXHApplication().getDownBkId()) {
                VToast.showShort("此书正在下载，请稍候。。。");
            } else {
                VToast.showShort("已经有书本在下载，请稍候。。。");
            }
            return;
        }
        
        if (book.getState() == 0) {// 启动下载
            // For book id 42 the path is the book root followed by "42/book". File.delete returns
            // false instead of throwing when the path is missing, and removes a directory only if
            // it is empty.
            String path = FileUtil.getBookPath() + book.getiQBankId() + "/book";
            File f = new File(path);
            try {// 删除原来
                f.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }

            BookDownload downloadBean = new BookDownload();
            downloadBean.setUrl(book.getsQBDownUrl());
            // The local file name is the last path segment of the download URL, so "a/b/c.zip" is
            // saved as "c.zip" in the books directory.
            downloadBean.setLocalPath(FileUtil.getBooksDirPath() + getFileName(book.getsQBDownUrl()));
            downloadBean.setRefreshView(true);
            downloadBean.setBookId(book.getiQBankId());
            // The book came from bookList, so this finds its first index; a missing id would give
            // 0.
            downloadBean.setPosition(getPosition(book.getiQBankId()));
            // The job is marked for unzipping after download and not as an update of an existing
            // book.
            downloadBean.setNeedUnZip(true);
            downloadBean.setUpdate(false);
            downloadBean.setDirPath(FileUtil.getDownLoadDBDir(book.getiQBankId()));

            if (downLoadService != null) {
                downLoadService.addTaskInQueue(downloadBean);
            }
        } else if (book.getState() == 1) {// 询问是否切换书本
            // mView must be an Activity here; any other view implementation makes this cast throw.
            CommonDialog dialog = new CommonDialog((Activity) mView);
            dialog.setTitle("提示");
            // When no book name has been saved, the prompt shows only the switch question.
            String text = AppConfig.get("used_book_name");
            if (text != null) {
                text = "您正在使用“"+text+"”\n";
            } else {
                text = "";
            }
            dialog.setContent(text + "是否切换到“" + book.getsBookName() + "”");
            dialog.setDialog(new IDialog() {
                @Override
                public void action(Boolean isOK) {// 切换到当前书
                    // isOK may be null; only an explicit true switches the book.
                    if (isOK != null && isOK) {
                        XHApplication.getXHApplication().setCanDo(true);
                        AppConfig.put("used_book_name", book.getsBookName());
                        AppConfig.put("used_score_cover", book.getsCoverUrl());
                        AppConfig.put("used_book_id", book.getiQBankId());
                        // Stores the version under USED_BOOK_VERSION plus the book id, the key
                        // TaskPresenter.judgeUpdate reads to decide on the update notice.
                        AppConfig.put(AppConfig.USED_BOOK_VERSION + book.getiQBankId(), book.getsQBVersion());
                        // Recomputes local from the id just saved, so it points at the newly
                        // chosen row.
                        int size = bookList.size();
                        for (int i = 0; i < size; i++) {
                            Book b = bookList.get(i);
                            if (b.getiQBankId() == AppConfig.get("used_book_id", 0)) {
                                local = i;
                                break;
                            }
                        }
                        if (mView != null) {
                            ((Activity) mView).finish();
                        }
                    }
                }
            });
            dialog.show();
        } else if (book.getState() == 2) {// 重新下载
            String path = FileUtil.getBookPath() + book.getiQBankId() + "/book";
            File f = new File(path);
            try {// 删除原来
                f.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }

            BookDownload downloadBean = new BookDownload();
            downloadBean.setUrl(book.getsQBDownUrl());
            downloadBean.setLocalPath(FileUtil.getBooksDirPath() + getFileName(book.getsQBDownUrl()));
            downloadBean.setRefreshView(true);
            downloadBean.setBookId(book.getiQBankId());
            downloadBean.setPosition(getPosition(book.getiQBankId()));
            downloadBean.setNeedUnZip(true);
            downloadBean.setUpdate(false);
            downloadBean.setDirPath(FileUtil.getDownLoadDBDir(book.getiQBankId()));

            if (downLoadService != null) {
                downLoadService.addTaskInQueue(downloadBean);
            }
        } else if (book.getState() == 3) {// 重新下载
            String path = FileUtil.getBookPath() + book.getiQBankId() + "/book";
            File f = new File(path);
            try {// 删除原来
                f.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }

            BookDownload downloadBean = new BookDownload();
            downloadBean.setUrl(book.getsQBDownUrl());
            downloadBean.setLocalPath(FileUtil.getBooksDirPath() + getFileName(book.getsQBDownUrl()));
            downloadBean.setRefreshView(true);
            downloadBean.setBookId(book.getiQBankId());
            downloadBean.setPosition(getPosition(book.getiQBankId()));
            downloadBean.setNeedUnZip(true);
            downloadBean.setUpdate(false);
            downloadBean.setDirPath(FileUtil.getDownLoadDBDir(book.getiQBankId()));

            if (downLoadService != null) {
                downLoadService.addTaskInQueue(downloadBean);
            }
        }
    }

    @Override
    public void jumpToDetail(int position) {
        // now is stored even when no view is attached.
        now = position;
        if (mView != null) {
            mView.jumpToDetail(bookList.get(now), now);
        }
    }

    /**
     * Splits on "/" and takes the last piece. String.split drops trailing empty strings, so "a/b/"
     * yields "b".
     */
    private String getFileName(String url) {
        String[] dirs = url.split("/");
        return dirs[dirs.length - 1];
    }

    /**
     * Linear scan that returns the first matching index. A missing id returns 0, which cannot be
     * told apart from the first row.
     */
    private int getPosition(int bookId) {
        for (int i = 0; i < bookList.size(); i++) {
            if (bookList.get(i).getiQBankId() == bookId) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Returns the live list, not a copy, so callers share it with this presenter.
     */
    public List<Book> getBookList() {
        return bookList;
    }

    public void setBookList(List<Book> bookList) {
        this.bookList = bookList;
    }

    public int getNow() {
        return now;
    }

    public void setNow(int now) {
        this.now = now;
    }

    public int getLocal() {
        return local;
    }

    public void setLocal(int local) {
        this.local = local;
    }
}
