/*
 * loginRequest and getUserInfo report through callbacks, while getBookUpdateState takes no
 * arguments and returns nothing.
 */
package com.xh.writechineseteacher.model;

import com.xh.writechineseteacher.model.base.RequestCallBack;

public interface ILoginModel {
    void loginRequest(String mobile,String passWord,RequestCallBack.LoginCallBack callBack);

    void getBookUpdateState();

    void getUserInfo(RequestCallBack.CommonCallBack callBack);
}
