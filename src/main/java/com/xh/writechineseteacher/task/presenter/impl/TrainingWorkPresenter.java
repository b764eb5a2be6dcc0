/*
 * Drives the training-assignment screen. parseIntent stores the whole-book flag and range JSON
 * from the Intent, getLevelList fetches student levels for that range, and pushWork sends the
 * assignment with the chosen level and end time. Both requests read the fields set by parseIntent,
 * so it has to run first. Each callback hides the progress indicator and updates the view only
 * while one is attached.
 */
package com.xh.writechineseteacher.task.presenter.impl;

import android.content.Intent;

import com.xh.writechineseteacher.model.IPushWorkModel;
import com.xh.writechineseteacher.model.base.ModelFactory;
import com.xh.writechineseteacher.model.base.RequestCallBack;
import com.xh.writechineseteacher.model.db.parsebean.bean.EndTime;
import com.xh.writechineseteacher.model.db.parsebean.bean.StudentLevel;
import com.xh.writechineseteacher.model.db.parsebean.event.PushTaskSuccessEvent;
import com.xh.writechineseteacher.task.presenter.ITrainingWorkPresenter;
import com.xh.writechineseteacher.task.ui.ITrainingWorkView;
import com.xh.writechineseteacher.util.CommonUtil;
import com.xh.xhcore.common.base.XhBasePresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 训练作业Presenter实现类
 */

public class TrainingWorkPresenter extends XhBasePresenter<ITrainingWorkView>
        implements ITrainingWorkPresenter {

    private IPushWorkModel pushWorkModel = ModelFactory.newPushWorkModel();

    private int isCheckedWholeBook;
    private String taskJsonStr;

    @Override
    public void parseIntent(Intent intent) {
        // Missing extras give -1 and null, and the model calls receive them as they are.
        isCheckedWholeBook = intent.getIntExtra("IS_CHECK_WHOLE", -1);
        taskJsonStr = intent.getStringExtra("SELECT_JSON");
    }

    @Override
    public void getLevelList() {
        if (mView != null) {
            mView.showProgress();
        }
        pushWorkModel.getStudentLevel(isCheckedWholeBook, taskJsonStr, levelCallBack);
    }

    private RequestCallBack.GetStudentLevelCallBack levelCallBack = new RequestCallBack
            .GetStudentLevelCallBack() {
        @Override
        public void success(List<StudentLevel> levelList) {
            if (mView != null) {
                mView.hideProgress();
                mView.refreshLevelSelect(levelList);
            }
        }

        @Override
        public void failed() {
            if(mView != null){
                mView.hideProgress();
                // A failed level load leaves the screen open, unlike a failed question load in
                // TestWorkPresenter.
                mView.showToast("获取等级失败");
            }
        }
    };

    @Override
    public void pushWork(int level, long endTime) {
        if (mView != null) {
            mView.showProgress();
        }
        // Passes 2 as the first argument, where TestWorkPresenter passes 1. endTime / 1000 is
        // truncated, so 1999 becomes 1.
        pushWorkModel.pushTestWork(2,
                (int) (endTime / 1000), level, isCheckedWholeBook,
                taskJsonStr, pushWorkCallBack);
    }

    @Override
    public void getEndTime() {
        List<EndTime> endTimeList = CommonUtil.getEndTimes();
        if (mView != null) {
            mView.refreshDaySelect(endTimeList);
        }
    }

    private RequestCallBack.PushWorkCallBack pushWorkCallBack = new RequestCallBack
            .PushWorkCallBack() {
        @Override
        public void success() {
            if (mView != null) {
                mView.hideProgress();
                mView.showToast("布置作业成功");
                // The event goes out on the default EventBus before the screen closes, so any
                // subscriber registered on that bus is notified.
                EventBus.getDefault().post(new PushTaskSuccessEvent());
                mView.finishActivity();
            }
        }

        @Override
        public void failed() {
            if (mView != null) {
                mView.hideProgress();
                // On a failed push the screen stays open and only the toast is shown.
                mView.showToast("布置作业失败");
            }
        }
    };
}
