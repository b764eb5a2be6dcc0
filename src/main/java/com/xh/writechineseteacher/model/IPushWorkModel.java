/*
 * Both methods take the isCheckedWholeBook int and the task JSON string, and reply only through
 * their callbacks.
 */
package com.xh.writechineseteacher.model;

import com.xh.writechineseteacher.model.base.RequestCallBack;

public interface IPushWorkModel {
    void pushTestWork(int type, int endTime, int level, int isCheckedWholeBook, String taskJsonStr, RequestCallBack.PushWorkCallBack callBack);

    void getStudentLevel(int  isCheckedWholeBook, String taskJsonStr, RequestCallBack.GetStudentLevelCallBack requestCallback);
}
