/*
 * Passes the time-range lookup and the practise-list fetch to their request classes without
 * caching, so each call makes a fresh request.
 */
package com.xh.writechineseteacher.model.impl;

import com.xh.writechineseteacher.model.IPractiseModel;
import com.xh.writechineseteacher.model.base.RequestCallBack;
import com.xh.writechineseteacher.model.net.GetPractiseListReq;
import com.xh.writechineseteacher.model.net.GetTimeRangeReq;

/**
 * getSelfPractiseList forwards to GetPractiseListReq.getPractiseList under a different name, with
 * isClazz, iBookId, sClassId and iTimeRangId in order.
 */
public class PractiseModel implements IPractiseModel {
    @Override
    public void getTimeRange(RequestCallBack.GetTimeRangeCallBack getTimeRangeCallBack) {
        // Takes no filter arguments, and all results arrive through getTimeRangeCallBack.
        GetTimeRangeReq.getTimeRange(getTimeRangeCallBack);
    }

    @Override
    public void getSelfPractiseList(boolean isClazz, int iBookId, String sClassId, int iTimeRangId, RequestCallBack.GetPractiseListCallBack callBack) {
        GetPractiseListReq.getPractiseList(isClazz, iBookId, sClassId, iTimeRangId, callBack);
    }


}
