/*
 * Backs the book detail screen: it reads the book and its list position from the intent, shows the
 * book and its unit tree from the local database, and turns a click on the state button into a
 * queued download or a prompt to switch the book in use. The book, its description and the
 * download service are held as fields. getBundleData must therefore run before the show, click and
 * query methods, and setDownloadService must run before a download can be queued.
 */
package com.xh.writechineseteacher.task.presenter.impl;

import android.content.Context;
import android.content.Intent;

import com.xh.common.base.XHApplication;
import com.xh.writechineseteacher.util.FileUtil;
import com.xh.widget.CommonDialog;
import com.xh.writechineseteacher.AppConfig;
import com.xh.writechineseteacher.inteface.IDialog;
import com.xh.writechineseteacher.model.IBookModel;
import com.xh.writechineseteacher.model.IDescModel;
import com.xh.writechineseteacher.model.base.ModelFactory;
import com.xh.writechineseteacher.model.db.parsebean.bean.Book;
import com.xh.writechineseteacher.model.db.parsebean.bean.BookDownload;
import com.xh.writechineseteacher.model.db.parsebean.bean.Desc;
import com.xh.writechineseteacher.model.db.parsebean.bean.DownloadBean;
import com.xh.writechineseteacher.service.DownloadService;
import com.xh.writechineseteacher.task.presenter.IBookDetailPresenter;
import com.xh.writechineseteacher.task.ui.IBookDetailView;
import com.xh.writechineseteacher.util.VToast;
import com.xh.xhcore.common.base.XhBasePresenter;

import java.io.File;

public class BookDetailPresenter extends XhBasePresenter<IBookDetailView> implements IBookDetailPresenter {
    private IBookModel bookModel;
    private IDescModel descModel;
    /**
     * List position from the intent, defaulting to 0; it is copied into each download task.
     */
    private int position;
    private Book book;
    private Desc desc;
    private DownloadService downLoadService;
    private DownloadBean downloadBean;

    public BookDetailPresenter() {
        bookModel = ModelFactory.newBookModel();
        descModel = ModelFactory.newDescModel();
    }

    @Override
    public void getBundleData(Intent intent) {
        position = intent.getIntExtra("position", 0);
        book = (Book) intent.getSerializableExtra("Book");
    }

    @Override
    public void showDesc() {
        // State 0 skips the lookup; any other state reads the description by bank id and shows it
        // only when it has a unit list.
        if (book.getState() != 0) {
            desc = descModel.queryDesc(book.getiQBankId());
            if (desc != null && desc.getSubs() != null) {
                if (mView != null) {
                    mView.showDescInfo(desc);
                }
            }
        }
    }

    @Override
    public void showBookInfo() {
        if (mView != null) {
            mView.showBookInfo(book);
        }
    }

    @Override
    public void operateBookClick(String stateStr) {
        // Clicks while the label reads used, downloading or unzipping do nothing.
        if ("已用".equals(stateStr) || "下载中".equals(stateStr) || "解压中".equals(stateStr)) {
        } else if ("下载".equals(stateStr) || "更新".equals(stateStr)) {
            //判断是否已经有图书正在下载解压，如果有，那么返回，提示稍候；如果没有下载，执行下载
            if (1 != book.getState() && XHApplication.getXHApplication().getDownBkId() != 0) {
                if (book.getiQBankId() == XHApplication.getXHApplication().getDownBkId()) {
                    VToast.showShort("此书正在下载，请稍候。。。");
                } else {
                    VToast.showShort("已经有书本在下载，请稍候。。。");
                }

            } else {
                // After the download path the view redraws its state display; the final else
                // branch calls operateBook without that redraw.
                operateBook(book);
                if (mView != null) {
                    mView.refreshStateView();
                }
            }
        } else {
            operateBook(book);
        }
    }

    @Override
    public void jumpToNextAct() {
        // Loads the description lazily if showDesc has not set it, and does not navigate when the
        // database has none for this book.
        if (book != null) {
            if (desc == null) {
                desc = descModel.queryDesc(book.getiQBankId());
                if (desc == null) {
                    return;
                }
            }
            if (mView != null) {
                mView.jumpToNext(book, desc);
            }
        }
    }

    @Override
    public void getDescFromDb() {
        // Requires a stored description with a unit list; a unit whose sub list is null or empty
        // adds no sections, so units with 2, 0 and 5 children report 3 units and 7 sections.
        desc = descModel.queryDesc(book.getiQBankId());
        int sections=0;
        for (int i=0;i<desc.getSubs().size();i++){
            if (desc.getSubs().get(i).getSubs() == null || desc.getSubs().get(i).getSubs().size() == 0) {
            } else {
                sections+=desc.getSubs().get(i).getSubs().size();
            }
        }
        if (mView!=null){
            mView.showDescNumInfo(desc.getSubs().size(),sections);
        }
    }

    /**
     * Must be set before downloads; without it operateBook builds the task but queues nothing.
     */
    public void setDownloadService(DownloadService downLoadService) {
        this.downLoadService = downLoadService;
    }


    /**
     * Replaces the held book with the argument, then branches on state: 0, 2 and 3 delete the old
     * book file and queue the same unzip download, 1 asks whether to switch the book in use, and
     * any other state does nothing.
     */
    private void operateBook(final Book book) {
        this.book = book;
        if (book.getState() == 0) {
            // Removes the file at the book path plus "<id>/book" before downloading again; the
            // result of delete is ignored and any exception is only printed.
            String path = FileUtil.getBookPath() + book.getiQBankId() + "/book";
            File f = new File(path);
            try {
                f.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
            BookDownload downloadBean = new BookDownload();
            downloadBean.setUrl(book.getsQBDownUrl());
            // The archive is saved in the books directory under the last segment of its URL and,
            // with unzip set, is unpacked into the database directory for this book id.
            downloadBean.setLocalPath(FileUtil.getBooksDirPath() + getFileName(book.getsQBDownUrl()));
            downloadBean.setRefreshView(true);
            downloadBean.setBookId(book.getiQBankId());
            downloadBean.setPosition(position);
            downloadBean.setNeedUnZip(true);
            downloadBean.setUpdate(false);
            downloadBean.setDirPath(FileUtil.getDownLoadDBDir(book.getiQBankId()));
            if (downLoadService != null) {
                downLoadService.addTaskInQueue(downloadBean);
            }
        } else if (book.getState() == 1) {
            this.book = book;
            // The view is cast to Context for the dialog, so it must be one.
            final CommonDialog dialog = new CommonDialog((Context) mView);
            dialog.setTitle("提示");
            // The current book is named only when one is stored; with no stored name the prompt is
            // just the switch question.
            String text = AppConfig.get("used_book_name");
            if (text != null) {
                text = "您正在使用“" + text + "”\n";
            } else {
                text = "";
            }
            dialog.setContent(text + "是否切换到“" + book.getsBookName() + "”");
            dialog.setDialog(new IDialog() {
                @Override
                public void action(Boolean isOK) {
                    // Only an explicit true confirms; on confirm the name, cover and bank id are
                    // stored as the book in use and the list is redrawn, while null or false
                    // leaves the settings unchanged.
                    if (isOK != null && isOK) {
                        AppConfig.put("used_book_name", book.getsBookName());
                        AppConfig.put("used_score_cover", book.getsCoverUrl());
                        AppConfig.put("used_book_id", book.getiQBankId());
                        if (mView != null) {
                            mView.refreshList();
                        }
                    }
                }
            });
            dialog.show();
        } else if (book.getState() == 2) {
            String path = FileUtil.getBookPath() + book.getiQBankId() + "/book";
            File f = new File(path);
            try {
                f.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
            BookDownload downloadBean = new BookDownload();
            downloadBean.setUrl(book.getsQBDownUrl());
            downloadBean.setLocalPath(FileUtil.getBooksDirPath() + getFileName(book.getsQBDownUrl()));
            downloadBean.setRefreshView(true);
            downloadBean.setBookId(book.getiQBankId());
            downloadBean.setPosition(position);
            downloadBean.setNeedUnZip(true);
            downloadBean.setUpdate(false);
            downloadBean.setDirPath(FileUtil.getDownLoadDBDir(book.getiQBankId()));
            if (downLoadService != null) {
                downLoadService.addTaskInQueue(downloadBean);
            }
        } else if (book.getState() == 3) {
            String path = FileUtil.getBookPath() + book.getiQBankId() + "/book";
            File f = new File(path);
            try {
                f.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
            BookDownload downloadBean = new BookDownload();
            downloadBean.setUrl(book.getsQBDownUrl());
            downloadBean.setLocalPath(FileUtil.getBooksDirPath() + getFileName(book.getsQBDownUrl()));
            downloadBean.setRefreshView(true);
            downloadBean.setBookId(book.getiQBankId());
            downloadBean.setPosition(position);
            downloadBean.setNeedUnZip(true);
            downloadBean.setUpdate(false);
            downloadBean.setDirPath(FileUtil.getDownLoadDBDir(book.getiQBankId()));
            if (downLoadService != null) {
                downLoadService.addTaskInQueue(downloadBean);
            }
        }
    }

    private String getFileName(String url) {
        // Returns the text after the last slash, for example "books/v1/b.zip" gives "b.zip";
        // because split drops trailing empty strings, "a/b/" gives "b".
        String[] dirs = url.split("/");
        return dirs[dirs.length - 1];
    }

    /**
     * Stores the name and cover as the book in use but, unlike the switch dialog, not the bank id.
     */
    public void changeBook(Book b) {
        AppConfig.put("used_book_name", b.getsBookName());
        AppConfig.put("used_score_cover", b.getsCoverUrl());
    }

    public Book getBookState(Book book) {
        return bookModel.resetBookState(book);
    }

    public Book getBook() {
        return book;
    }

    public void setBook(Book book) {
        this.book = book;
    }

    public Desc getDesc() {
        return desc;
    }

    public void setDesc(Desc desc) {
        this.desc = desc;
    }
}
