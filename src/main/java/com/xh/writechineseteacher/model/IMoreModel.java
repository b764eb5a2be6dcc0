package com.xh.writechineseteacher.model;

import com.xh.writechineseteacher.model.base.RequestCallBack;
import com.xh.writechineseteacher.model.db.parsebean.bean.OpenTime;

/**
 * Reads and writes a class's open time. setTime takes the start and end time as separate ints,
 * plus an int state.
 */
public interface IMoreModel {

    /**
     * 获取开放时间
     * @param classId
     * @param openTimeCallBack
     */
    void getOpenTime(String classId, RequestCallBack.RequestCallback<OpenTime> openTimeCallBack);

    /**
     * 设置开放时间
     * @param classId
     * @param startTime
     * @param endTime
     * @param state
     */
    void setTime(String classId, int startTime, int endTime,int state,RequestCallBack.CommonCallBack commonCallBack);
}
