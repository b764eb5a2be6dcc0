/*
 * Drives the ranking screen. It loads the teacher's classes as tabs, then requests either one
 * class's ranking or the all-class ranking for the book in use whenever a tab or a book is picked.
 * The book id starts from the stored used_book_id and changes in onWheelClickListener. The tab
 * position is kept from onClassClickListener so that a later book change re-requests the same tab.
 * A class id of "-1" marks the 全体 tab and routes to getGradeRankList, whose callback shows names
 * with classes; other ids go to getMyClassRankList.
 */
package com.xh.writechineseteacher.chart.presenter.impl;

import android.text.TextUtils;

import com.xh.common.util.Utils;
import com.xh.writechineseteacher.AppConfig;
import com.xh.writechineseteacher.chart.presenter.IRankPresenter;
import com.xh.writechineseteacher.chart.ui.IRankListView;
import com.xh.writechineseteacher.model.IBookModel;
import com.xh.writechineseteacher.model.IRankModel;
import com.xh.writechineseteacher.model.ITeacherClassModel;
import com.xh.writechineseteacher.model.base.ModelFactory;
import com.xh.writechineseteacher.model.base.RequestCallBack;
import com.xh.writechineseteacher.model.db.parsebean.bean.Book;
import com.xh.writechineseteacher.model.db.parsebean.bean.Rank;
import com.xh.writechineseteacher.model.db.parsebean.bean.TeacherClass;
import com.xh.xhcore.common.base.XhBasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：排行榜列表</p>
 */
public class RankPresenter extends XhBasePresenter<IRankListView> implements
        IRankPresenter {
    private IBookModel bookModel;
    private IRankModel rankModel;
    /**
     * 使用的书本id
     */
    private int bookId;
    private ITeacherClassModel teacherClassModel;
    /**
     * 班级标签列表
     */
    private List<TeacherClass> studentClassList;
    /**
     * 上一次选中的高亮的书
     */
    private int chosenBookIndex;
    /**
     * 班级id
     */
    private String checkClassId;
    /**
     * Tab position of the last class click. It starts at 0 and is used to index studentClassList
     * when the book changes.
     */
    private int newPosition;

    private RequestCallBack.GetTeacherClassCallBack
            getTeacherClassCallBack = new RequestCallBack
            .GetTeacherClassCallBack() {
        @Override
        public void success(List<TeacherClass> teacherClassList) {
            if (null != mView) {
                mView.hideProgress();
                List<TeacherClass> ts = new ArrayList<>();
                ts.addAll(teacherClassList);
                // With more than one class, a 全体 tab with id -1 is appended last.
                if (!Utils.isListEmpty(teacherClassList) && teacherClassList
                        .size() > 1) {
                    //末尾添加一个全班排行的tab
                    TeacherClass teacherClass = new
                            TeacherClass(-1 + "", "全体");
                    ts.add(teacherClass);
                }
                // When the new list has the same size as the current tabs, each new class removes
                // one entry with the same id from studentClassList. If that empties it, the tabs
                // already match, so the field is replaced and the view is not refreshed. For
                // example, old tabs A,B,全体 and new tabs A,B,全体 leave nothing and skip the refresh,
                // while new tabs A,C,全体 leave B and refresh.
                if (studentClassList != null && studentClassList.size() == ts
                        .size
                                ()) {
                    //数组长度相等，拿去当前数据在新数据中比对，去掉一个相同的班级
                    for (TeacherClass sc : ts) {
                        for (TeacherClass s : studentClassList) {
                            if (s.getsClassId().equals(sc.getsClassId())) {
                                studentClassList.remove(s);
                                break;
                            }
                        }
                    }
                    if (studentClassList.size() == 0) {
                        studentClassList = ts;
                        return;
                    }
                }
                studentClassList = ts;

                mView.refreshClassTabList(ts);
            }
        }

        @Override
        public void failed(String msg) {
            if (null != mView) {
                mView.hideProgress();
                mView.showToast(msg);
            }
        }
    };
    private RequestCallBack.GetRankListCallBack
            rankListCallBack = new RequestCallBack
            .GetRankListCallBack() {
        @Override
        public void success(List<Rank> rankList) {
            if (mView != null) {
                // The entry whose student id equals the stored user_id moves to the front, and the
                // others keep their order. Inserting at i appends, because after i insertions the
                // new list holds i items. So ranks r0,r1,r2,r3, with r2 as the user, become
                // r2,r0,r1,r3.
                List<Rank> finalRankList = new ArrayList<Rank>(rankList.size
                        ());
                for (int i = 0; i < rankList.size(); i++) {
                    if (rankList.get(i).getiStuId() == Integer.parseInt(AppConfig
                            .get("user_id", 0).toString())) {
                        finalRankList.add(0, rankList.get(i));
                    } else {
                        finalRankList.add(i, rankList.get(i));
                    }
                }
                mView.setStuNameAndClassName("姓名");
                mView.refreshClassRankList(finalRankList);
                mView.hideProgress();
            }
        }

        @Override
        public void failed() {
            if (null != mView) {
                mView.hideProgress();
                mView.showToast("获取排行失败");
            }
        }
    };
    private RequestCallBack.GetRankListCallBack
            gradeRankCallBack = new RequestCallBack
            .GetRankListCallBack() {
        @Override
        public void success(List<Rank> rankList) {
            if (mView != null) {
                mView.setStuNameAndClassName("姓名(班级)");
                mView.refreshGradeRankList(rankList);
                mView.hideProgress();
            }
        }

        @Override
        public void failed() {
            if (null != mView) {
                mView.hideProgress();
                mView.showToast("获取排行失败");
            }
        }
    };

    public RankPresenter() {
        bookModel = ModelFactory.newBookModel();
        rankModel = ModelFactory.newRankModel();
        teacherClassModel = ModelFactory.newTeacherClassModel();
        // A value of 0 means no book is in use, and onClassClickListener then sends no request.
        bookId = AppConfig.get("used_book_id", 0).intValue();
    }

    @Override
    public void getBookList(boolean isFirst) {
        if (null != mView) {
            List<Book> bookList = bookModel.getBookList();
            if (Utils.isListEmpty(bookList)) {
                mView.showToast("暂无书本，请去书架看看！");
            } else {
                // On the first call, only the highlighted index is set from the book in use. Later
                // calls open the book list with that index highlighted.
                if (isFirst) {
                    int size = bookList.size();
                    for (int i = 0; i < size; i++) {
                        if (bookList.get(i).getiQBankId() == bookId) {
                            this.chosenBookIndex = i;
                            break;
                        }
                    }
                } else {
                    mView.showBookList(bookList, chosenBookIndex);
                }
            }

        }
    }

    @Override
    public void getClassTabList() {
        if (null != mView) {
            mView.showProgress();
        }
        teacherClassModel.getTeacherClass(getTeacherClassCallBack);
    }

    @Override
    public void getMyClassRankList(boolean clazz, String classId, int bookId) {
        if (null != mView) {
            mView.showProgress();
        }
        // Only the class id is recorded. After construction, the bookId field is changed only by
        // onWheelClickListener.
        this.checkClassId = classId;

        rankModel.getRankRequest(clazz, bookId, classId, rankListCallBack);
    }

    @Override
    public void getGradeRankList(boolean clazz, String classId, int bookId) {
        if (null != mView) {
            mView.showProgress();
        }
        this.checkClassId = classId;
        rankModel.getRankRequest(clazz, bookId, classId, gradeRankCallBack);
    }

    @Override
    public void onClassClickListener(boolean clazz, String classId, int
            classTabNewPosition) {
        this.newPosition = classTabNewPosition;
        // No request is sent while no book is in use, for example when used_book_id was 0 and no
        // book has been picked.
        if (bookId != 0) {
            if ("-1".equals(classId)) {
                getGradeRankList(clazz, classId, bookId);
            } else {
                getMyClassRankList(clazz, classId, bookId);
            }
        }
    }

    @Override
    public void onWheelClickListener(Book book, int chosenBookIndex) {
        // The new book is stored first, then the tab saved in newPosition is requested again with
        // it. With no classes loaded, a message is passed to showProgress and then hidden straight
        // away.
        this.chosenBookIndex = chosenBookIndex;
        bookId = book.getiQBankId();
        if (Utils.isListEmpty(studentClassList)) {
            mView.showProgress("暂无班级！请先创建！");
            mView.hideProgress();
        } else if ("-1".equals(studentClassList.get(newPosition)
                .getsClassId())) {
            // This path requests the all-class tab with class flag false and id -1.
            getGradeRankList(false, "-1", bookId);
        } else {
            getMyClassRankList(studentClassList.get
                    (newPosition).isClazz(), studentClassList.get
                    (newPosition).getsClassId(), bookId);
        }
    }

    @Override
    public void getUseBookName() {
        // Shows the stored name of the book in use, or 请选择书 when that name is empty.
        String useBookNameStr = AppConfig.get("used_book_name", "");
        if (TextUtils.isEmpty(useBookNameStr)) {
            useBookNameStr = "请选择书";
        }
        if (null != mView) {
            mView.initBookName(useBookNameStr);
        }
    }

}
