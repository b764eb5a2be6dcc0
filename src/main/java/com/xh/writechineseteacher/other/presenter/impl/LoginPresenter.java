/*
 * Drives the login screen by checking the entered account and password, asking the login model to
 * sign in, and on success chaining a teacher-class fetch before telling the view to move on. Each
 * network step reports back through a callback field, so control runs startLogin, then
 * loginCallBack, then getTeacherClass, then getTeacherClassCallBack. A progress indicator stays
 * visible from the first request until the last callback hides it.
 */
package com.xh.writechineseteacher.other.presenter.impl;

import android.app.Activity;

import com.xh.writechineseteacher.AppConfig;
import com.xh.writechineseteacher.model.ILoginModel;
import com.xh.writechineseteacher.model.ITeacherClassModel;
import com.xh.writechineseteacher.model.base.ModelFactory;
import com.xh.writechineseteacher.model.base.RequestCallBack;
import com.xh.writechineseteacher.model.db.parsebean.bean.TeacherClass;
import com.xh.writechineseteacher.other.presenter.ILoginPresenter;
import com.xh.writechineseteacher.other.ui.ILoginView;
import com.xh.xhcore.common.base.XhBasePresenter;

import java.util.List;

public class LoginPresenter extends XhBasePresenter<ILoginView> implements ILoginPresenter {

    private ILoginModel loginModel;
    private ITeacherClassModel teacherClassModel;

    public LoginPresenter() {
        this.loginModel = ModelFactory.newLoginModel();
        this.teacherClassModel = ModelFactory.newTeacherClassModel();
    }

    @Override
    public void startLogin(final String account, final String pwd) {

        // The account is checked before the password, so with both empty only the account prompt
        // is shown.
        if ("".equals(account)) {
            mView.showToast("请输入账号");
        } else if ("".equals(pwd)) {
            mView.showToast("请输入密码");
        } else {

            if (mView != null) {
                mView.showProgress();
            }

            loginModel.loginRequest(account, pwd, loginCallBack);
        }
    }

    /**
     * Login success does not end the flow: it starts the class fetch, and progress stays visible
     * until that fetch returns.
     */
    private RequestCallBack.LoginCallBack loginCallBack = new RequestCallBack.LoginCallBack() {

        @Override
        public void success() {
            getTeacherClass();
        }

        @Override
        public void failed() {
            // The view is cast to Activity and closed on failure, so the attached view must be an
            // Activity.
            if (mView != null) {
                mView.showToast("登录失败");
                mView.hideProgress();
                ((Activity) mView).finish();
            }
        }
    };

    private void getTeacherClass() {
        teacherClassModel.getTeacherClass(getTeacherClassCallBack);
    }

    private RequestCallBack.GetTeacherClassCallBack getTeacherClassCallBack = new RequestCallBack.GetTeacherClassCallBack() {

        @Override
        public void success(List<TeacherClass> teacherClassList) {
            if (mView != null) {
                mView.hideProgress();
                // A nonzero stored used_book_id (0 is the default when absent) means a book was
                // chosen earlier, so its update state is also requested; that request takes no
                // callback and does not hold back the move to the next screen.
                if (AppConfig.get("used_book_id", 0) != 0) {
                    getBookStates();
                }
                mView.showToast("登录成功");
                mView.gotoNext();
            }

        }

        @Override
        public void failed(String msg) {
            if (mView != null) {
                // A class-fetch failure keeps the login screen open with the returned message
                // instead of closing it.
                mView.showToast(msg);
                mView.hideProgress();
            }

        }
    };

    private void getBookStates() {
        loginModel.getBookUpdateState();
    }

}
