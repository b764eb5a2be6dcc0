/*
 * Wraps CommonDialog in a two-button prompt. DoubleAlertDialog fills in the title and message and
 * maps the dialog's IDialog answer to one of the two DoubleDialogInterface callbacks.
 */
package com.xh.writechineseteacher.util;

import android.app.Activity;

import com.xh.widget.CommonDialog;
import com.xh.writechineseteacher.inteface.IDialog;

/**
 * 对话框工具，使用 CommonDialog 显示
 */
public class DialogUtil {
    private Activity activity;

    private DialogUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * 每个 Activity 各用自己的实例，不持有已关闭的界面
     */
    public static DialogUtil getInstance(Activity activity) {
        // Because each call builds a new object, the Activity is held only as long as the caller
        // keeps the result.
        return new DialogUtil(activity);
    }

    /**
     * 显示带确定、取消两个按钮的提示框，按下后关闭并回调(bean 为 null)
     */
    public void DoubleAlertDialog(String message, final DoubleDialogInterface l) {
        CommonDialog dialog = new CommonDialog(activity);
        dialog.setTitle("提示");
        dialog.setContent(message);
        dialog.setDialog(new IDialog() {
            @Override
            public void action(Boolean comfir) {
                // Only Boolean.TRUE confirms; false and null both go to cancel. l must not be
                // null, or the answer throws NullPointerException.
                if (Boolean.TRUE.equals(comfir)) {
                    l.confirm(null);
                } else {
                    l.cancel(null);
                }
            }
        });
        dialog.show();
    }

    public interface DoubleDialogInterface {
        void confirm(Object bean);

        void cancel(Object bean);
    }
}
