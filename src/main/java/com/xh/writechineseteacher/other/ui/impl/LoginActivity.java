/*
 * Login screen. initView sets up a header, sizes the logo to half the screen width, and pre-fills
 * the account and password saved in AppConfig. Tapping login passes the trimmed inputs to
 * LoginPresenter. The presenter reports back through the ILoginView methods: showProgress and
 * hideProgress drive a loading view, and gotoNext opens HomeActivity. The view fields are filled
 * by LoginActivity$$ViewBinder, which assigns them directly, so they must stay non-private.
 */
package com.xh.writechineseteacher.other.ui.impl;

import android.graphics.Point;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.xh.common.base.BaseActivity;
import com.xh.widget.HeaderView;
import com.xh.writechineseteacher.AppConfig;
import com.xh.writechineseteacher.R;
import com.xh.writechineseteacher.other.presenter.impl.LoginPresenter;
import com.xh.writechineseteacher.other.ui.ILoginView;
import com.xh.writechineseteacher.util.CommonUtil;
import com.xh.xhcore.common.util.XHActivityUtil;

public class LoginActivity extends BaseActivity<ILoginView, LoginPresenter> implements ILoginView {

    @Bind(R.id.img_logo)
    ImageView logoImageView;
    @Bind(R.id.edit_account)
    EditText accountEditView;
    @Bind(R.id.edit_password)
    EditText pwdEditView;
    @Bind(R.id.tv_forget_pwd)
    TextView forgetPwdTextView;
    @Bind(R.id.btn_login)
    Button loginButton;
    @Bind(R.id.layout_toolbar)
    Toolbar toolBarLayout;

    /**
     * resetLogoSize and the setText calls use the bound fields, so the views must already be bound
     * when initView runs.
     */
    @Override
    public void initView() {
        HeaderView headerView = new HeaderView(this);
        headerView.setTitle("语文基础知识");
        headerView.hideHome();

        // 设置logo图片大小
        resetLogoSize();

        // 设置保存的密码和账号
        accountEditView.setText(AppConfig.get("user_account", ""));
        // An empty string is the default when nothing is saved, which leaves both fields blank.
        pwdEditView.setText(AppConfig.get("user_pwd", ""));
    }

    @Override
    public void gotoNext() {
        XHActivityUtil.startActivity(this,HomeActivity.class,true);

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    public LoginPresenter initPresenter() {
        return new LoginPresenter();
    }

    @OnClick({R.id.tv_forget_pwd, R.id.btn_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_pwd:
                break;
            case R.id.btn_login:
                // Both values are trimmed, so input consisting only of spaces reaches the
                // presenter as an empty string.
                presenter.startLogin(accountEditView.getText().toString().trim(), pwdEditView.getText().toString().trim());
                break;
        }
    }

    @Override
    public void showProgress(String... msg) {
        CommonUtil.showLoadingView(this);
    }


    @Override
    public void hideProgress() {
        CommonUtil.dismissLoadingView(this);
    }

    /**
     * 设置logo大小，为屏幕宽度的一半
     */
    private void resetLogoSize() {
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) logoImageView.getLayoutParams();
        // Width and height both come from the screen width, so the logo is square. For example, a
        // 1080-pixel-wide display gives a 540×540 logo. The cast above requires the logo's parent
        // to be a RelativeLayout.
        layoutParams.width = point.x / 2;
        layoutParams.height = point.x / 2;
        logoImageView.setLayoutParams(layoutParams);
    }
}
