/*
 * Requests TeacherClass data, answering through a GetTeacherClassCallBack.
 */
package com.xh.writechineseteacher.model;

import com.xh.writechineseteacher.model.base.RequestCallBack;

public interface ITeacherClassModel {
    void getTeacherClass(RequestCallBack.GetTeacherClassCallBack callBack);
}
