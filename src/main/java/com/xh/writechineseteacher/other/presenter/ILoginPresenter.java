/*
 * Contract for a presenter that starts a login from an entered account and password.
 */
package com.xh.writechineseteacher.other.presenter;

public interface ILoginPresenter {

    void startLogin(String account, String pwd);

}
