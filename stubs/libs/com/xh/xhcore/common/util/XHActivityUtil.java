// Stand-in for the maker's xhcore library: activity navigation helper.
package com.xh.xhcore.common.util;

import android.app.Activity;
import android.content.Intent;

public class XHActivityUtil {
    /**
     * Starts target from the given activity; finishes the caller when finishCurrent is true.
     */
    public static void startActivity(Activity from, Class<?> target, boolean finishCurrent) {
        from.startActivity(new Intent(from, target));
        if (finishCurrent) {
            from.finish();
        }
    }
}
