/*
 * Shows short toast messages through static methods. The typed show builds one Toast with a padded
 * white TextView the first time and reuses it, changing only the background colour and text on
 * each call. The untyped show hands the text to VToast.
 */
package com.xh.widget;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.xh.common.base.XHApplication;
import com.xh.writechineseteacher.util.VToast;

/**
 * Toasts for CustomToastUtil. A typed toast (0 success, 1 error, 2 info) shows the message on a
 * rounded background in the type's colour. A plain toast goes through VToast, the app's shared
 * toast. Both use the application context, so they can be called from anywhere.
 */
public class CustomToast {

    private static final int TYPE_SUCCESS = 0;
    private static final int TYPE_ERROR = 1;

    /**
     * One toast for all typed messages, so a new one replaces the text instead of queuing.
     */
    private static Toast toast;
    private static TextView textView;

    private CustomToast() {
    }

    public static void show(int type, String msg) {
        XHApplication app = XHApplication.getXHApplication();
        // The toast and its text view are built only on the first typed call and kept for the life
        // of the process.
        if (toast == null) {
            float density = app.getResources().getDisplayMetrics().density;
            textView = new TextView(app);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(15);
            textView.setGravity(Gravity.CENTER);
            int h = (int) (16 * density);
            int v = (int) (10 * density);
            textView.setPadding(h, v, h, v);
            toast = new Toast(app);
            toast.setView(textView);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        // A new rounded background is made on every call because its colour depends on the type.
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(8 * app.getResources().getDisplayMetrics().density);
        // Green for success, red for error, dark grey for information and any other type.
        if (type == TYPE_SUCCESS) {
            bg.setColor(0xE04CAF50);
        } else if (type == TYPE_ERROR) {
            bg.setColor(0xE0E53935);
        } else {
            bg.setColor(0xE0424242);
        }
        textView.setBackgroundDrawable(bg);
        textView.setText(msg);
        // Showing the same Toast object again updates the message already on screen.
        toast.show();
    }

    public static void show(String msg) {
        VToast.showShort(msg);
    }
}
