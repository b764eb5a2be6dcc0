/*
 * Passes login, the user-info fetch and the book-update check on to their network request classes
 * and keeps no state.
 */
package com.xh.writechineseteacher.model.impl;

import com.xh.writechineseteacher.model.ILoginModel;
import com.xh.writechineseteacher.model.base.RequestCallBack;
import com.xh.writechineseteacher.model.net.GetSingleBook;
import com.xh.writechineseteacher.model.net.GetUserInfoReq;
import com.xh.writechineseteacher.model.net.LoginCategoryReq;

public class LoginModel implements ILoginModel {


    @Override
    public void getUserInfo(RequestCallBack.CommonCallBack commonCallBack) {
        GetUserInfoReq.getUserInfo(commonCallBack);
    }

    @Override
    public void loginRequest(String userName, String password,
                             RequestCallBack.LoginCallBack loginCallBack) {
        LoginCategoryReq.login(userName, password, loginCallBack);
    }

    @Override
    public void getBookUpdateState() {
        // Takes no callback and returns nothing, so any result of GetSingleBook.getSingleBook is
        // handled inside that request class.
        GetSingleBook.getSingleBook();
    }
}
