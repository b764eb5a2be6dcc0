/*
 * Broadcast receiver that ends the app's process when it receives the exit action. getAction
 * exposes that action string so the code that registers the receiver can build a matching filter.
 */
package com.xh.writechineseteacher.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xh.common.base.XHApplication;
import com.xh.xhcore.common.util.XHAppUtil;

/**
 * 退出应用广播接收器
 */
public class ExitReceiver extends BroadcastReceiver {
	private final String EXIT_ACTION = "com.xh.launcher.exit";
	private XHApplication app;

	public String getAction() {
		return EXIT_ACTION;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// The application object is cached on the first broadcast. The cast throws if the
		// application is not an XHApplication.
		if (app == null) {
			app = (XHApplication) context.getApplicationContext();
		}
		if (action != null && app != null) {
			if (EXIT_ACTION.equals(action)) {
				exitApp();
			}
		}
	}

	/**
     * 结束进程
     */
    private void exitApp(){
        // Any exception raised while terminating the process is printed and not rethrown.
        try {
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
            ActivityManager activityManager = (ActivityManager) XHApplication.getXHApplication().getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.killBackgroundProcesses(XHAppUtil.getPackageName());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
