// Stand-in for the maker's sign-in platform provider: session notifications to the platform.
package com.xuehai.provider.core;

import android.content.Context;
import android.util.Log;

public class CPVDProcess {
    /**
     * Only logs; context may be null.
     */
    public static void sessionFailed(Context context) {
        Log.w("CPVDProcess", "sessionFailed from " + (context == null ? "null" : context.getClass().getName()));
    }
}
