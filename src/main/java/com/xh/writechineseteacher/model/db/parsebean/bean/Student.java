/*
 * Serializable student entry holding an id, name, grade name and phone. It also holds an int
 * selectState that starts at 0 and is changed through its setter independently of the other
 * fields.
 */
package com.xh.writechineseteacher.model.db.parsebean.bean;

import java.io.Serializable;

public class Student implements Serializable {
    private int iStuId;
    private String sStuName;
    private String sGradeName;
    private String sSelfPhone;
    /**
     * This is a plain int, not a boolean, so any value can be stored; nothing here limits its
     * range.
     */
    private int  selectState;

    public int getIStuId() {
        return iStuId;
    }

    public void setIStuId(int iStuId) {
        this.iStuId = iStuId;
    }

    public String getSStuName() {
        return sStuName;
    }

    public void setSStuName(String sStuName) {
        this.sStuName = sStuName;
    }

    public String getSGradeName() {
        return sGradeName;
    }

    public void setSGradeName(String sGradeName) {
        this.sGradeName = sGradeName;
    }

    public String getSSelfPhone() {
        return sSelfPhone;
    }

    public void setSSelfPhone(String sSelfPhone) {
        this.sSelfPhone = sSelfPhone;
    }

    public int getSelectState() {
        return selectState;
    }

    public void setSelectState(int selectState) {
        this.selectState = selectState;
    }
}
