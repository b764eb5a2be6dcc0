/*
 * Fetches student levels for a task and pushes a test assignment, forwarding isCheckedWholeBook
 * and taskJsonStr unchanged to both requests.
 */
package com.xh.writechineseteacher.model.impl;

import com.xh.writechineseteacher.model.IPushWorkModel;
import com.xh.writechineseteacher.model.base.RequestCallBack;
import com.xh.writechineseteacher.model.net.GetStudentLevelReq;
import com.xh.writechineseteacher.model.net.PushWorkReq;

public class PushWorkModel implements IPushWorkModel {

    @Override
    public void getStudentLevel(int isCheckedWholeBook, String taskJsonStr, RequestCallBack.GetStudentLevelCallBack levelCallBack) {
        GetStudentLevelReq.getStudentLevel(isCheckedWholeBook, taskJsonStr, levelCallBack);
    }

    @Override
    public void pushTestWork(int iType, int iEndTime, int iLevel, int isCheckedWholeBook, String taskJsonStr,
                             RequestCallBack.PushWorkCallBack pushWorkCallBack) {
        // Arguments reach PushWorkReq.pushWork in the same order, and iType, iEndTime and iLevel
        // are not checked here.
        PushWorkReq.pushWork(iType, iEndTime, iLevel, isCheckedWholeBook, taskJsonStr, pushWorkCallBack);

    }


}
