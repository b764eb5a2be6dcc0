/*
 * Serializable list entry holding a class id, name, lock and description, a teacher id, a
 * headcount, a user id and name, a checked flag for selection and the clazz flag. It is built from
 * a class id and a name, and everything else is filled through setters.
 */
package com.xh.writechineseteacher.model.db.parsebean.bean;

import java.io.Serializable;

public class TeacherClass implements Serializable {
    //班级id
    private String sClassId;
    //班级名字
    private String sClassName = "";
    //老师id
    private int iTchId;
    //班级人数
    private int iNum;
    /**
     * The bean accessors are isChecked and setChecked, so the property reads as checked, not
     * isChecked.
     */
    private boolean isChecked;
    //班级锁
    private int iLock;
    //班级标识
    private String sClassDes = "";
    //老师姓名
    private String sUserName;
    //用户id
    private int iUserId;
    //判断时班级还是老师
    private boolean clazz;

    /**
     * A null name passed here replaces the "" default, so getsClassName then returns null;
     * sClassDes keeps "" until it is set.
     */
    public TeacherClass(String sClassId, String sClassName) {
        this.sClassId = sClassId;
        this.sClassName = sClassName;
    }

    public boolean isClazz() {
        return clazz;
    }

    public void setClazz(boolean clazz) {
        this.clazz = clazz;
    }

    public String getsClassId() {
        return sClassId;
    }

    public void setsClassId(String sClassId) {
        this.sClassId = sClassId;
    }

    public String getsClassName() {
        return sClassName;
    }

    public void setsClassName(String sClassName) {
        this.sClassName = sClassName;
    }

    public int getiNum() {
        return iNum;
    }

    public void setiNum(int iNum) {
        this.iNum = iNum;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }


    public int getiLock() {
        return iLock;
    }

    public void setiLock(int iLock) {
        this.iLock = iLock;
    }

    public String getsClassDes() {
        return sClassDes;
    }

    public void setsClassDes(String sClassDes) {
        this.sClassDes = sClassDes;
    }

    public int getiTchId() {
        return iTchId;
    }

    public void setiTchId(int iTchId) {
        this.iTchId = iTchId;
    }

    /**
     * These accessors capitalize the prefix letter, as in getIUserId, while the rest of the class
     * uses the getiNum style.
     */
    public int getIUserId() {
        return iUserId;
    }

    public void setIUserId(int iUserId) {
        this.iUserId = iUserId;
    }

    public String getSUserName() {
        return sUserName;
    }

    public void setSUserName(String sUserName) {
        this.sUserName = sUserName;
    }
}
