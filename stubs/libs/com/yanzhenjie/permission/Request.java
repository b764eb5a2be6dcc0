// Stand-in for the AndPermission library: a permission request built by AndPermission.with(..).
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

/**
 * send(): when every permission is already granted, the host's onRequestPermissionsResult is
 * called at once; otherwise, if a rationale should be shown and a RationaleListener is set, the
 * listener decides (Rationale.resume()/cancel()); else the system request is made with the code.
 */
public class Request {
    private final Activity activity;
    private final Fragment fragment;
    private int requestCode;
    private String[] permissions = new String[0];
    private RationaleListener rationaleListener;

    Request(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public Request requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public Request permission(String... permissions) {
        this.permissions = permissions == null ? new String[0] : permissions;
        return this;
    }

    public Request rationale(RationaleListener listener) {
        this.rationaleListener = listener;
        return this;
    }

    public void send() {
        Activity host = activity != null ? activity : fragment.getActivity();
        if (host == null) {
            return;
        }
        if (AndPermission.hasPermission(host, permissions)) {
            deliver(PackageManager.PERMISSION_GRANTED);
            return;
        }
        boolean showRationale = false;
        for (String p : permissions) {
            showRationale |= fragment != null ? fragment.shouldShowRequestPermissionRationale(p)
                : ActivityCompat.shouldShowRequestPermissionRationale(activity, p);
        }
        if (showRationale && rationaleListener != null) {
            rationaleListener.showRequestPermissionRationale(requestCode, new Rationale() {
                @Override
                public void resume() {
                    ask();
                }

                @Override
                public void cancel() {
                    deliver(PackageManager.PERMISSION_DENIED);
                }
            });
        } else {
            ask();
        }
    }

    private void ask() {
        if (fragment != null) {
            fragment.requestPermissions(permissions, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    private void deliver(int result) {
        int[] results = new int[permissions.length];
        java.util.Arrays.fill(results, result);
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, results);
        } else {
            activity.onRequestPermissionsResult(requestCode, permissions, results);
        }
    }
}
