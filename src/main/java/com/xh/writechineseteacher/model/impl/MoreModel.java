package com.xh.writechineseteacher.model.impl;

import com.xh.writechineseteacher.model.IMoreModel;
import com.xh.writechineseteacher.model.base.RequestCallBack;
import com.xh.writechineseteacher.model.db.parsebean.bean.OpenTime;
import com.xh.writechineseteacher.model.net.MoreSettingReq;

/**
 * sClassId is a String here and is passed on as given. setTime maps to setOpenTime with start,
 * end and state in that order.
 */
public class MoreModel implements IMoreModel {

    @Override
    public void getOpenTime(String sClassId, RequestCallBack.RequestCallback<OpenTime> openTimeCallBack) {
        MoreSettingReq.getOpenTime(sClassId, openTimeCallBack);
    }

    @Override
    public void setTime(String sClassId, int iStartTime, int iEndTime, int iState, RequestCallBack.CommonCallBack commonCallBack) {
        MoreSettingReq.setOpenTime(sClassId, iStartTime, iEndTime, iState, commonCallBack);
    }


}
