/*
 * Feeds the screen that shows the book in use and its class statistics. showBookDetailsInfo loads
 * the book with id used_book_id and its description from the local models, then shows the cover
 * and text. getBookLevelStatic and getSectionLevelStatic send the teacher's comma-joined class ids
 * to the level statistics model and pass the results to the view. Section results are cached per
 * unit id, so a repeat request for the same unit does not call the model. Both statistics methods
 * first call initClassId, which builds the id strings once from the application's class list.
 */
package com.xh.writechineseteacher.task.presenter.impl;

import android.text.TextUtils;
import android.util.SparseArray;

import com.xh.common.base.XHApplication;
import com.xh.common.util.Utils;
import com.xh.writechineseteacher.AppConfig;
import com.xh.writechineseteacher.model.IBookModel;
import com.xh.writechineseteacher.model.IDescModel;
import com.xh.writechineseteacher.model.ILevelStaticsModel;
import com.xh.writechineseteacher.model.base.ModelFactory;
import com.xh.writechineseteacher.model.base.RequestCallBack;
import com.xh.writechineseteacher.model.db.parsebean.bean.Book;
import com.xh.writechineseteacher.model.db.parsebean.bean.BookLevel;
import com.xh.writechineseteacher.model.db.parsebean.bean.Desc;
import com.xh.writechineseteacher.model.db.parsebean.bean.Detail;
import com.xh.writechineseteacher.model.db.parsebean.bean.SectionLevel;
import com.xh.writechineseteacher.model.db.parsebean.bean.TeacherClass;
import com.xh.writechineseteacher.task.presenter.IBookUseInfoPresenter;
import com.xh.writechineseteacher.task.ui.IBookUseInfoView;
import com.xh.writechineseteacher.util.VToast;
import com.xh.xhcore.common.base.XhBasePresenter;

import java.util.List;

public class BookUseInfoPresenter extends XhBasePresenter<IBookUseInfoView> implements IBookUseInfoPresenter {
    private ILevelStaticsModel levelStaticsModel;
    private IBookModel bookModel;
    private IDescModel descModel;
    /**
     * book and desc hold whatever the last showBookDetailsInfo call loaded.
     */
    private Desc desc;
    private Book book;

    /**
     * Comma-joined ids of the classes whose isClazz is false. It is null until initClassId runs
     * and is at least an empty string afterwards.
     */
    private String classId;
    /**
     * Comma-joined ids of the classes whose isClazz is true; it stays null when there are none.
     */
    private String clazz;
    /**
     * Cache of section results keyed by unit id. Nothing in this class clears it, so entries last
     * as long as the presenter.
     */
    private SparseArray<SectionLevel> sectionLevelSparseArray;

    public BookUseInfoPresenter() {
        levelStaticsModel = ModelFactory.newLevelStaticsModel();
        bookModel = ModelFactory.newBookModel();
        descModel = ModelFactory.newDescModel();
        sectionLevelSparseArray = new SparseArray<>();
    }

    @Override
    public void showBookDetailsInfo() {
        book = bookModel.getBookById(AppConfig.get("used_book_id", 0));

        // When no book is found the method returns without any message.
        if (book == null) {
            return;
        }

        // An id of 0 is treated as no downloaded book: the view shows a toast and closes.
        if (book.getiQBankId() == 0) {
            if (mView != null) {
                mView.showToast("请先下载书");
                mView.finishActivity();
            }
            return;
        }
        desc = descModel.queryDesc(book.getiQBankId());
        // Without a description nothing is shown, not even the cover.
        if (desc == null) {
            return;
        }

        if(mView != null) {
            mView.showBookCover(book.getsCoverUrl());
            mView.showBookDescInfo(book, desc);
        }
    }

    @Override
    public void getBookLevelStatic() {
        initClassId();
        // The request is sent when either id string is non-empty. With both empty nothing happens
        // and no message is shown.
        if (!TextUtils.isEmpty(clazz) || !TextUtils.isEmpty(classId)) {
            levelStaticsModel.getBookLevelStatic(clazz, classId, new RequestCallBack.GetBookLevelStaticCallBack() {
                @Override
                public void success(BookLevel bl) {
                    // When no view is attached, the result is dropped without being processed.
                    if (mView != null) {
                        dealBookInfo(bl);// 初始化熟练度及完成度
                        mView.hideProgress();
                    }
                }

                @Override
                public void failed() {
                    if (mView != null) {
                        mView.showToast("获取书本熟练值失败");
                    }
                }
            });
        }
    }

    /**
     * Level -999 means "not done". The shown level and count come from the first Detail entry.
     * Students with no entry at all (getAll minus the sum of entry counts) are added to it when
     * its level is -999. Example: getAll 30 with entries (level -999, 5), (2, 10), (3, 8) gives
     * totalSum 23, 7 students with no entry, num 12, "not done", and showPercent(12, 30).
     */
    private void dealBookInfo(BookLevel bl) {
        int level = -999;
        int num = 0;
        // Any exception while reading the result, such as a null book, is only logged.
        // refreshListView still runs below.
        try {
            BookLevel.Book b = bl.getBook();
            List<Detail> ds = b.getDetail();
            int detailCount = 0;

            // A null or empty detail list counts as zero entries.
            if (!Utils.isListEmpty(ds)) {
                detailCount = ds.size();
            }
            int totalSum = 0;
            for (int i = 0; i < detailCount; i++) {// 已经做题
                totalSum += ds.get(i).getNum();
            }
            // 未做人数
            int notInitStuNum = bl.getAll() - totalSum;

            // 完成度
            List<Detail> bookDetails = b.getDetail();
            if (!Utils.isListEmpty(bookDetails)) {
                level = bookDetails.get(0).getiLevel();
                num = bookDetails.get(0).getNum();

                if (-999 == level) {
                    num += notInitStuNum;
                }
            } else {
                // With no entries at all, every student counts as not done, so num equals getAll.
                level = -999;
                num = bl.getAll();
            }

            if (mView != null) {
                if (level == -999) {
                    mView.showNotDo("熟练值：未做");
                } else {
                    mView.showDoneLevel(level);
                }

                mView.showPercent(num, bl.getAll());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even when the block above failed, so the list view is still refreshed with bl.
        if (mView !=  null) {
            mView.refreshListView(bl);
        }
    }

    @Override
    public void getSectionLevelStatic(final int unitId) {
        initClassId();
        // The cache is checked before the class check, so a cached unit is shown even when there
        // are no classes.
        if (sectionLevelSparseArray != null) {
            final SectionLevel sectionLevel = sectionLevelSparseArray.get(unitId);
            if (sectionLevel != null) {
                if (mView != null) {
                    mView.refreshSectionInfo(sectionLevel);
                }
                return;
            }
        }

        // With no class ids of either kind, only a toast is shown and no request is sent.
        if (TextUtils.isEmpty(clazz) && TextUtils.isEmpty(classId)) {
            VToast.showShort("暂无班级！请先创建！");
        } else {
            if (mView != null) {
                mView.showProgress();
            }

            levelStaticsModel.getSectionLevelStatic(clazz, classId, unitId, new RequestCallBack.GetSectionLevelStaticCallBack() {
                @Override
                public void success(SectionLevel sectionLevel) {
                    // A null result is not cached, so the next call for this unit asks the model
                    // again. The view still receives the null.
                    if (sectionLevel != null) {
                        sectionLevelSparseArray.put(unitId, sectionLevel);
                    }
                    if (mView != null) {
                        mView.hideProgress();
                        mView.refreshSectionInfo(sectionLevel);
                    }
                }

                @Override
                public void failed() {
                    if (mView != null) {
                        mView.hideProgress();
                        mView.showToast("获取单元熟练值失败");
                    }
                }
            });
        }



    }

    /**
     * Runs only while classId is null. After the first run classId is at least "", so later
     * changes to the class list are not picked up. Example: classes A (isClazz), B and C give
     * clazz "A" and classId "B,C". Each id is added with a leading comma, and the first comma is
     * stripped at the end.
     */
    private void initClassId() {
        if (classId == null) {
            List<TeacherClass> teacherClassList = XHApplication.getXHApplication().getStudentClassList();
            classId = "";
            if (teacherClassList != null) {
                for (TeacherClass tc : teacherClassList) {
                    if (tc.isClazz()) {
                        clazz = (clazz == null ? "" : clazz) + ","+tc.getsClassId();
                    } else {
                        classId += ","+tc.getsClassId();
                    }
                }
            }

            if (clazz != null && clazz.startsWith(","))
                clazz = clazz.substring(1);

            if (classId.startsWith(","))
                classId = classId.substring(1);
        }
    }
}
