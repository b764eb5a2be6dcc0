package com.xh.writechineseteacher.model;

import com.xh.writechineseteacher.model.base.RequestCallBack;

public interface IWorkModel {
    /**
     * The page and type ints select the list; the results come back through the callback.
     */
    void getWorkList(int page, int type, RequestCallBack.GetWorkListCallBack callback);

    void deleteWork(String classIds, RequestCallBack.DeleteWorkCallBack callback);
}
