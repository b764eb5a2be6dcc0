package com.xh.writechineseteacher.model;

import com.xh.writechineseteacher.model.base.RequestCallBack;

public interface IPractiseModel {
    /**
     * rangId selects the time range, one of those getTimeRange returns.
     */
    void getSelfPractiseList(boolean clazz,int bookId, String classId, int rangId, RequestCallBack.GetPractiseListCallBack callBack);

    void getTimeRange(RequestCallBack.GetTimeRangeCallBack callBack);
}
