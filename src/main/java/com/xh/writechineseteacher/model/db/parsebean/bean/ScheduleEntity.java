/*
 * Serializable record pairing a student with a class: class id and name, student id, name, sex,
 * phone and grade, plus three int state fields and a Long id. It is filled either through the
 * eleven-argument constructor or field by field after the no-argument one.
 */
package com.xh.writechineseteacher.model.db.parsebean.bean;

import java.io.Serializable;

public class ScheduleEntity implements Serializable {


    /**
     * A fixed serialVersionUID lets streams written before a compatible change still be read.
     * Changing it makes older serialized objects fail with InvalidClassException.
     */
    private static final long serialVersionUID = -613126916264929231L;
    /**
     * id is a boxed Long, so it stays null until set, while the int fields default to 0.
     */
    private Long id;
    private String sClassId;
    private String sClassName;
    private int iStuId;
    private String sStuName;
    private String sStuSex;
    private String sSelfPhone;
    private String sGrade;
    private int iDoState;
    private int iState;
    private int iRequestId;

    /**
     * The parameters are positional and several share a type. Swapping iDoState and iState, for
     * example, still compiles and silently stores the wrong values.
     */
    public ScheduleEntity(Long id, String sClassId, String sClassName, int iStuId, String sStuName, String sStuSex, String sSelfPhone, String sGrade, int iDoState, int iState, int iRequestId) {
        this.id = id;
        this.sClassId = sClassId;
        this.sClassName = sClassName;
        this.iStuId = iStuId;
        this.sStuName = sStuName;
        this.sStuSex = sStuSex;
        this.sSelfPhone = sSelfPhone;
        this.sGrade = sGrade;
        this.iDoState = iDoState;
        this.iState = iState;
        this.iRequestId = iRequestId;
    }

    public ScheduleEntity() {
        super();
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }


    /**
     * Unlike Rank, these accessors capitalize the prefix letter, as in getSClassId. Under
     * JavaBeans naming that reads as the property SClassId, not the field name sClassId.
     */
    public String getSClassId() {
        return sClassId;
    }

    public void setSClassId(String sClassId) {
        this.sClassId = sClassId;
    }

    public String getSClassName() {
        return sClassName;
    }

    public void setSClassName(String sClassName) {
        this.sClassName = sClassName;
    }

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

    public String getSStuSex() {
        return sStuSex;
    }

    public void setSStuSex(String sStuSex) {
        this.sStuSex = sStuSex;
    }

    public String getSSelfPhone() {
        return sSelfPhone;
    }

    public void setSSelfPhone(String sSelfPhone) {
        this.sSelfPhone = sSelfPhone;
    }

    public String getSGrade() {
        return sGrade;
    }

    public void setSGrade(String sGrade) {
        this.sGrade = sGrade;
    }

    public int getIDoState() {
        return iDoState;
    }

    public void setIDoState(int iDoState) {
        this.iDoState = iDoState;
    }

    public int getIState() {
        return iState;
    }

    public void setIState(int iState) {
        this.iState = iState;
    }

    public int getIRequestId() {
        return iRequestId;
    }

    public void setIRequestId(int iRequestId) {
        this.iRequestId = iRequestId;
    }

}
