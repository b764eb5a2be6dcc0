// Stand-in for the maker's logutils library: tagged logging over android.util.Log.
package com.xh.logutils;

public class Log {
    public static final String XH_STORAGE_TAG = "XHStorage";

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }
}
