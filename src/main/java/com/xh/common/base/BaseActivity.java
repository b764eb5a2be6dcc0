/*
 * Base class for activities. It builds the content view, optionally wrapped in a HeadWidget, and
 * registers with EventBus at that point; onDestroy unregisters it. Runtime permissions go through
 * AndPermission: requests are sent with a rationale listener, the system result comes into
 * onRequestPermissionsResult, and mPermissionListener forwards it to the overridable
 * onPermissionsGranted and onPermissionsDenied hooks. An ErroMessageEvent on EventBus shows its
 * message, reports a session failure and closes the activity.
 */
package com.xh.common.base;

import android.content.Intent;

import com.xh.widget.HeadWidget;
import com.xh.writechineseteacher.model.db.parsebean.bean.ErroMessageEvent;
import com.xh.writechineseteacher.util.VToast;
import com.xh.xhcore.common.base.IBaseView;
import com.xh.xhcore.common.base.XhBaseActivity;
import com.xh.xhcore.common.base.XhBasePresenter;
import com.xuehai.provider.core.CPVDProcess;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 存放所有activity公共部分代码
 */

public abstract class BaseActivity<V, T extends XhBasePresenter<V>> extends
        XhBaseActivity<V, T> implements IBaseView {

    /**
     * Set only when isNeedHeadView returns true; otherwise it stays null.
     */
    protected HeadWidget mHeadWidget;

    @Override
    protected void setXHContentView() {
        if (isNeedHeadView()) {
            // HeadWidget takes the subclass layout id and supplies the composed view set as
            // content.
            mHeadWidget = new HeadWidget(this, getLayoutResId());
            this.setContentView(mHeadWidget.getContentView());
        } else {
            super.setXHContentView();
        }

        // Pairs with unregister in onDestroy. EventBus requires at least one @Subscribe method,
        // and onEvent supplies it.
        EventBus.getDefault().register(this);
    }

    // 是否需要头部 默认不需要
    protected boolean isNeedHeadView() {
        return false;
    }

    /**
     * Used by the one-argument requestPermission; callers that must tell results apart pass their
     * own code to the overload.
     */
    protected static final int PERMISSION_REQUEST_CODE = 1001;

    public void requestPermission(String... permissions) {
        AndPermission.with(this)
                .requestCode(PERMISSION_REQUEST_CODE)
                .permission(permissions)
                .rationale(mRationaleListener)
                .send();
    }

    public void requestPermission(int requestCode, String... permissions) {
        AndPermission.with(this)
                .requestCode(requestCode)
                .permission(permissions)
                .rationale(mRationaleListener)
                .send();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Without this hand-off, grant and deny results would never reach the hooks below.
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults,
                mPermissionListener);
    }

    /**
     * 回调监听。
     */
    private PermissionListener mPermissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            BaseActivity.this.onPermissionsGranted(requestCode,  grantPermissions);
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            BaseActivity.this.onPermissionsDenied(requestCode, deniedPermissions);

            // The settings dialog, with request code 300, appears only when a denied permission
            // can no longer be asked for by a normal prompt.
            if (AndPermission.hasAlwaysDeniedPermission(BaseActivity.this, deniedPermissions)) {
                AndPermission.defaultSettingDialog(BaseActivity.this, REQUEST_CODE_SETTING).show();
            }
        }
    };

    private static final int REQUEST_CODE_SETTING = 300;

    /**
     * Rationale支持。
     */
    private RationaleListener mRationaleListener = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
            // Called when a rationale is due; the dialog lets the user resume or cancel the
            // request through the Rationale.
            AndPermission.rationaleDialog(BaseActivity.this, rationale).show();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }


    public boolean hasPermission(String... perms) {
        return AndPermission.hasPermission(this, perms);
    }

    /**
     * No-op by default; subclasses override these to react to results.
     */
    public void onPermissionsGranted(int requestCode, List<String> grantPermissions) {

    }

    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Subscribe
    public void onEvent(ErroMessageEvent event){
        VToast.showShort(event.getMsg());
        CPVDProcess.sessionFailed(this);
        // finish runs 100 ms later on the main handler, not directly inside the event callback.
        XHApplication.mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                BaseActivity.this.finish();
            }
        }, 100);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
