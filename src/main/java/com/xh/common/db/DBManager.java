package com.xh.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.xh.common.db.dbhelper.BaseDBHelper;
import com.xh.writechineseteacher.model.db.helper.MainDBHelper;
import com.xh.writechineseteacher.model.db.helper.TestDBHelper;
import com.xh.writechineseteacher.model.db.helper.UnZipDBHelper;

import java.util.HashMap;

/**
 * 数据库管理器
 *
 */
public class DBManager {
    public static DBManager instance;
    // SQLite数据库
    private static HashMap<String, SQLiteDatabase> cacheManagers = new HashMap();

    private DBManager() {

    }

    /**
     * 获取数据库管理器类单例
     *
     * @return DBManager
     */
    public static DBManager getInstance() {
        if (instance == null) {
            instance = new DBManager();
        }
        return instance;
    }

    /**
     * 获取SqliteDatabase
     *
     * @param context 上下文
     * @param uid     数据库名称
     * @param dbPath  数据库文件路径
     * @param type    获取数据库类型
     * @return SqliteDatabase
     */
    public synchronized SQLiteDatabase getSqliteDatabase(Context context, String uid, String dbPath, DBType type) {
        // Cache key is path followed by name, e.g. "/a/" + "u1" gives "/a/u1", so the same pair
        // always gets one shared handle.
        SQLiteDatabase db = cacheManagers.get(dbPath + uid);
        if (db == null) {
            // Only a cache miss builds a helper. A type not covered by the switch returns null and
            // caches nothing.
            db = initDBHelper(context, uid, dbPath, type);
        }
        return db;
    }

    /**
     * 初始化Helper
     *
     * @param context    上下文
     * @param uid        数据库名称
     * @param dbPath     数据库文件路径
     * @param type       获取数据库类型
     * @return SQLiteDatabase         返回类型
     */
    private synchronized SQLiteDatabase initDBHelper(Context context, String uid, String dbPath, DBType type) {
        SQLiteDatabase db = null;
        BaseDBHelper helper = null;
        switch (type) {
            case test:
                helper = new TestDBHelper(context, uid, dbPath);
                break;
            case main:
                helper = new MainDBHelper(context, uid, dbPath);
                break;
            case UnZip:
                helper = new UnZipDBHelper(context, uid, dbPath);
                break;
        }
        if (helper != null) {
            // Cached before returning, so later calls with this key skip helper creation.
            cacheManagers.put(dbPath + uid, helper.getWritableDatabase());
            db = helper.getWritableDatabase();
        }
        return db;
    }

    /**
     * Drops the cached handle of a database file that was replaced on disk (a book unzipped again),
     * so the next request opens the new file. The old handle stays open for whoever still holds it.
     */
    public synchronized void forget(String dbPath, String uid) {
        cacheManagers.remove(dbPath + uid);
    }

    /**
     * 关闭所有数据库
     *
     * @return void       返回类型
     */
    public synchronized void closeAllDB() {
        SQLiteDatabase db;
        for (Object o : cacheManagers.keySet()) {
            db = cacheManagers.get(o);
            // Handles already closed elsewhere are skipped rather than closed again.
            if (db.isOpen())
                db.close();
        }
        // Clearing after closing means the next request opens the database again through a new
        // helper.
        cacheManagers.clear();
    }
}
