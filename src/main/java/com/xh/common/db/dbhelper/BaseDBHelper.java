/*
 * Abstract base for SQLite helpers built on SQLiteSDCardHelper: subclasses must supply onCreate
 * and onUpgrade, while the static getBaseDatabasePath builds a directory under external storage
 * keyed by a numeric code.
 */
package com.xh.common.db.dbhelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.xh.common.base.XHApplication;

import java.io.File;

/**
 * 封装数据库表的Helper,子类当成一个表的帮助类
 * BaseDBHelper 由于是异步回调可能造成多线程，有可能会出现新的helper已经把database打开 但是旧的helper执行完关闭之后
 * 再次访问这个已经不存在的database会报 attempt to re-open an already-closed object
 * 此时就得创建新的helper 待测试
 *
 */
public abstract class BaseDBHelper extends
        SQLiteSDCardHelper {

    /**
     * base文件夹的名字
     */
    public static final String DIR_DATABASE = "databases_sqlcrypt";

    public static final String DIR_XUEHAI = "xuehai";


    /**
     * Name, path and version go straight to SQLiteSDCardHelper.
     */
    public BaseDBHelper(Context context, String name, String path,
                        int version) {
        super(context, name, path, version);
    }

    /**
     * @return base目录
     */
    public static String getBaseDatabasePath(int code) {
        // Requires XHApplication.getXHApplication() to return a live application here, since its
        // package name ends the path.
        File sdcardDir = Environment.getExternalStorageDirectory();
        StringBuffer dbfileSBuffer = new StringBuffer();
        // The result is <external storage>/xuehai/<code>/databases_sqlcrypt/<package>/ and ends in
        // a separator, so a file name can be appended directly; code 5 gives
        // .../xuehai/5/databases_sqlcrypt/<package>/.
        dbfileSBuffer.append(sdcardDir.getPath())
                .append(File.separator).append(DIR_XUEHAI).append(File.separator)
                .append(code + "").append(File.separator).append(DIR_DATABASE)
                .append(File.separator).append(XHApplication.getXHApplication().getPackageName()).append(File.separator);
        return dbfileSBuffer.toString();
    }

    /***
     * 创建数据库
     */
    @Override
    public abstract void onCreate(SQLiteDatabase db);

    @Override
    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion,
                                   int newVersion);
}
