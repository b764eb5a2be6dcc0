package com.xh.writechineseteacher.other.presenter;

public interface ILoginPresenter {

    void startLogin(String et_account, String et_pwd);

}
