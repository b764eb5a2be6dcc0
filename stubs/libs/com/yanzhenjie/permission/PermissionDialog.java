// Stand-in for the AndPermission library: its rationale and go-to-settings dialogs.
package com.yanzhenjie.permission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class PermissionDialog {
    private final AlertDialog.Builder builder;

    PermissionDialog(Context context, String title, String message, DialogInterface.OnClickListener ok,
        DialogInterface.OnClickListener cancel) {
        builder = new AlertDialog.Builder(context).setCancelable(false).setTitle(title).setMessage(message)
            .setPositiveButton("确定", ok).setNegativeButton("取消", cancel);
    }

    public void show() {
        builder.show();
    }
}
