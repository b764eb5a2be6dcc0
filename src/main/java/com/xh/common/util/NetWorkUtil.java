/*
 * Checks the current network state through the application's ConnectivityManager.
 */
package com.xh.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.xh.common.base.XHApplication;

/**
 * 网络状态工具
 */
public class NetWorkUtil {
    /**
     * 当前是否有可用的网络连接(每次调用时检查)
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) XHApplication.getXHApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, so that case gives
        // false before the other checks run.
        return info != null && info.isAvailable() && info.isConnected();
    }
}
