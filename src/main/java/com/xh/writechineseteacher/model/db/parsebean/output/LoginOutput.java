/*
 * Holds the fields of a login reply: user type, session string, user id, school name and id, phone
 * and user name, plus three ints named sessionTm, us_agree and us_groupid. Each getter and setter
 * reads or writes one field unchanged; strings stay null and ints zero until set.
 */
package com.xh.writechineseteacher.model.db.parsebean.output;

public class LoginOutput {

    /**
     * 用户类型
     */
    private int iUserType;
    /**
     * 用户的登录凭证
     */
    private String sSessionId;
    /**
     * 用户的id
     */
    private int iUserId;

    /**
     * 学校名字
     */
    private String sSchoolName;
    /**
     * Int id kept alongside the school name string; zero until set.
     */
    private int iSchoolId;
    /**
     * 本用户的联系方式
     */
    private String sSelfPhone;
    /**
     * 本用户的用户名
     */
    private String sUserName;
    /**
     * These three use a different naming form from the prefixed fields above, and their accessors
     * follow that form, as getSessionTm and getUs_agree.
     */
    private int sessionTm;
    private int us_agree;
    private int us_groupid;

    public int getiUserType() {
        return iUserType;
    }

    public void setiUserType(int iUserType) {
        this.iUserType = iUserType;
    }

    public String getsSchoolName() {
        return sSchoolName;
    }

    public void setsSchoolName(String sSchoolName) {
        this.sSchoolName = sSchoolName;
    }

    public String getsSelfPhone() {
        return sSelfPhone;
    }

    public void setsSelfPhone(String sSelfPhone) {
        this.sSelfPhone = sSelfPhone;
    }

    public String getsUserName() {
        return sUserName;
    }

    public void setsUserName(String sUserName) {
        this.sUserName = sUserName;
    }

    public int getSessionTm() {
        return sessionTm;
    }

    public void setSessionTm(int sessionTm) {
        this.sessionTm = sessionTm;
    }

    public int getUs_agree() {
        return us_agree;
    }

    public void setUs_agree(int us_agree) {
        this.us_agree = us_agree;
    }

    public int getUs_groupid() {
        return us_groupid;
    }

    public void setUs_groupid(int us_groupid) {
        this.us_groupid = us_groupid;
    }

    /**
     * Null until set, so code reading the session string must check for null first.
     */
    public String getsSessionId() {
        return sSessionId;
    }

    public void setsSessionId(String sSessionId) {
        this.sSessionId = sSessionId;
    }

    public int getiUserId() {
        return iUserId;
    }

    public void setiUserId(int iUserId) {
        this.iUserId = iUserId;
    }

    public int getiSchoolId() {
        return iSchoolId;
    }

    public void setiSchoolId(int iSchoolId) {
        this.iSchoolId = iSchoolId;
    }
}
