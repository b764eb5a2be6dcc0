/*
 * Database entity for the Teacher table, keyed by the string iUserId. getContentValues writes all
 * five fields under the column-name constants. Each constant equals the name of the field it maps,
 * so the row columns and the bean properties share names.
 */
package com.xh.writechineseteacher.model.db.parsebean.bean;

import android.content.ContentValues;

import com.xh.common.db.IDBEntity;
import com.xh.common.db.annotation.PrimaryKey;

public class Teacher implements IDBEntity {
    //table name
    public static final String TABLE_NAME = "Teacher";
    //field
    public static final String TEACHER_ID = "iUserId";
    public static final String TEACHER_NAME = "sUserName";
    public static final String TEACHER_SEX = "sUserSex";
    public static final String TEACHER_PORTRAIT = "sPortrait";
    public static final String TEACHER_PHONE = "sSelfPhone";
    /**
     * The key is a String, unlike the int user ids held elsewhere here, such as in TeacherClass.
     */
    @PrimaryKey
    private String iUserId;//老师ID
    private String sUserName;//老师姓名
    private String sUserSex;//性别
    private String sPortrait;//老师头像
    private String sSelfPhone;//老师电话

    @Override
    public ContentValues getContentValues() {
        // A field that is still null is put as a null value, so its column is written as null
        // rather than left out.
        ContentValues cv = new ContentValues();
        cv.put(TEACHER_ID, iUserId);
        cv.put(TEACHER_NAME, sUserName);
        cv.put(TEACHER_SEX, sUserSex);
        cv.put(TEACHER_PORTRAIT, sPortrait);
        cv.put(TEACHER_PHONE, sSelfPhone);
        return cv;
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    /**
     * Accessors keep the lowercase prefix letter, as in getiUserId, matching Rank and
     * StudentClass.
     */
    public String getiUserId() {
        return iUserId;
    }

    public void setiUserId(String iUserId) {
        this.iUserId = iUserId;
    }

    public String getsUserName() {
        return sUserName;
    }

    public void setsUserName(String sUserName) {
        this.sUserName = sUserName;
    }

    public String getsUserSex() {
        return sUserSex;
    }

    public void setsUserSex(String sUserSex) {
        this.sUserSex = sUserSex;
    }

    public String getsPortrait() {
        return sPortrait;
    }

    public void setsPortrait(String sPortrait) {
        this.sPortrait = sPortrait;
    }

    public String getsSelfPhone() {
        return sSelfPhone;
    }

    public void setsSelfPhone(String sSelfPhone) {
        this.sSelfPhone = sSelfPhone;
    }

}
