package com.xh.common.greendaodb;

import android.content.Context;

import com.xh.acbktch.greendao.DaoSession;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * @Description: 数据库管理工具类
 */
public class DBCore {

    private static final String DEFAULT_DB_NAME = "main.db";

    //GreenDao

    private static MyDaoMaster daoMaster;

    // 数据库名称
    private static String DB_NAME;

    // DaoSession，保存数据库对象
    private static DaoSession daoSession;

    private static MyDaoMaster.OpenSDCardDbHelper helper;

    // The last "tempDb" helper, closed when the next one is opened.
    private static MyDaoMaster.UnZipDbHelper unZipDbHelper;

    private static Context mContext;


    /**
     * 初始化
     *
     * @param context 上下文文
     */
    public static void init(Context context) {
        init(context, DEFAULT_DB_NAME);
    }

    /**
     * 初始化
     *
     * @param context 上下文文
     * @param dbName  数据库名字
     */
    public static void init(Context context, String dbName) {
        if (context == null) {
            throw new IllegalArgumentException("context can't be null");
        }
        // Keeps the application context so the static field does not hold an activity.
        mContext = context.getApplicationContext();
        DB_NAME = dbName;
    }

    /**
     * 获取DaoMaster
     *
     * @return DaoMaster
     */
    public static MyDaoMaster getDaoMaster() {
        // init must run first, otherwise mContext and DB_NAME are still null here.
        if (daoMaster == null) {
            // This local variable shadows the static helper field, so getBaseDao builds its own
            // helper for "LocalDb".
            MyDaoMaster.OpenSDCardDbHelper helper = new MyDaoMaster.OpenSDCardDbHelper(mContext, DB_NAME, null);
            daoMaster = new MyDaoMaster(helper.getWritableDatabase());
        }
        return daoMaster;
    }


    /**
     * @param type       数据库类型
     * @param dbFileName 数据库名称
     * @param filepath   数据库所在文件地址
     * @return BaseDao
     */
    public static BaseDao getBaseDao(String type, String dbFileName, String filepath) {
        BaseDao baseDao = null;
        // Type strings are matched case-sensitively, and any other value returns null. Each
        // "tempDb" call opens a new helper and closes the previous one, while "LocalDb" reuses one.
        if ("tempDb".equals(type)) {
            if (unZipDbHelper != null) {
                unZipDbHelper.close();
            }
            unZipDbHelper = new MyDaoMaster.UnZipDbHelper(mContext, dbFileName, filepath, null);
            baseDao = new BaseDao(unZipDbHelper.getWritableDatabase());
        } else if ("LocalDb".equals(type)) {
            if (helper == null) {
                helper = new MyDaoMaster.OpenSDCardDbHelper(mContext, DB_NAME, null);
            }
            baseDao = new BaseDao(helper.getWritableDatabase());
        }
        return baseDao;
    }

    /**
     * 获取DaoSession
     *
     * @return DaoSession
     */
    public static DaoSession getDaoSession() {
        if (daoSession == null) {
            if (daoMaster == null) {
                daoMaster = getDaoMaster();
            }
            // One session is created and reused by all callers.
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }


    /**
     * 开启调试SQL日志
     */
    public static void enableQueryBuilderLog() {
        //开启查询构造器的日志
        QueryBuilder.LOG_SQL = true;
        // These are static globals, so SQL and bound values are logged for every QueryBuilder
        // query.
        QueryBuilder.LOG_VALUES = true;
    }
}
