/*
 * Turns the schedule list into a single on/off flag for the view. getScheduleList asks the
 * schedule model, and the callback passes true to show only when at least one entry has IDoState
 * 1. Empty lists and failed requests both pass false.
 */
package com.xh.writechineseteacher.more.presenter.impl;

import com.xh.common.util.Utils;
import com.xh.writechineseteacher.model.IScheduleModel;
import com.xh.writechineseteacher.model.base.ModelFactory;
import com.xh.writechineseteacher.model.base.RequestCallBack;
import com.xh.writechineseteacher.model.db.parsebean.bean.ScheduleEntity;
import com.xh.writechineseteacher.more.presenter.IMorePresenter;
import com.xh.writechineseteacher.more.ui.IMoreView;
import com.xh.xhcore.common.base.XhBasePresenter;

import java.util.List;

public class MorePresenter extends XhBasePresenter<IMoreView> implements IMorePresenter {
    private IScheduleModel scheduleModel;

    public MorePresenter() {
        scheduleModel = ModelFactory.newScheduleModel();
    }

    @Override
    public void getScheduleList() {
        scheduleModel.getSchedule(scheduleCallBack);
    }
    private RequestCallBack.GetScheduleCallBack scheduleCallBack = new RequestCallBack.GetScheduleCallBack() {
        @Override
        public void success(List<ScheduleEntity> scheduleList) {
            if(mView!=null){
                if(Utils.isListEmpty(scheduleList)){
                    mView.show(false);
                }else {
                    // Counts entries whose IDoState is 1; for states 1, 2, 1 the count is 2, so
                    // show(true) runs, while states 2, 2 give 0 and show(false).
                    int notReadNum = 0;
                    for (ScheduleEntity scheduleEntity : scheduleList) {
                        if (1 == scheduleEntity.getIDoState()) {
                            notReadNum++;
                        }
                    }
                    if (notReadNum == 0) {
                        // Only this false branch wraps the view call in a catch, which prints and
                        // discards any exception.
                        try {
                            mView.show(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        mView.show(true);
                    }
                }
            }
        }

        @Override
        public void failed() {
            if(mView!=null){
                mView.show(false);
            }
        }
    };

}
