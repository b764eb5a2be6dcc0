/*
 * Opens a SQLite file at a chosen directory and file name and keeps it open for later calls. On
 * the first open it stamps the file with a schema version, calling the subclass's onCreate for a
 * new file or onUpgrade for an older one. Subclasses supply only those two hooks, and callers
 * reach the database through getWritableDatabase.
 */
package com.xh.common.db.dbhelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * 与 SQLiteOpenHelper 相同，但数据库文件放在指定目录(path + name)，如 SD 卡上。
 * 版本记录在 user_version：为 0 时调用 onCreate，低于 version 时调用 onUpgrade；
 * 打开后的数据库会被缓存，重复调用返回同一个对象。
 */
public abstract class SQLiteSDCardHelper {
    private final String mName;
    private final String mPath;
    private final int mNewVersion;

    /**
     * Cached open database; it is set only after opening and any create or upgrade step have
     * succeeded.
     */
    private SQLiteDatabase mDatabase;
    /**
     * True only while getWritableDatabase is running, so that a hook calling back into it fails
     * fast instead of opening the file a second time.
     */
    private boolean mIsInitializing = false;

    /**
     * @param context 上下文(文件位置由 path 决定，不使用应用的 databases 目录)
     * @param name    数据库文件名
     * @param path    数据库文件所在目录
     * @param version 数据库版本(>= 1)
     */
    public SQLiteSDCardHelper(Context context, String name, String path, int version) {
        if (version < 1) {
            throw new IllegalArgumentException("Version must be >= 1, was " + version);
        }
        mName = name;
        mPath = path;
        mNewVersion = version;
    }

    /**
     * 打开(不存在时创建)可读写的数据库
     */
    public synchronized SQLiteDatabase getWritableDatabase() {
        // The cached handle is reused only while it is still open and writable; otherwise the file
        // is opened again.
        if (mDatabase != null && mDatabase.isOpen() && !mDatabase.isReadOnly()) {
            return mDatabase;
        }
        if (mIsInitializing) {
            throw new IllegalStateException("getWritableDatabase called recursively");
        }
        SQLiteDatabase db = null;
        mIsInitializing = true;
        try {
            File dir = new File(mPath);
            // The directory is created first because openOrCreateDatabase creates only the file,
            // not missing parent directories.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            db = SQLiteDatabase.openOrCreateDatabase(new File(dir, mName).getPath(), null);
            int version = db.getVersion();
            // 比 mNewVersion 新的文件(如下载的题库)保持原样
            if (version < mNewVersion) {
                // Creating or upgrading and writing the new version share one transaction, so if a
                // hook throws the version stays unchanged and the step runs again on the next
                // call. For example, a new file reads 0, gets onCreate, then is stamped with
                // mNewVersion.
                db.beginTransaction();
                try {
                    if (version == 0) {
                        onCreate(db);
                    } else {
                        onUpgrade(db, version, mNewVersion);
                    }
                    db.setVersion(mNewVersion);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }
            mDatabase = db;
            return db;
        } finally {
            mIsInitializing = false;
            // On any failure, a database that was opened but never cached is closed here so the
            // file handle does not leak.
            if (db != null && db != mDatabase) {
                db.close();
            }
        }
    }

    /**
     * 创建数据库
     */
    public abstract void onCreate(SQLiteDatabase db);

    /**
     * 升级数据库
     */
    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
