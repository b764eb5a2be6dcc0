/*
 * Request bean holding a login name and password for sign-in. It can be built empty and filled
 * through the setters, or built with both values at once.
 */
package com.xh.writechineseteacher.model.db.parsebean.input;

public class LoginInput extends RequestBaseBean {
    public LoginInput() {

    }

    public LoginInput(String sLogonName, String sLogonPwd) {
        this.sLogonName = sLogonName;
        this.sLogonPwd = sLogonPwd;
    }

    private String sLogonName;
    private String sLogonPwd;

    public String getsLogonName() {
        return sLogonName;
    }

    public void setsLogonName(String sLogonName) {
        this.sLogonName = sLogonName;
    }

    public String getsLogonPwd() {
        return sLogonPwd;
    }

    public void setsLogonPwd(String sLogonPwd) {
        this.sLogonPwd = sLogonPwd;
    }
}
