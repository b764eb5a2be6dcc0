package com.xh.writechineseteacher.model;

import com.xh.writechineseteacher.model.base.RequestCallBack;

public interface IWorkModel {
    /**
     * The page and pageSize ints select the list; the results come back through the callback.
     */
    void getWorkList(int page, int pageSize, RequestCallBack.GetWorkListCallBack callback);

    void deleteWork(String taskId, RequestCallBack.DeleteWorkCallBack callback);
}
