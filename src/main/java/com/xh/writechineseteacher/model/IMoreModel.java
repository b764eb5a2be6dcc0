package com.xh.writechineseteacher.model;

import com.xh.writechineseteacher.model.base.RequestCallBack;
import com.xh.writechineseteacher.model.db.parsebean.bean.OpenTime;

/**
 * Reads and writes a class's open time. setTime takes the hour and minute as separate ints, plus
 * an int status.
 */
public interface IMoreModel {

    /**
     * 获取开放时间
     * @param classId
     * @param modelListCallback
     */
    void getOpenTime(String classId, RequestCallBack.RequestCallback<OpenTime> modelListCallback);

    /**
     * 设置开放时间
     * @param classId
     * @param status
     * @param hour
     * @param minute
     */
    void setTime(String classId, int status, int hour,int minute,RequestCallBack.CommonCallBack commonCallBack);
}
