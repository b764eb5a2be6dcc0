package com.xh.writechineseteacher.model;

import com.xh.writechineseteacher.model.base.RequestCallBack;

public interface IWorkDetailModel {
    /**
     * Takes the same three values the detail screen reads from a TeacherClass.
     */
    void getWorkDetail(boolean isClazz, String sClassId, String sClassName, RequestCallBack.GetWorkDetailCallBack getWorkDetailCallBack);
}
