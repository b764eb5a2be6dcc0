/*
 * Sets up greenDAO for this app. The master registers the schedule DAO's class, and its config map
 * is what each new DaoSession copies. Two nested open helpers choose where the file lives: one
 * under the base database directory that creates the tables on first open, and one pointing at an
 * unpacked database whose tables already exist. Both helpers resolve their path through
 * getAbsolutePath, which makes the directory first.
 */
package com.xh.common.greendaodb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.xh.acbktch.greendao.DaoSession;
import com.xh.acbktch.greendao.ScheduleEntityDao;
import com.xh.writechineseteacher.util.FileUtil;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

import java.io.File;

/**
 * greenDAO 的 DaoMaster：注册各表的 Dao，数据库文件放在 SD 卡上
 */
public class MyDaoMaster extends AbstractDaoMaster {
    /**
     * The same number goes to the master and to both helpers, so all of them treat a file at
     * version 1 as current.
     */
    private static final int SCHEMA_VERSION = 1;

    /**
     * 创建所有表
     */
    private static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, the CREATE statement fails if the table already exists, so this
        // suits only a file that is really new.
        ScheduleEntityDao.createTable(db, ifNotExists);
    }

    public MyDaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public MyDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration adds this DAO's config to daoConfigMap, which every newSession call passes
        // to DaoSession.
        registerDaoClass(ScheduleEntityDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope by default: within one session, loading the same key returns the same
        // entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * 目录 + 文件名的绝对路径，目录不存在时先创建
     */
    private static String getAbsolutePath(String dir, String name) {
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            // Creating the directory here means the open helper later gets a path whose parent
            // already exists.
            dirFile.mkdirs();
        }
        return new File(dirFile, name).getAbsolutePath();
    }

    /**
     * 本地数据库：SD 卡上当前用户的数据库目录(FileUtil.getBaseDatabasePath())下的 name，首次打开时建表
     */
    public static class OpenSDCardDbHelper extends DatabaseOpenHelper {
        public OpenSDCardDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // The path is built before super runs, so the directory is in place before the helper
            // first opens the file.
            super(context, getAbsolutePath(FileUtil.getBaseDatabasePath(), name), factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Called only for a file whose version is still 0, so the tables are created without
            // IF NOT EXISTS.
            createAllTables(db, false);
        }
    }

    /**
     * 解压出来的现成数据库(filepath + dbFileName)，表已存在，onCreate/onUpgrade 保持默认的空实现
     */
    public static class UnZipDbHelper extends DatabaseOpenHelper {
        public UnZipDbHelper(Context context, String dbFileName, String filepath, SQLiteDatabase.CursorFactory factory) {
            super(context, getAbsolutePath(filepath, dbFileName), factory, SCHEMA_VERSION);
        }
    }
}
