// Stand-in for the AndPermission library (served 1.x versions lack onRequestPermissionsResult): runtime permissions.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class AndPermission {
    public static Request with(Activity activity) {
        return new Request(activity, null);
    }

    public static Request with(Fragment fragment) {
        return new Request(null, fragment);
    }

    /**
     * onSucceed(code, all) when every permission is granted, else onFailed(code, denied).
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
        PermissionListener listener) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            boolean ok = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            (ok ? granted : denied).add(permissions[i]);
        }
        if (listener == null) {
            return;
        }
        if (denied.isEmpty()) {
            listener.onSucceed(requestCode, granted);
        } else {
            listener.onFailed(requestCode, denied);
        }
    }

    /**
     * True when some denied permission no longer shows a rationale (denied for good).
     */
    public static boolean hasAlwaysDeniedPermission(Activity activity, List<String> deniedPermissions) {
        if (activity == null || deniedPermissions == null) {
            return false;
        }
        for (String p : deniedPermissions) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Offers to open the app's system settings page, started for result with requestCode.
     */
    public static PermissionDialog defaultSettingDialog(final Activity activity, final int requestCode) {
        return new PermissionDialog(activity, "权限申请失败", "您拒绝了我们必要的权限，请在设置中授权。",
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivityForResult(intent, requestCode);
                }
            }, null);
    }

    /**
     * OK resumes the pending request, Cancel cancels it.
     */
    public static PermissionDialog rationaleDialog(Context context, final Rationale rationale) {
        return new PermissionDialog(context, "友好提醒", "您已拒绝过此权限，没有它无法继续，请授权。",
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    rationale.resume();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    rationale.cancel();
                }
            });
    }

    public static boolean hasPermission(Context context, String... permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
