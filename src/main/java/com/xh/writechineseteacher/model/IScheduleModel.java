package com.xh.writechineseteacher.model;

import com.xh.writechineseteacher.model.base.RequestCallBack;

public interface IScheduleModel {
    void getSchedule(RequestCallBack.GetScheduleCallBack callBack);

    void approveApply(int approvalState, int id, String applyId,RequestCallBack.ApproveApplyCallBack callBack);

    /**
     * Deletion names the class by both index and id, plus the schedule's int pkId.
     */
    void deleteSchedule(int classIndex, int pkId, String classId,RequestCallBack.DeleteScheduleCallBack callBack);
}
