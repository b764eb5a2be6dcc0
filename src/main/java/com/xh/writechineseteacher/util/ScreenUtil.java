/*
 * Process-wide singleton for screen size and dp conversion. It keeps only the application context,
 * so it never holds an activity. Each getter reads the display metrics afresh.
 */
package com.xh.writechineseteacher.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 屏幕尺寸工具(单例)：屏幕宽高(px)与 dp 转 px
 */
public class ScreenUtil {
    private static ScreenUtil instance;

    private Context context;

    private ScreenUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ScreenUtil getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenUtil(context);
        }
        return instance;
    }

    /**
     * 每次重新读取，屏幕旋转后也是当前的值
     */
    private DisplayMetrics getDisplayMetrics() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    /**
     * 获取屏幕宽度
     */
    public int getWidth() {
        return getDisplayMetrics().widthPixels;
    }

    /**
     * 获取屏幕高度
     */
    public int getHeight() {
        return getDisplayMetrics().heightPixels;
    }

    /**
     * dp 转 px
     */
    public int dip2px(float dpValue) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5
        // + 0.5 = 5.
        return (int) (dpValue * getDisplayMetrics().density + 0.5f);
    }
}
