package com.xh.writechineseteacher.model;

import com.xh.writechineseteacher.model.base.RequestCallBack;

public interface IRankModel {
    /**
     * Results depend on the clazz flag, the book and the class, and arrive through the callback.
     */
    void getRankRequest(boolean clazz,int bookId,String classId,RequestCallBack.GetRankListCallBack callBack);
}
