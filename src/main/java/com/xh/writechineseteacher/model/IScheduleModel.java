package com.xh.writechineseteacher.model;

import com.xh.writechineseteacher.model.base.RequestCallBack;

public interface IScheduleModel {
    void getSchedule(RequestCallBack.GetScheduleCallBack callBack);

    void approveApply(int studentId, int requestId, String classId,RequestCallBack.ApproveApplyCallBack callBack);

    /**
     * Deletion names the entry by its student id, request id and class id.
     */
    void deleteSchedule(int studentId, int requestId, String classId,RequestCallBack.DeleteScheduleCallBack callBack);
}
