/*
 * Pages through the assigned work list and deletes works by forwarding to their request classes.
 */
package com.xh.writechineseteacher.model.impl;

import com.xh.writechineseteacher.model.IWorkModel;
import com.xh.writechineseteacher.model.base.RequestCallBack;
import com.xh.writechineseteacher.model.net.DeleteWorkReq;
import com.xh.writechineseteacher.model.net.GetWorkListReq;

public class WorkModel implements IWorkModel {


    @Override
    public void getWorkList(int currentPage, int num, RequestCallBack.GetWorkListCallBack workListCallBack) {
        // currentPage and num are sent unchanged, with no range check here.
        GetWorkListReq.getWorkList(currentPage, num, workListCallBack);
    }

    @Override
    public void deleteWork(String sTaskIds, RequestCallBack.DeleteWorkCallBack deleteWorkCallBack) {
        // sTaskIds is a single string, so the caller must join several ids beforehand.
        DeleteWorkReq.deleteWork(sTaskIds, deleteWorkCallBack);


    }
}
