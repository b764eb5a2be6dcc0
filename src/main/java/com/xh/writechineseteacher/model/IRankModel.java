package com.xh.writechineseteacher.model;

import com.xh.writechineseteacher.model.base.RequestCallBack;

public interface IRankModel {
    /**
     * Results depend on both the isAll flag and workMode, and arrive through the callback.
     */
    void getRankRequest(boolean isAll,int workMode,String classId,RequestCallBack.GetRankListCallBack callBack);
}
