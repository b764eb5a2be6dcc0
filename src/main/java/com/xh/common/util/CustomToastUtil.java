/*
 * Thin static wrappers over CustomToast. The success, error and info variants pass 0, 1 and 2 as
 * the first argument. The plain variant calls the one-argument overload.
 */
package com.xh.common.util;

import com.xh.widget.CustomToast;

/**
 * 自定义Toast类
 */

public class CustomToastUtil {

    /**
     * 成功Toast
     * @param toastMsg 显示的Toast内容
     */
    public static void showSuccessToast(String toastMsg) {
        CustomToast.show(0, toastMsg);
    }

    /**
     * 错误Toast
     * @param toastMsg 显示的Toast内容
     */
    public static void showErrorToast(String toastMsg) {
        CustomToast.show(1, toastMsg);
    }

    /**
     * 提示Toast
     * @param toastMsg 显示的Toast内容
     */
    public static void showInfoToast(String toastMsg) {
        CustomToast.show(2, toastMsg);
    }

    /**
     * 普通Toast
     * @param toastMsg 显示的Toast内容
     */
    public static void showToast(String toastMsg) {
        CustomToast.show(toastMsg);
    }
}
