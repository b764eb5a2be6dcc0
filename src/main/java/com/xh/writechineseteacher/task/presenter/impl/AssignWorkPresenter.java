/*
 * Fetches proficiency statistics for the classes the teacher has checked and hands them to the
 * assign-work view, either as a whole-book range dialog or as a refresh of one section. The class
 * ids and class string are read from AppConfig once, in the constructor, and nothing here updates
 * them, so an existing instance keeps the values it was built with. Section results are cached per
 * id, so opening the same section again repaints the dialog without a new request.
 */
package com.xh.writechineseteacher.task.presenter.impl;

import android.util.SparseArray;

import com.xh.writechineseteacher.AppConfig;
import com.xh.writechineseteacher.model.ILevelStaticsModel;
import com.xh.writechineseteacher.model.base.ModelFactory;
import com.xh.writechineseteacher.model.base.RequestCallBack;
import com.xh.writechineseteacher.model.db.parsebean.bean.BookLevel;
import com.xh.writechineseteacher.model.db.parsebean.bean.SectionLevel;
import com.xh.writechineseteacher.task.presenter.IAssignWorkPresenter;
import com.xh.writechineseteacher.task.ui.IAssignWorkView;
import com.xh.writechineseteacher.util.VToast;
import com.xh.xhcore.common.base.XhBasePresenter;

public class AssignWorkPresenter extends XhBasePresenter<IAssignWorkView> implements IAssignWorkPresenter {
    private ILevelStaticsModel levelStaticsModel;
    private String checkClassIds;
    private String clazz;
    /**
     * Section statistics keyed by section id; only successful non-null results are stored, so a
     * failed or empty fetch is requested again on the next call.
     */
    private SparseArray<SectionLevel> sectionLevelSparseArray;

    public AssignWorkPresenter() {
        levelStaticsModel = ModelFactory.newLevelStaticsModel();
        checkClassIds = AppConfig.get("checked_class_ids");
        clazz = AppConfig.get("checked_clazz_s");
        sectionLevelSparseArray = new SparseArray<>();
    }

    @Override
    public void getBookLevelStatic(final int taskType) {
            if (mView != null) {
                mView.showProgress();
            }
            levelStaticsModel.getBookLevelStatic(clazz, checkClassIds, new RequestCallBack.GetBookLevelStaticCallBack() {
                @Override
                public void success(BookLevel book) {
                    if (mView != null) {
                        mView.hideProgress();
                        mView.showBookRangeDialog(taskType, book);
                    }
                }

                @Override
                public void failed() {
                    if (mView != null) {
                        mView.hideProgress();
                        mView.showToast("获取书本熟练值失败");
                    }
                }
            });
    }

    @Override
    public void getSectionLevelStatic(final int groupPosition, final int id) {
        //如果之前获取成功了就直接刷新，不重新获取
        if (sectionLevelSparseArray != null) {
            SectionLevel sectionLevel = sectionLevelSparseArray.get(id);
            if (sectionLevel != null) {
                if (mView != null) {
                    mView.refreshDialog(sectionLevel);
                }
                return;
            }
        }
        // A request is made only when at least one of the two class values is non-empty; with both
        // null or empty the user is told there is no class yet.
        if ((checkClassIds == null || checkClassIds.equals("")) && (clazz == null || clazz.equals(""))) {
            VToast.showShort("暂无班级！请先创建！");
        } else {
            if (mView != null) {
                mView.showProgress();
            }
            levelStaticsModel.getSectionLevelStatic(clazz, checkClassIds, id, new RequestCallBack.GetSectionLevelStaticCallBack() {
                @Override
                public void success(SectionLevel sectionLevel) {
                    // A null result is still passed to refreshDialog but is not cached.
                    if (sectionLevel != null) {
                        sectionLevelSparseArray.put(id, sectionLevel);
                    }
                    if (mView != null) {
                        mView.hideProgress();
                        mView.refreshDialog(sectionLevel);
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
}
