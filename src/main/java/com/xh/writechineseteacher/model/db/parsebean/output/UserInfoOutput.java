/*
 * Holds a user's profile reply: two int ids and nine strings for name, sex, grade, school name,
 * four phone numbers and portrait. Every accessor reads or writes one field as given, with no
 * checks, so each string may be null and each id zero until set.
 */
package com.xh.writechineseteacher.model.db.parsebean.output;

public class UserInfoOutput {
    /**
     * 用户id
     */
    private int iUserId;
    /**
     * 学校id
     */
    private int iSchoolId;
    /**
     * 用户名
     */
    private String sUserName;
    /**
     * 用户性别
     */
    private String sUserSex;
    /**
     * 年级
     */
    private String sGrade;
    /**
     * 学校名
     */
    private String sSchoolName;
    /**
     * 本人电话
     */
    private String sSelfPhone;
    /**
     * 父亲电话
     */
    private String sFatherPhone;
    /**
     * 母亲电话
     */
    private String sMotherPhone;
    /**
     * 其他电话
     */
    private String sOtherPhone;
    /**
     * 用户头像
     */
    private String sPortrait;

    public int getiUserId() {
        return iUserId;
    }

    public void setiUserId(int iUserId) {
        this.iUserId = iUserId;
    }

    public String getsUserName() {
        return sUserName;
    }

    public void setsUserName(String sUserName) {
        this.sUserName = sUserName;
    }

    /**
     * Sex is kept as free text, so any value the setter receives is stored unchanged.
     */
    public String getsUserSex() {
        return sUserSex;
    }

    public void setsUserSex(String sUserSex) {
        this.sUserSex = sUserSex;
    }

    /**
     * Grade is text as well, so comparing grades means comparing strings, not numbers.
     */
    public String getsGrade() {
        return sGrade;
    }

    public void setsGrade(String sGrade) {
        this.sGrade = sGrade;
    }

    public int getiSchoolId() {
        return iSchoolId;
    }

    public void setiSchoolId(int iSchoolId) {
        this.iSchoolId = iSchoolId;
    }

    public String getsSchoolName() {
        return sSchoolName;
    }

    public void setsSchoolName(String sSchoolName) {
        this.sSchoolName = sSchoolName;
    }

    /**
     * All four phone fields are strings, so leading zeros, plus signs and separators survive as
     * given.
     */
    public String getsSelfPhone() {
        return sSelfPhone;
    }

    public void setsSelfPhone(String sSelfPhone) {
        this.sSelfPhone = sSelfPhone;
    }

    public String getsFatherPhone() {
        return sFatherPhone;
    }

    public void setsFatherPhone(String sFatherPhone) {
        this.sFatherPhone = sFatherPhone;
    }

    public String getsMotherPhone() {
        return sMotherPhone;
    }

    public void setsMotherPhone(String sMotherPhone) {
        this.sMotherPhone = sMotherPhone;
    }

    public String getsOtherPhone() {
        return sOtherPhone;
    }

    public void setsOtherPhone(String sOtherPhone) {
        this.sOtherPhone = sOtherPhone;
    }

    /**
     * Holds whatever string the setter was given; nothing here checks its form.
     */
    public String getsPortrait() {
        return sPortrait;
    }

    public void setsPortrait(String sPortrait) {
        this.sPortrait = sPortrait;
    }
}
