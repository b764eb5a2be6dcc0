package com.xh.writechineseteacher.model;

import com.xh.writechineseteacher.model.base.RequestCallBack;

public interface IPractiseModel {
    /**
     * pageIndex selects one page; call again with the next index for more results.
     */
    void getSelfPractiseList(boolean isAllClass,int classIndex, String classId, int pageIndex, RequestCallBack.GetPractiseListCallBack callBack);

    void getTimeRange(RequestCallBack.GetTimeRangeCallBack callBack);
}
