/*
 * Database entity for the TaskDetail table, keyed by the string sTaskId. getContentValues copies
 * all ten fields into columns whose names are string literals equal to the field names.
 * getTableName returns the table name in the same way. There are no column constants, so the
 * column names exist only inside that method.
 */
package com.xh.writechineseteacher.model.db.parsebean.bean;

import android.content.ContentValues;

import com.xh.common.db.IDBEntity;
import com.xh.common.db.annotation.PrimaryKey;

public class TaskDetail implements IDBEntity {

    /**
     * No constructor is declared, so a new instance has a null key and zero ints until the setters
     * run.
     */
    @PrimaryKey
    private String sTaskId;
    private int iCoId;
    private int iBookId;
    private int iType;
    private int iTchId;
    private String sQuestStr;
    private int iState;
    private int iCreateTime;
    private int iEndTime;
    private String aClassId;

    @Override
    public ContentValues getContentValues() {
        ContentValues cv = new ContentValues();
        // Each column name must match the field name exactly. A field added to the class is not
        // stored unless a put for it is added here too.
        cv.put("sTaskId", this.sTaskId);
        cv.put("iCoId", this.iCoId);
        cv.put("iBookId", this.iBookId);
        cv.put("iType", this.iType);
        cv.put("iTchId", this.iTchId);
        // sQuestStr and aClassId are strings and may be null; the map then holds a null entry for
        // that column.
        cv.put("sQuestStr", this.sQuestStr);
        cv.put("iState", this.iState);
        cv.put("iCreateTime", this.iCreateTime);
        cv.put("iEndTime", this.iEndTime);
        cv.put("aClassId", this.aClassId);
        return cv;
    }

    @Override
    public String getTableName() {
        return "TaskDetail";
    }

    public String getsTaskId() {
        return sTaskId;
    }

    public void setsTaskId(String sTaskId) {
        this.sTaskId = sTaskId;
    }

    public int getiCoId() {
        return iCoId;
    }

    public void setiCoId(int iCoId) {
        this.iCoId = iCoId;
    }

    public int getiBookId() {
        return iBookId;
    }

    public void setiBookId(int iBookId) {
        this.iBookId = iBookId;
    }

    public int getiType() {
        return iType;
    }

    public void setiType(int iType) {
        this.iType = iType;
    }

    public int getiTchId() {
        return iTchId;
    }

    public void setiTchId(int iTchId) {
        this.iTchId = iTchId;
    }

    public String getsQuestStr() {
        return sQuestStr;
    }

    public void setsQuestStr(String sQuestStr) {
        this.sQuestStr = sQuestStr;
    }

    public int getiState() {
        return iState;
    }

    public void setiState(int iState) {
        this.iState = iState;
    }

    public int getiCreateTime() {
        return iCreateTime;
    }

    public void setiCreateTime(int iCreateTime) {
        this.iCreateTime = iCreateTime;
    }

    public int getiEndTime() {
        return iEndTime;
    }

    public void setiEndTime(int iEndTime) {
        this.iEndTime = iEndTime;
    }

    public String getaClassId() {
        return aClassId;
    }

    public void setaClassId(String aClassId) {
        this.aClassId = aClassId;
    }
}
