/*
 * Forwards a detail request for one work and class to GetWorkDetailReq with the isTeacher flag
 * unchanged. Results come only through the callback.
 */
package com.xh.writechineseteacher.model.impl;

import com.xh.writechineseteacher.model.IWorkDetailModel;
import com.xh.writechineseteacher.model.base.RequestCallBack;
import com.xh.writechineseteacher.model.net.GetWorkDetailReq;

public class WorkDetailModel implements IWorkDetailModel {

    @Override
    public void getWorkDetail(boolean isTeacher, String workId, String classId, RequestCallBack.GetWorkDetailCallBack callBack) {
        GetWorkDetailReq.getWorkDetail(isTeacher, workId, classId, callBack);
    }


}
