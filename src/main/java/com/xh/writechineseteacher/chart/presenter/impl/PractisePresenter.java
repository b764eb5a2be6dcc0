/*
 * Drives the teacher's self-practice list screen by loading the book shelf, then the teacher's
 * classes, then the time ranges, and finally requesting the practice list for the chosen book,
 * class and range. The loads are chained: getBookList calls getTeacherClass, whose callback calls
 * getTimeRange, so the three lists fill in that order. getPractiseByBook and getPractiseByClass
 * return early until books and ranges exist. The selection indexes, the last class id and the last
 * class flag are shared state: getPractiseList updates them and the other selection methods read
 * them. Each callback touches the view only when one is attached.
 */
package com.xh.writechineseteacher.chart.presenter.impl;

import android.text.TextUtils;

import com.xh.common.util.Utils;
import com.xh.writechineseteacher.AppConfig;
import com.xh.writechineseteacher.chart.presenter.IPractisePresenter;
import com.xh.writechineseteacher.chart.ui.IPractiseView;
import com.xh.writechineseteacher.model.IBookModel;
import com.xh.writechineseteacher.model.IPractiseModel;
import com.xh.writechineseteacher.model.ITeacherClassModel;
import com.xh.writechineseteacher.model.base.ModelFactory;
import com.xh.writechineseteacher.model.base.RequestCallBack;
import com.xh.writechineseteacher.model.db.parsebean.bean.Book;
import com.xh.writechineseteacher.model.db.parsebean.bean.SelfPractise;
import com.xh.writechineseteacher.model.db.parsebean.bean.TeacherClass;
import com.xh.writechineseteacher.model.db.parsebean.bean.TimeRange;
import com.xh.xhcore.common.base.XhBasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：自练列表</p>
 */
public class PractisePresenter extends XhBasePresenter<IPractiseView> implements
        IPractisePresenter {
    /**
     * 选中的书本和班级的index
     */
    private int checkedBookIndex = -1, checkedClassIndex = 0,
            checkedTimeRangIndex = 0;
    /**
     * Class id of the last request. "-1" is the id of the added 全部 entry, and it switches the list
     * to the name-with-class layout.
     */
    private String checkClassId = "";
    /**
     * Class flag of the last request, reused when only the book or the range changes.
     */
    private boolean mClazz;

    /**
     * teacherClassList_ is cleared before the classes are copied in, so repeated loads do not
     * duplicate entries. With more than one class, a 全部 entry with id -1 is appended last, so 3
     * classes give 4 choices.
     */
    private RequestCallBack.GetTeacherClassCallBack getTeacherClassCallBack = new RequestCallBack.GetTeacherClassCallBack() {
        @Override
        public void success(List<TeacherClass> teacherClassList) {
            teacherClassList_.clear();
            teacherClassList_.addAll(teacherClassList);
            if (!Utils.isListEmpty(teacherClassList) && teacherClassList
                    .size() > 1) {
                TeacherClass teacherClass = new TeacherClass(-1 + "", "全部");
                teacherClassList_.add(teacherClass);
            }
            if (null != mView) {
                mView.showClassList(teacherClassList_);
            }

            // Time ranges are requested only after classes arrive. The progress shown by
            // getTeacherClass stays up until the time-range callback hides it.
            getTimeRange();
        }

        @Override
        public void failed(String msg) {
            if (null != mView) {
                mView.showToast(msg);
                mView.hideProgress();
            }
        }
    };


    private RequestCallBack.GetTimeRangeCallBack timeRangeCallBack = new
            RequestCallBack.GetTimeRangeCallBack() {
                @Override
                public void success(List<TimeRange> timeRangeList) {
                    // The received list is stored even when empty, and getPractiseByBook and
                    // getPractiseByClass then return without sending a request.
                    timeRangeList_ = timeRangeList;
                    if (null != timeRangeList && timeRangeList.size() > 0) {
                        if (null != mView) {
                            mView.refreshTimeRange(timeRangeList);
                            mView.hideProgress();
                        }
                    } else {
                        if (null != mView) {
                            mView.showToast("获取时间维度失败");
                            mView.hideProgress();
                        }
                    }
                }

                @Override
                public void failed() {
                    if (null != mView) {
                        mView.hideProgress();
                        mView.showToast("获取时间维度失败");
                    }

                }

            };
    private RequestCallBack.GetPractiseListCallBack
            practiseListCallBack = new RequestCallBack
            .GetPractiseListCallBack() {
        @Override
        public void success(List<SelfPractise> practiseList) {
            // The "-1" class id recorded by getPractiseList decides both the column title and
            // whether the rows show class names.
            if (null != mView) {
                mView.showStuNameAndClassName(checkClassId.equals("-1") ?
                        "姓名(班级)" : "姓名");
                mView.hideProgress();
                mView.refreshPractiseList(practiseList, checkClassId.equals
                        ("-1"));

            }
        }

        @Override
        public void failed() {
            if (null != mView) {
                mView.hideProgress();
                mView.showToast("自练列表获取失败");
            }

        }
    };
    private IBookModel bookModel;
    private ITeacherClassModel teacherClassModel;
    private IPractiseModel practiseModel;
    private List<TeacherClass> teacherClassList_;
    private List<TimeRange> timeRangeList_;
    private List<Book> bookList_;


    public PractisePresenter() {
        bookModel = ModelFactory.newBookModel();
        teacherClassModel = ModelFactory.newTeacherClassModel();
        practiseModel = ModelFactory.newPractiseModel();
        teacherClassList_ = new ArrayList<>();
        timeRangeList_ = new ArrayList<>();
        bookList_ = new ArrayList<>();
    }

    /**
     * 获取归属的书本列表
     */
    @Override
    public void getBookList(int bookId) {

        // The shelf is read again on each call and replaces bookList_, which exChangeBook and the
        // selection methods then use.
        bookList_ = bookModel.getBookList();
        if (null != mView) {
            if (bookList_.size() == 0) {
                mView.showToast("书架列表为空，请先选择书本");
            } else {
                int size = bookList_.size();
                // A bookId of 0 skips the search. An id that is not on the shelf also leaves
                // checkedBookIndex unchanged; it is -1 before any book is chosen, and in that case
                // the view is given a null book.
                if (bookId != 0) {
                    for (int i = 0; i < size; i++) {
                        Book b = bookList_.get(i);
                        if (bookId == b.getiQBankId()) {
                            checkedBookIndex = i;
                            break;
                        }
                    }
                }
                if (-1 != checkedBookIndex) {
                    mView.showBookName(bookList_.get(checkedBookIndex),
                            checkedBookIndex);
                } else {
                    mView.showBookName(null, checkedBookIndex);
                }
                // Classes are loaded only when a view is attached and the shelf has books.
                getTeacherClass();
            }
        }
    }

    /**
     * 切换书本
     */
    @Override
    public void exChangeBook() {
        if (null != mView) {
            mView.showBookList(bookList_, checkedBookIndex);
        }
    }


    /**
     * 班级列表获取
     */
    private void getTeacherClass() {
        if (null != mView) {
            mView.showProgress();
        }
        teacherClassModel.getTeacherClass(getTeacherClassCallBack);
    }

    /**
     * 时间维度
     */
    private void getTimeRange() {
        practiseModel.getTimeRange(timeRangeCallBack);
    }


    /**
     * 选择书本
     */
    @Override
    public void getPractiseByBook(int checkedBookIndex) {
        // The index is stored before the guard, so a later class choice still uses this book.
        this.checkedBookIndex = checkedBookIndex;
        // The time range index is the one of the last list loaded.
        if (Utils.isListEmpty(bookList_) || Utils.isListEmpty(timeRangeList_)) {
            return;
        }

        //刷新自练列表
        getPractiseList(mClazz, bookList_.get
                (checkedBookIndex)
                .getiQBankId(), checkClassId, timeRangeList_.get
                (checkedTimeRangIndex).getiRangId());
    }

    /**
     * 选择班级
     *
     * @param checkedClassIndex
     */
    @Override
    public void getPractiseByClass(int checkedClassIndex) {
        // This index is also read by showClassList.
        this.checkedClassIndex = checkedClassIndex;
        if (Utils.isListEmpty(bookList_) || Utils.isListEmpty(timeRangeList_)) {
            return;
        }

        //刷新自练列表
        // With no book chosen (index -1), book id 0 is sent and getPractiseList asks for a book.
        TeacherClass picked = teacherClassList_.get(checkedClassIndex);
        getPractiseList(picked.isClazz(), -1 == checkedBookIndex ? 0 : bookList_.get
                (checkedBookIndex)
                .getiQBankId(), picked.getsClassId(), timeRangeList_.get
                (checkedTimeRangIndex).getiRangId());
    }

    /**
     * 选择时间维度
     */
    @Deprecated
    public void getPractiseByTimeRange(int checkedTimeRangIndex) {
        // The range index is stored, and the request reuses the last class id and class flag.
        this.checkedTimeRangIndex = checkedTimeRangIndex;
        getPractiseList(mClazz, bookList_.get
                (checkedBookIndex)
                .getiQBankId(), checkClassId, timeRangeList_.get
                (checkedTimeRangIndex).getiRangId());
    }

    @Override
    public void getPractiseList(boolean clazz, int bookId, String classId, int
            rangId) {
        // Class id and flag, with the indexes of the class and the range, are recorded, and a
        // bookId of 0 is rejected, only while a view is attached. With no view, the request is
        // sent as given.
        if (null != mView) {
            mView.showProgress();
            checkClassId = classId;
            mClazz = clazz;
            // There is no break, so the last class with a matching id wins. An id that matches
            // none keeps the previous index.
            for (int i = 0; i < teacherClassList_.size(); i++) {
                if (teacherClassList_.get(i).getsClassId().equals(classId)) {
                    checkedClassIndex = i;
                }
            }
            // Ranges are matched the same way. For example, rangId 7 found at index 2 sets
            // checkedTimeRangIndex to 2 for the next book or class choice.
            for (int i = 0; i < timeRangeList_.size(); i++) {
                if (timeRangeList_.get(i).getiRangId() == rangId) {
                    checkedTimeRangIndex = i;
                }
            }
            if (bookId == 0) {
                mView.hideProgress();
                mView.showToast("未选择书本！请选择使用书本！");
                return;
            }
        }
        // The result arrives in practiseListCallBack, which hides the progress and refreshes the
        // list.
        practiseModel.getSelfPractiseList(clazz, bookId, classId, rangId,
                practiseListCallBack);
    }

    @Override
    public void showClassList() {
        // Until classes load, teacherClassList_ is empty and there is nothing to choose from.
        if (null != mView && !Utils.isListEmpty(teacherClassList_)) {
            // The current class id is passed so the chooser can mark it. checkedClassIndex is set
            // by getPractiseByClass and by getPractiseList.
            mView.chooseClass(teacherClassList_, teacherClassList_.get
                    (checkedClassIndex).getsClassId());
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
