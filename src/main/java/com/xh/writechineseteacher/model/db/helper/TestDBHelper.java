/*
 * Opens a database with the same file-name constant and version as MainDBHelper, but creates only
 * a Teacher table keyed by a varchar user id. Its path and name helpers are identical to
 * MainDBHelper's, so the same schoolId, customId and prefix resolve to the same file.
 */
package com.xh.writechineseteacher.model.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.xh.common.db.dbhelper.BaseDBHelper;

import java.io.File;

@Deprecated
public class TestDBHelper extends BaseDBHelper {
    //数据库名字
    public static final String DB_NAME = "chinese_knowledge.db";
    //数据库版本
    public static final int DB_VERSION = 1;

    public TestDBHelper(Context context, String name, String path) {
        super(context, name, path, DB_VERSION);
    }

    /**
     * Creates just the Teacher table. "if not exists" avoids an error when the table is already
     * present.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        //老师表建表语句
        db.execSQL("create table if not exists Teacher("
                + "iUserId varchar primary key ,"
                + "sUserName varchar,"
                + "sUserSex varchar,"
                + "sPortrait varchar,"
                + "sSelfPhone varchar"
                + ");");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The only upgrade case, 0, performs no steps, so moving between versions leaves the
        // schema unchanged.
        if (oldVersion < newVersion) {
            switch (oldVersion) {
                case 0:
                    break;
            }
        }
    }

    /**
     * 获取存储数据库文件夹路径
     */
    public static String getDatabasePath(int schoolId, int customId) {
        // This is the same folder rule as MainDBHelper: the school's base folder, then customId,
        // then a separator.
        return getBaseDatabasePath(schoolId) + customId + File.separator;
    }

    /**
     * 生成数据库文件名字
     */
    public static String getDatabaseName(String customName) {
        // The prefix is prepended to DB_NAME, for example "t_" gives "t_chinese_knowledge.db".
        return customName + DB_NAME;
    }
}
