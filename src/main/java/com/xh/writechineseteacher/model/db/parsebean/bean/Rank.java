/*
 * Serializable record for one student's rank entry: student id, level, score, the int no, and
 * class, school, user and grade strings. The constants name columns of a Rank table. The class
 * does not implement IDBEntity and builds no ContentValues, so any mapping to those columns
 * happens outside it.
 */
package com.xh.writechineseteacher.model.db.parsebean.bean;

import java.io.Serializable;

public class Rank implements Serializable {
    public static final String TABLE_NAME = "Rank";
    public static final String I_STU_ID = "iStuId";
    public static final String I_LEVEL = "iLevel";
    public static final String I_SCORE = "iScore";
    public static final String S_CLASS_ID = "sClassId";
    public static final String S_SCHOOL_NAME = "sSchoolName";
    public static final String S_USER_NAME = "sUserName";
    public static final String S_GRADE = "sGrade";
    public static final String NO = "no";
    /**
     * No field here is named primaryKey, so this constant names a column the class does not hold.
     */
    public static final String PRIMARY_KEY = "primaryKey";
    private int iStuId;
    private int iLevel;
    private int iScore;
    private int no;
    private String sClassId;
    private String sUserName;
    private String sSchoolName;
    private String sGrade;
    //班级
    private String sClassName;
    /**
     * sClassName has no column constant, unlike every other string field here.
     */
    public String getsClassName() {
        return sClassName;
    }

    public void setsClassName(String sClassName) {
        this.sClassName = sClassName;
    }

    /**
     * Accessors keep the lowercase prefix letter, as in getiStuId. Under JavaBeans naming this
     * keeps the property name equal to the field name.
     */
    public int getiStuId() {
        return iStuId;
    }

    public void setiStuId(int iStuId) {
        this.iStuId = iStuId;
    }

    public int getiLevel() {
        return iLevel;
    }

    public void setiLevel(int iLevel) {
        this.iLevel = iLevel;
    }

    public int getiScore() {
        return iScore;
    }

    public void setiScore(int iScore) {
        this.iScore = iScore;
    }

    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
    }

    public String getsClassId() {
        return sClassId;
    }

    public void setsClassId(String sClassId) {
        this.sClassId = sClassId;
    }

    public String getsUserName() {
        return sUserName;
    }

    public void setsUserName(String sUserName) {
        this.sUserName = sUserName;
    }

    public String getsSchoolName() {
        return sSchoolName;
    }

    public void setsSchoolName(String sSchoolName) {
        this.sSchoolName = sSchoolName;
    }

    public String getsGrade() {
        return sGrade;
    }

    public void setsGrade(String sGrade) {
        this.sGrade = sGrade;
    }
}
