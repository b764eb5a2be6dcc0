/*
 * Forwards the teacher's class-list request to GetTeacherClassReq, and the list reaches the caller
 * only through classCallBack.
 */
package com.xh.writechineseteacher.model.impl;

import com.xh.writechineseteacher.model.ITeacherClassModel;
import com.xh.writechineseteacher.model.base.RequestCallBack;
import com.xh.writechineseteacher.model.net.GetTeacherClassReq;

public class TeacherClassModel implements ITeacherClassModel {

    @Override
    public void getTeacherClass(RequestCallBack.GetTeacherClassCallBack classCallBack) {
        GetTeacherClassReq.getTeacherClass(classCallBack);
    }
}
