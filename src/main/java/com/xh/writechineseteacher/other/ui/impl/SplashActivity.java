/*
 * Start-up screen. initView enables encryption for MobclickAgent and asks SplashPresenter to fetch
 * the URL. The presenter then drives navigation through gotoNext, which opens HomeActivity, or
 * gotoLoginView, which opens LoginActivity. Both finish the splash so Back does not return to it.
 */
package com.xh.writechineseteacher.other.ui.impl;

import android.content.Context;
import android.content.Intent;

import com.umeng.analytics.MobclickAgent;
import com.xh.common.base.BaseActivity;
import com.xh.writechineseteacher.R;
import com.xh.writechineseteacher.other.presenter.impl.SplashPresenter;
import com.xh.writechineseteacher.other.ui.ISplashView;

public class SplashActivity extends BaseActivity<ISplashView, SplashPresenter> implements ISplashView {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {

        // 友盟统计
        MobclickAgent.enableEncrypt(true);

        // 获取链接地址
        presenter.getUrl();
    }


    @Override
    public SplashPresenter initPresenter() {
        return new SplashPresenter();
    }

    @Override
    public void gotoNext() {
        startActivity(new Intent(this, HomeActivity.class));
        this.finish();
    }

    @Override
    public void gotoLoginView() {
        startActivity(new Intent(this, LoginActivity.class));
        this.finish();
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // 结束线程
        presenter.removeThread();
        super.onDestroy();

    }
}
