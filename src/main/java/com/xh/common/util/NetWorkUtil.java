package com.xh.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.xh.common.base.XHApplication;

/**
 * 网络状态工具
 */
public class NetWorkUtil
{
	/**
	 * 当前是否有可用的网络连接(每次调用时检查)
	 */
	public static boolean isNetworkAvailable()
	{
		XHApplication app = XHApplication.getXHApplication();
		if (app == null) {
			return false;
		}
		ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null) {
			return false;
		}
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isAvailable() && info.isConnected();
	}
}
