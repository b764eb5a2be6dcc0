// Stand-in for the maker's xhcore library: facts about the running app.
package com.xh.xhcore.common.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.xh.xhcore.common.base.XhBaseApplication;

/**
 * Uses the application from XhBaseApplication.getInstance(); 0 / null before it is created.
 */
public class XHAppUtil {
    @SuppressWarnings("deprecation")
    public static int getVersionCode() {
        Context app = XhBaseApplication.getInstance();
        if (app == null) {
            return 0;
        }
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getPackageName() {
        Context app = XhBaseApplication.getInstance();
        return app == null ? null : app.getPackageName();
    }
}
