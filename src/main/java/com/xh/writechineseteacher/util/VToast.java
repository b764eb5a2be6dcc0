/*
 * Shows short or long toasts from plain text or a string resource id through one shared Toast
 * built on the application context. After the first call, that same Toast object has its text and
 * duration replaced instead of a new one being made. neterro shows a fixed notice when the
 * application reports no network.
 */
package com.xh.writechineseteacher.util;

import android.widget.Toast;

import com.xh.common.base.XHApplication;

/**
 * Toast统一管理类
 */
public class VToast {
	private VToast() {
	}

	/**
	 * Created by whichever show method runs first, then reused by all four.
	 */
	private static Toast toast;

	/**
	 * 短时间显示Toast
	 * 
	 * @param message 显示的文字
	 */
	public static void showShort(CharSequence message) {
		if (null == toast) {
			toast = Toast.makeText(XHApplication.getXHApplication(), message, Toast.LENGTH_SHORT);
		} else {
			toast.setText(message);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		toast.show();
	}

	/**
	 * 短时间显示Toast
	 * 
	 * @param message 字符串资源id
	 */
	public static void showShort(int message) {
		if (null == toast) {
			toast = Toast.makeText(XHApplication.getXHApplication(), message, Toast.LENGTH_SHORT);
		} else {
			// The id is resolved to text here because the reused toast gets its text set directly;
			// on the first call the id goes to makeText instead.
			toast.setText(XHApplication.getXHApplication().getResources().getString(message));
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		toast.show();
	}
	/**
	 * 长时间显示Toast
	 * 
	 * @param message 字符串资源id
	 */
	public static void showLong(int message) {
		if (null == toast) {
			toast = Toast.makeText(XHApplication.getXHApplication(), message, Toast.LENGTH_LONG);
		} else {
			toast.setText(XHApplication.getXHApplication().getResources().getString(message));
			toast.setDuration(Toast.LENGTH_LONG);
		}
		toast.show();
	}

	/**
	 * 长时间显示Toast
	 * 
	 * @param message 显示的文字
	 */
	public static void showLong(CharSequence message) {
		if (null == toast) {
			toast = Toast.makeText(XHApplication.getXHApplication(), message, Toast.LENGTH_LONG);
		} else {
			toast.setText(message);
			toast.setDuration(Toast.LENGTH_LONG);
		}
		toast.show();
	}
	/**
	 * 无网络时提示
	 * 
	 * @return 无网络时返回true
	 */
	public static boolean neterro(){
		// Returns true and shows the notice when isNetState is false; otherwise it returns false
		// and shows nothing.
		XHApplication application=XHApplication.getXHApplication();
		boolean  result = false;
		if (!application.isNetState()) {
			showShort("网络故障或未连接");
			result= true;
		}
		return result;
	}
}
