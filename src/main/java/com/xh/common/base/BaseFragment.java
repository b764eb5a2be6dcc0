/*
 * Base class for fragments, mirroring the activity base with its own request codes (2001 and 600).
 * It registers with EventBus in onCreate and unregisters in onDestroy. It keeps the host Activity
 * from onAttach so the ErroMessageEvent handler can report a session failure and finish that host.
 * Permission requests go through AndPermission, and results come back through
 * onRequestPermissionsResult into overridable grant and deny hooks. showToast uses the application
 * context, so it works without the host.
 */
package com.xh.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.xh.writechineseteacher.model.db.parsebean.bean.ErroMessageEvent;
import com.xh.writechineseteacher.util.VToast;
import com.xh.xhcore.common.base.IBaseView;
import com.xh.xhcore.common.base.XhBaseFragment;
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
 * 存放所有fragment公共部分代码
 */
public abstract class BaseFragment<V, T extends XhBasePresenter<V>> extends
        XhBaseFragment<V, T> implements IBaseView {

    /**
     * Host activity captured in onAttach; onEvent uses it for both the session-failure call and
     * finish.
     */
    protected Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and released in onDestroy, so events reach the fragment only
        // between those two calls.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEvent(ErroMessageEvent event){
        VToast.showShort(event.getMsg());
        CPVDProcess.sessionFailed(activity);
        // The host is finished 100 ms later on the main handler, not inside the callback.
        XHApplication.mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        }, 100);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both onAttach overloads set the field, covering hosts that call either one; this cast
        // assumes the context is an Activity.
        activity= (Activity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity=activity;
    }

    /**
     * Used by the one-argument requestPermission; it differs from the activity's code 1001.
     */
    protected static final int PERMISSION_REQUEST_CODE_FRAGMENT = 2001;

    public void requestPermission(String... permissions) {
        AndPermission.with(this)
                .requestCode(PERMISSION_REQUEST_CODE_FRAGMENT)
                .permission(permissions)
                .rationale(mFragmentRationaleListener)
                .send();
    }

    public void requestPermission(int requestCode, String... permissions) {
        AndPermission.with(this)
                .requestCode(requestCode)
                .permission(permissions)
                .rationale(mFragmentRationaleListener)
                .send();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Fragment results are routed here, so mPermissionListener must be set before any request
        // completes; field initialisers guarantee that.
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults,
                mPermissionListener);
    }

    /**
     * 回调监听。
     */
    private PermissionListener mPermissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            BaseFragment.this.onPermissionsGranted(requestCode,  grantPermissions);
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            BaseFragment.this.onPermissionsDenied(requestCode, deniedPermissions);

            // Dialogs here use getActivity(), not the stored activity field.
            if (AndPermission.hasAlwaysDeniedPermission(BaseFragment.this.getActivity(), deniedPermissions)) {
                AndPermission.defaultSettingDialog(BaseFragment.this.getActivity(), REQUEST_CODE_SETTING_FRAGMENT).show();
            }
        }
    };

    /**
     * Request code for the settings dialog, kept apart from the activity's code 300.
     */
    private static final int REQUEST_CODE_SETTING_FRAGMENT = 600;

    /**
     * Rationale支持。
     */
    private RationaleListener mFragmentRationaleListener = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
            AndPermission.rationaleDialog(BaseFragment.this.getActivity(), rationale).show();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    public boolean hasPermission(String... perms) {
        // Checks against the current host via getActivity().
        return AndPermission.hasPermission(getActivity(), perms);
    }

    public void onPermissionsGranted(int requestCode, List<String> grantPermissions) {

    }

    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void showToast(String content) {
        // The application context lets the toast show even after the fragment has left its host.
        Toast.makeText(XHApplication.getXHApplication(), content, Toast.LENGTH_SHORT).show();
    }
}
