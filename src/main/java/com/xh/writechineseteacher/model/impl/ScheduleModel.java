package com.xh.writechineseteacher.model.impl;

import com.xh.writechineseteacher.model.IScheduleModel;
import com.xh.writechineseteacher.model.base.RequestCallBack;
import com.xh.writechineseteacher.model.net.ApproveApplyReq;
import com.xh.writechineseteacher.model.net.DeleteScheduleReq;
import com.xh.writechineseteacher.model.net.GetScheduleReq;

/**
 * 日程模块
 */
public class ScheduleModel implements IScheduleModel {


    /**
     * Each method forwards to its request class; the same student id, request id and class id
     * select the entry to delete or approve.
     */
    @Override
    public void getSchedule(RequestCallBack.GetScheduleCallBack getScheduleCallBack) {
        GetScheduleReq.getSchedule(getScheduleCallBack);
    }


    @Override
    public void deleteSchedule(final int iStudentId, final int iRequestId, final String classId, final RequestCallBack.DeleteScheduleCallBack callBack) {
        DeleteScheduleReq.deleteSchedule(iStudentId, iRequestId, classId, callBack);
    }

    @Override
    public void approveApply(int iStudentId, int iRequestId, String classId, RequestCallBack.ApproveApplyCallBack callBack) {
        ApproveApplyReq.approveApply(iStudentId, iRequestId, classId, callBack);
    }


}
