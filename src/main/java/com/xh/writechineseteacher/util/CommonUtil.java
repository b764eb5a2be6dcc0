/*
 * Static helpers that format byte sizes, list three end-of-day deadlines, show and close a loading
 * dialog shared through the XHApplication instance, and post work to the main handler. Show and
 * dismiss meet through the dialog reference the application stores, so a dialog opened from one
 * screen can be closed from another.
 */
package com.xh.writechineseteacher.util;

import android.app.Activity;
import android.content.Context;

import com.xh.common.base.XHApplication;
import com.xh.common.util.date.DateTimeUtil;
import com.xh.widget.LoadingDialog;
import com.xh.writechineseteacher.model.db.parsebean.bean.EndTime;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * 工具类
 */
public class CommonUtil {

    /**
     * 根据传入的 byte-size, 转化成M 或者K
     * @param size 需要转换的 byte-size
     * @return byte-size 描述字符串
     */
    public static String getBookSize(int size) {

        // The pattern prints one decimal and drops a zero integer part: 1,572,864 gives 1.5M and
        // 512 gives .5Kb. Exactly 1,048,576 is not above the limit, so it gives 1024.0Kb.
        DecimalFormat df = new DecimalFormat("###.0");
        String byteSize;
        if (size > 1024 * 1024) {
            byteSize =  df.format(size / 1024.0 / 1024.0) + "M";
        } else {
            byteSize = df.format(size / 1024.0) + "Kb";
        }
        return byteSize;
    }

    /**
     * 获取今天,明天,后天的结束时间
     * @return 集合
     */
    public static List<EndTime> getEndTimes() {
        List<EndTime> endTimeList = new ArrayList<>();
        DateTime endTimeOfToday = DateTimeUtil.getEnd(new DateTime().getMillis());
        EndTime endTimeTag1 = new EndTime(endTimeOfToday.getMillis(), "今天");
        endTimeList.add(endTimeTag1);

        // Each later entry passes the previous entry's millis plus 86,400,000 ms to getEnd and
        // takes its label from the weekday text of getWeek.
        DateTime endTimeOfTomorow = DateTimeUtil.getEnd(endTimeOfToday.getMillis() + 24*60*60*1000);
        EndTime endTimeTag2 = new EndTime(endTimeOfTomorow.getMillis(), DateTimeUtil.getWeek(endTimeOfTomorow).getCn_s());
        endTimeList.add(endTimeTag2);

        DateTime endTimeOfDAT = DateTimeUtil.getEnd(endTimeOfTomorow.getMillis() + 24*60*60*1000);
        EndTime endTimeTag3 = new EndTime(endTimeOfDAT.getMillis(),  DateTimeUtil.getWeek(endTimeOfDAT).getCn_s());
        endTimeList.add(endTimeTag3);

        return endTimeList;
    }

    /**
     * 多个页面展示同一个LoadingView
     *
     * @param context
     */
    public static void showLoadingView(Context context) {
        showLoadingView(context, true);
    }

    /**
     * 多个页面展示同一个LoadingView
     *
     * @param context
     * @param canCacle 是否可以点击取消
     */
    public static void showLoadingView(Context context, boolean canCacle) {
        // The context must be an Activity whose application is an XHApplication, or the casts
        // throw ClassCastException.
        XHApplication application = ((XHApplication) ((Activity) context).getApplication());
        LoadingDialog loadingDialog = application.getLoadingDialog();

        // A stored dialog that is still showing is dismissed before the new one replaces it, so
        // repeated calls do not stack stored dialogs.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        loadingDialog = new LoadingDialog(context);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(canCacle);
        loadingDialog.show();

        application.setLoadingDialog(loadingDialog);

    }

    /**
     * 关闭共用的LoadingView
     *
     * @param context
     */
    public static void dismissLoadingView(Context context) {
        XHApplication application = ((XHApplication) ((Activity) context).getApplication());
        LoadingDialog loadingDialog = application.getLoadingDialog();

        // The reference stays stored in the application after dismissing, until the next show call
        // replaces it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 在主线程更新 UI
     *
     * @param action
     */
    public static void runOnUiThread(Runnable action) {
        // post queues the action, so it runs later even when called on the main thread.
        XHApplication.mMainHandler.post(action);
    }

}
