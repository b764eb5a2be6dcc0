/*
 * Defines the app's main SQLite database. The constructor passes a caller-chosen file name and
 * folder, plus the fixed DB_VERSION, to BaseDBHelper. onCreate builds the Book table from the
 * column-name constants that Book also uses in getContentValues, so the table and the entity's
 * rows share the same keys. The static helpers build the folder and file name that callers hand to
 * the constructor.
 */
package com.xh.writechineseteacher.model.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.xh.common.db.dbhelper.BaseDBHelper;
import com.xh.writechineseteacher.model.db.parsebean.bean.Book;

import java.io.File;

public class MainDBHelper extends BaseDBHelper {
    //数据库名字
    public static final String DB_NAME = "chinese_knowledge.db";
    //数据库版本
    public static final int DB_VERSION = 1;

    public MainDBHelper(Context context, String name, String path) {
        super(context, name, path, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only on first creation of the file. "if not exists" makes the statement harmless
        // when the Book table is already there.
        db.execSQL(BOOK_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Cases are keyed on the version being upgraded from. The only case, 0, does nothing, so
        // an upgrade currently changes no schema.
        if (oldVersion < newVersion) {
            switch (oldVersion) {
                case 0:
                    break;
            }
        }
    }

    //============================================建表语句===================================

    //老师表建表语句
    private static final String TEACHER_SQL = "create table if not exists Teacher("
            + "iUserId varchar primary key ,"
            + "sUserName varchar,"
            + "sUserSex varchar,"
            + "sPortrait varchar,"
            + "sSelfPhone varchar"
            + ");";

    //书籍表
    private static final String BOOK_SQL = "create table if not exists " + Book.TABLE_NAME + "("
            + "_id" + " integer primary key ,"
            + Book.I_QB_BANK_ID + " integer," //书籍题库
            + Book.BOOK_INTRO + " varchar," //介绍
            + Book.BOOK_NAME + " varchar," //书籍名字
            + Book.COVER_URL + " varchar," //封面
            + Book.GRADE_NAME + " varchar," //阶段
            + Book.QB_DOWN_URL + " varchar," //书籍下载地址
            + Book.QB_UPDATE_URL + " varchar," //书籍更新地址
            + Book.QB_VERSION + " varchar," //书籍版本
            + Book.QB_UPDATE_VERSION + " varchar," //书籍更新版本
            + Book.SORT_NAME + " varchar," //分类
            + Book.QB_BOOK_SIZE + " integer" //书籍大小
            + ");";

    /**
     * 获取存储数据库文件夹路径
     */
    public static String getDatabasePath(int schoolId, int customId) {
        // The result is one folder per customId under the school's base folder. For example,
        // customId 7 appends "7" and a separator to getBaseDatabasePath(schoolId).
        return getBaseDatabasePath(schoolId) + customId + File.separator;
    }

    /**
     * 生成数据库文件名字
     */
    public static String getDatabaseName(String customName) {
        // The result is the prefix plus the fixed name, so "abc_" gives
        // "abc_chinese_knowledge.db". A null prefix would yield "nullchinese_knowledge.db" by Java
        // string concatenation.
        return customName + DB_NAME;
    }
}
