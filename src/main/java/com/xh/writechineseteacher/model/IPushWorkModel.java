package com.xh.writechineseteacher.model;

import com.xh.writechineseteacher.model.base.RequestCallBack;

public interface IPushWorkModel {
    void pushTestWork(int selectpos, int unitSize, int size, int type, String classId, RequestCallBack.PushWorkCallBack callBack);

    /**
     * The result is delivered through requestCallback; this method returns nothing.
     */
    void getStudentLevel(int  classType, String classId, RequestCallBack.GetStudentLevelCallBack requestCallback);
}
