/*
 * Opens an existing SQLite file at a given directory and name through BaseDBHelper, always at
 * version 1, and both lifecycle hooks are empty.
 */
package com.xh.writechineseteacher.model.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.xh.common.db.dbhelper.BaseDBHelper;

/**
 * 打开下载解压后的题库文件(path + name，如 getDownLoadDBDir(bookId) + "book")。
 * 题库是现成的，表(tblDesc、tblProblems)已存在，所以不建表也不升级。
 */
public class UnZipDBHelper extends BaseDBHelper {
    //数据库版本
    public static final int DB_VERSION = 1;

    /**
     * The version passed on is always DB_VERSION, so callers choose only the file.
     */
    public UnZipDBHelper(Context context, String name, String path) {
        super(context, name, path, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
