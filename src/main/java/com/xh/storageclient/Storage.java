/*
 * Entry point to native storage: the static block loads xh_common and then xh_storage when the
 * class is first used, and each method logs and forwards to a native call. KeyValue and XHFile
 * declare natives but load no library, so Storage must be initialized before they are used.
 */
package com.xh.storageclient;

import com.xh.logutils.Log;

public class Storage {
	static {
		System.loadLibrary("xh_common");
        System.loadLibrary("xh_storage");
	}

    public static int init(String packageName, int schoolId, int userId) {
        Log.d(Log.XH_STORAGE_TAG, "packageName=" + packageName + "\uff0c schoolId=" + schoolId + "\uff0cuserId="+ userId);

        // Only init adds the base code; the other int methods return native codes as they are, and
        // clear and destory drop theirs.
        return CommonUtils.addBaseCode(JNIInit(packageName, schoolId, userId));
    }

    public static String getStorageDir(DirType dirType) {
        Log.d(Log.XH_STORAGE_TAG, "dirType=" + dirType);

        return JNIGetStorageDir(dirType.getValue());
    }

    public static int addUnifyManageFile(String path) {
        Log.d(Log.XH_STORAGE_TAG, "path=" + path);

        return JNIAddUnifyManageFile(path);
    }

    public static int delUnifyManageFile(String path) {
        Log.d(Log.XH_STORAGE_TAG, "path=" + path);

        return JNIDelUnifyManageFile(path);
    }

    public static void clear(String condition) {
        Log.d(Log.XH_STORAGE_TAG, "condition=" + condition);

        JNIClear(condition);
    }

    public static void destory() {
        JNIDestory();
    }

    private static native int JNIInit(String packageName, int schoolId, int userId);
    private static native String JNIGetStorageDir(int dirType);
    private static native int JNIAddUnifyManageFile(String path);
    private static native int JNIDelUnifyManageFile(String path);
    private static native int JNIClear(String condition);
    private static native int JNIDestory();

}
