/*
 * On each connectivity-change broadcast, reads the mobile and Wi-Fi network info and stores one
 * online flag in the XHApplication through setNetState. The application is cached on first use,
 * and getAction exposes the action for registration.
 */
package com.xh.writechineseteacher.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.xh.common.base.XHApplication;

/**
 * 检查网络状态广播接收器
 */
public class NetReceiver extends BroadcastReceiver {
	private final String CONNECTIVITY_CHANGE = ConnectivityManager.CONNECTIVITY_ACTION;
	private XHApplication app;

	public String getAction() {
		return CONNECTIVITY_CHANGE;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (app == null) {
			app = (XHApplication) context.getApplicationContext();
		}
		if (action != null && app != null) {
			if (CONNECTIVITY_CHANGE.equals(action)) {
				// Exceptions from the check are printed and swallowed. If one occurs before
				// setNetState runs, the previously stored state stays in place.
				try {
					checkNetwork(context);
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 得到当前网络连接状态，并且将其存储在applicaiont 中
	 * @param context
     */
	private void checkNetwork(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// If no ConnectivityManager is available, the stored state is left unchanged.
		if (connectivityManager != null) {
			NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			// The flag is true when either Wi-Fi or mobile reports connected, and false only when
			// neither does. A null NetworkInfo counts as not connected; for example, connected
			// Wi-Fi with no mobile info gives true.
			if (wifiNetInfo != null && wifiNetInfo.isConnected() && mobNetInfo != null && mobNetInfo.isConnected()) {
				app.setNetState(true);
			} else if (wifiNetInfo != null && wifiNetInfo.isConnected()) {
				app.setNetState(true);
			} else if (mobNetInfo != null && mobNetInfo.isConnected()) {
				app.setNetState(true);
			} else {
				app.setNetState(false);
			}
		}

	}
}
