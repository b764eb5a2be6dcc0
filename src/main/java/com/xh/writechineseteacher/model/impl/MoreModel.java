package com.xh.writechineseteacher.model.impl;

import com.xh.writechineseteacher.model.IMoreModel;
import com.xh.writechineseteacher.model.base.RequestCallBack;
import com.xh.writechineseteacher.model.db.parsebean.bean.OpenTime;
import com.xh.writechineseteacher.model.net.MoreSettingReq;

/**
 * iSchoolId is a String here and is passed on as given. setTime maps to setOpenTime with start,
 * end and computing level in that order.
 */
public class MoreModel implements IMoreModel {

    @Override
    public void getOpenTime(String iSchoolId, RequestCallBack.RequestCallback<OpenTime> openTimeCallBack) {
        MoreSettingReq.getOpenTime(iSchoolId, openTimeCallBack);
    }

    @Override
    public void setTime(String iSchoolId, int iStartTime, int iEndTime, int iComputingLevel, RequestCallBack.CommonCallBack commonCallBack) {
        MoreSettingReq.setOpenTime(iSchoolId, iStartTime, iEndTime, iComputingLevel, commonCallBack);
    }


}
