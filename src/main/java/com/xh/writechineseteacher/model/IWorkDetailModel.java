package com.xh.writechineseteacher.model;

import com.xh.writechineseteacher.model.base.RequestCallBack;

public interface IWorkDetailModel {
    /**
     * Takes the class flag, the work id and the class id.
     */
    void getWorkDetail(boolean isClazz, String workId, String classId, RequestCallBack.GetWorkDetailCallBack getWorkDetailCallBack);
}
