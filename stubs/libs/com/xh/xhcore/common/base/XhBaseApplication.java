// Stand-in for the maker's xhcore library: base Application holding the common request values.
package com.xh.xhcore.common.base;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.UUID;

/**
 * onCreate fills sUUID (a per-install id kept in shared preferences), sPackageName, sVersionName
 * and sAppId (= getC()) before returning.
 */
public abstract class XhBaseApplication extends Application {
    public static String sSessionId;
    public static String sUserId;
    public static String sUUID;
    public static String sPackageName;
    public static String sVersionName;
    public static String sAppId;

    private static XhBaseApplication sInstance;

    protected HashMap<String, String> mUrlRootMap;

    public abstract String getM();

    public abstract String getS();

    public abstract String getC();

    public abstract void initRootUrlMap();

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        sPackageName = getPackageName();
        try {
            sVersionName = getPackageManager().getPackageInfo(sPackageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            sVersionName = "";
        }
        SharedPreferences prefs = getSharedPreferences("xhcore", MODE_PRIVATE);
        sUUID = prefs.getString("uuid", null);
        if (sUUID == null) {
            sUUID = UUID.randomUUID().toString();
            prefs.edit().putString("uuid", sUUID).apply();
        }
        sAppId = getC();
    }

    /**
     * The running application, or null before onCreate.
     */
    public static XhBaseApplication getInstance() {
        return sInstance;
    }

    /**
     * Fallback base URLs per service type; filled by initRootUrlMap() on first use if still null.
     */
    public HashMap<String, String> getUrlRootMap() {
        if (mUrlRootMap == null) {
            initRootUrlMap();
        }
        return mUrlRootMap;
    }
}
