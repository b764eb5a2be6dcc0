/*
 * Runs the teacher's paged homework list and supplies book and unit names. getWorkList starts
 * again at page 1 and replaces homeWork. loadMoreWorkList asks for the next page while the server
 * count exceeds the items shown. Both share one callback, and loadFlag tells it whether to replace
 * the list or append to it. A successful delete reloads from page 1. Books are cached from the
 * book model, and getUnitNameByBookId flattens each book's nested descriptions into an id-to-name
 * table.
 */
package com.xh.writechineseteacher.chart.presenter.impl;

import android.util.SparseArray;

import com.xh.common.util.Utils;
import com.xh.writechineseteacher.chart.presenter.IWorkPresenter;
import com.xh.writechineseteacher.chart.ui.IWorkView;
import com.xh.writechineseteacher.model.IBookModel;
import com.xh.writechineseteacher.model.IDescModel;
import com.xh.writechineseteacher.model.IWorkModel;
import com.xh.writechineseteacher.model.base.ModelFactory;
import com.xh.writechineseteacher.model.base.RequestCallBack;
import com.xh.writechineseteacher.model.db.parsebean.bean.Book;
import com.xh.writechineseteacher.model.db.parsebean.bean.Desc;
import com.xh.writechineseteacher.model.db.parsebean.bean.HomeWork;
import com.xh.xhcore.common.base.XhBasePresenter;

import java.util.ArrayList;
import java.util.List;

public class WorkPresenter extends XhBasePresenter<IWorkView> implements IWorkPresenter {
    private IBookModel bookModel;
    private IWorkModel workModel;
    private IDescModel descModel;

    private int pageSize = 20;
    /**
     * 1 after a refresh; raised for each load more and lowered again if that page fails.
     */
    private int currentPage;

    private boolean loadFlag;

    /**
     * The accumulated list; null until the first successful refresh, so a delete or load more
     * before then has no list to work on.
     */
    private HomeWork homeWork;

    private List<Book> bookList = new ArrayList<>();
    /**
     * Keyed by question-bank id, each value maps description id to name; it is never cleared, so
     * repeated calls overwrite entries.
     */
    private SparseArray<SparseArray<String>> bookArray = new SparseArray<>();

    public WorkPresenter() {
        bookModel = ModelFactory.newBookModel();
        workModel = ModelFactory.newWorkModel();
        descModel = ModelFactory.newDescModel();
    }

    public HomeWork getHomeWork() {
        return homeWork;
    }

    @Override
    public List<Book> getBookList() {
        // An empty result is not cached, so the book model is asked again on the next call.
        if (bookList.size() == 0) {
            bookList = bookModel.getBookList();
        }
        return bookList;
    }

    @Override
    public SparseArray<SparseArray<String>> getUnitNameByBookId() {
        // Reads bookList as already loaded; without an earlier getBookList this returns the map
        // unchanged.
        if (Utils.isListEmpty(bookList)) {
            return bookArray;
        }

        for (Book book : bookList) {
            SparseArray<String> unitNameArray = new SparseArray<>();

            Desc desc = descModel.queryDesc(book.getiQBankId());
            List<Desc> descList = desc.getSubs();
            // A book whose description has no children gets no entry in the map.
            if (Utils.isListEmpty(descList)) {
                continue;
            }
            addDesc(descList, unitNameArray);

            bookArray.put(book.getiQBankId(), unitNameArray);
        }

        return bookArray;
    }

    /**
     * Depth-first flattening: unit 10 with lessons 11 and 12 puts 10, 11 and 12 into one table; a
     * repeated id keeps the last name.
     */
    private void addDesc(List<Desc> items, SparseArray<String> unitNameArray) {
        for (Desc item : items) {
            unitNameArray.put(item.getId(), item.getName());
            List<Desc> itemList = item.getSubs();
            if (!Utils.isListEmpty(itemList)) {
                addDesc(itemList, unitNameArray);
            }
        }
    }

    @Override
    public void getWorkList() {
        if (mView != null) {
            mView.showProgress();
        }

        // Tells the shared callback to replace homeWork instead of appending.
        loadFlag = false;

        currentPage = 1;
        workModel.getWorkList(currentPage, pageSize, workListCallBack);
    }

    private RequestCallBack.GetWorkListCallBack workListCallBack = new RequestCallBack.GetWorkListCallBack() {

        @Override
        public void success(HomeWork homeWork) {
            if (mView != null) {
                if (homeWork != null) {
                    if (loadFlag) {
                        // The total is taken from the newest page, and its items are appended to
                        // the list the view already holds.
                        WorkPresenter.this.homeWork.setCount(homeWork.getCount());
                        // A page with no item list adds nothing; the view still ends the footer.
                        if (homeWork.getList() != null) {
                            WorkPresenter.this.homeWork.getList().addAll(homeWork.getList());
                        }
                        mView.loadMoreComplete(homeWork);
                    } else {
                        WorkPresenter.this.homeWork = homeWork;
                        mView.refreshWorkList(homeWork);
                    }
                }
                mView.hideProgress();
            }
        }

        @Override
        public void failed() {
            // A failed page is asked for again by the next load more.
            if (loadFlag) {
                currentPage--;
            }
            if (mView != null) {
                // A failure ends both the pull-to-refresh and load-more indicators, since it
                // cannot tell which request failed.
                mView.endRefreshing();
                mView.loadMoreComplete(null);
                mView.hideProgress();
                mView.showToast("数据获取失败");
            }
        }
    };

    @Override
    public boolean loadMoreWorkList(int currentNum) {
        boolean hasMore = false;
        // With a count of 45 and 20 shown, page 2 is requested; with 45 shown, nothing is
        // requested and false is returned.
        if (homeWork != null && homeWork.getCount() > currentNum) {
            hasMore = true;
            loadFlag = true;
            currentPage++;
            workModel.getWorkList(currentPage, pageSize, workListCallBack);
        }
        return hasMore;
    }

    @Override
    public void deleteWork(int position) {
        if (mView != null) {
            mView.showProgress();
        }
        // position indexes the accumulated homeWork list, so it must match the row order the view
        // shows.
        workModel.deleteWork(homeWork.getList().get(position).get_id(), deleteWorkCallBack);
    }

    private RequestCallBack.DeleteWorkCallBack deleteWorkCallBack = new RequestCallBack.DeleteWorkCallBack() {
        @Override
        public void success() {
            if (mView != null) {
                mView.hideProgress();
                // A reload restarts from page 1, dropping any pages loaded through load more.
                getWorkList();
            }
        }

        @Override
        public void failed() {
            if (mView != null) {
                mView.hideProgress();
                mView.showToast("删除作业失败");
            }
        }
    };

}
