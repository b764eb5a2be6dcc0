/*
 * Manages the teacher's class list. getClassList loads classes through the teacher-class model and
 * caches them. deleteClass and pigeonholeClass act on an entry of that cached list, by position,
 * through the class model. After either action succeeds, the whole list is reloaded so the view
 * and the cache match the server again. The position-based methods read teacherClassList, so a
 * successful load must come first.
 */
package com.xh.writechineseteacher.more.presenter.impl;

import com.xh.writechineseteacher.model.IMyClassModel;
import com.xh.writechineseteacher.model.ITeacherClassModel;
import com.xh.writechineseteacher.model.base.ModelFactory;
import com.xh.writechineseteacher.model.base.RequestCallBack;
import com.xh.writechineseteacher.model.db.parsebean.bean.TeacherClass;
import com.xh.writechineseteacher.more.presenter.IMyClassPresenter;
import com.xh.writechineseteacher.more.ui.IMyClassView;
import com.xh.xhcore.common.base.XhBasePresenter;

import java.util.List;

public class MyClassPresenter extends XhBasePresenter<IMyClassView> implements IMyClassPresenter {

    private ITeacherClassModel teacherClassModel;
    private IMyClassModel myClassModel;
    /**
     * Replaced wholesale by each successful load; positions passed to deleteClass and
     * pigeonholeClass index into this list, so they must match what the view last showed.
     */
    private List<TeacherClass> teacherClassList;

    public MyClassPresenter() {
        teacherClassModel = ModelFactory.newTeacherClassModel();
        myClassModel = ModelFactory.newMyClassModel();
    }

    @Override
    public void getClassList() {
        if (mView != null) {
            mView.showProgress();
        }
        // The request is sent whether or not a view is attached; only the progress display depends
        // on mView.
        teacherClassModel.getTeacherClass(teacherClassCallBack);
    }

    private RequestCallBack.GetTeacherClassCallBack teacherClassCallBack = new RequestCallBack.GetTeacherClassCallBack() {
        @Override
        public void success(List<TeacherClass> teacherClassList) {
            // Cached before the view check, so the list is kept even when no view is attached.
            MyClassPresenter.this.teacherClassList = teacherClassList;
            if (mView != null) {
                mView.hideProgress();
                mView.refreshClassList(teacherClassList);
            }
        }

        @Override
        public void failed(String msg) {
            if (mView != null) {
                mView.hideProgress();
                mView.showToast(msg);
            }

        }
    };

    @Override
    public void deleteClass(int position) {
        if (mView != null) {
            // A class with iNum above 0 is refused with a toast; this check and the progress
            // display run only while a view is attached.
            if(teacherClassList.get(position).getiNum()>0){
                mView.showToast("当前班级人数未清空，无法删除");
                return;
            }
            mView.showProgress();
        }
        myClassModel.deleteClass(teacherClassList.get(position).getsClassId(), deleteClassCallBack);

    }

    @Override
    public void pigeonholeClass(int position) {
        if (mView != null) {
            mView.showProgress();
        }
        myClassModel.pigeonholeClass(teacherClassList.get(position).getsClassId(), pigeonholeClassCallBack);
    }

    /**
     * Delete and pigeonhole share the same handling. On success they hide progress and call
     * getClassList again, which shows progress once more until the reload returns. On failure they
     * show a fixed toast.
     */
    private RequestCallBack.DeleteClassCallBack deleteClassCallBack = new RequestCallBack.DeleteClassCallBack() {
        @Override
        public void success() {
            if (mView != null) {
                mView.hideProgress();
                getClassList();
            }
        }

        @Override
        public void failed() {
            if (mView != null) {
                mView.hideProgress();
                mView.showToast("删除班级失败");
            }
        }
    };

    private RequestCallBack.PigeonholeClassCallBack pigeonholeClassCallBack = new RequestCallBack.PigeonholeClassCallBack() {
        @Override
        public void success() {
            if (mView != null) {
                mView.hideProgress();
                getClassList();
            }
        }

        @Override
        public void failed() {
            if (mView != null) {
                mView.hideProgress();
                mView.showToast("操作失败");
            }
        }
    };

    public List<TeacherClass> getTeacherClassList() {
        return teacherClassList;
    }
}
