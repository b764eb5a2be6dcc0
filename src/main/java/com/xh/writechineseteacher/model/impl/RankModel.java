/*
 * Forwards a rank-list request for a book and class to GetRankListReq, with the teacher-class flag
 * unchanged. The result comes back only through the callback.
 */
package com.xh.writechineseteacher.model.impl;

import com.xh.writechineseteacher.model.IRankModel;
import com.xh.writechineseteacher.model.base.RequestCallBack;
import com.xh.writechineseteacher.model.net.GetRankListReq;

public class RankModel implements IRankModel {

    @Override
    public void getRankRequest(boolean isTeacherClass, int bookId, String sClassId, RequestCallBack.GetRankListCallBack rankListCallBack) {
        GetRankListReq.getRankListReq(isTeacherClass, bookId, sClassId, rankListCallBack);
    }


}
