// Stand-in for the maker's xhcore library: logging over android.util.Log.
package com.xh.xhcore.common.util;

import android.util.Log;

public class XHLog {
    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
