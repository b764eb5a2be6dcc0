/*
 * Serializable record of one opening period for a teacher and a class: ids, start and end times, a
 * state, and creation and update times. The fields have no access modifier, so classes in this
 * package can read or write them directly, bypassing the accessors.
 */
package com.xh.writechineseteacher.model.db.parsebean.bean;

import java.io.Serializable;

public class OpenTime implements Serializable{

    String _id;
    int iTchId;
    String sClassId;
    /**
     * Start and end are ints, while create and update are longs. Nothing checks that start is at
     * or before end.
     */
    int iStartTime;
    int iEndTime;
    int iState;
    /**
     * long, so larger time values than the int start and end fields can be held.
     */
    long iCreateTime;
    long iUpdateTime;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public int getiTchId() {
        return iTchId;
    }

    public void setiTchId(int iTchId) {
        this.iTchId = iTchId;
    }

    public String getsClassId() {
        return sClassId;
    }

    public void setsClassId(String sClassId) {
        this.sClassId = sClassId;
    }

    public int getiStartTime() {
        return iStartTime;
    }

    public void setiStartTime(int iStartTime) {
        this.iStartTime = iStartTime;
    }

    public int getiEndTime() {
        return iEndTime;
    }

    public void setiEndTime(int iEndTime) {
        this.iEndTime = iEndTime;
    }

    public int getiState() {
        return iState;
    }

    public void setiState(int iState) {
        this.iState = iState;
    }

    public long getiCreateTime() {
        return iCreateTime;
    }

    public void setiCreateTime(long iCreateTime) {
        this.iCreateTime = iCreateTime;
    }

    public long getiUpdateTime() {
        return iUpdateTime;
    }

    public void setiUpdateTime(long iUpdateTime) {
        this.iUpdateTime = iUpdateTime;
    }


}
