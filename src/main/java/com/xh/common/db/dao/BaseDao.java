package com.xh.common.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.xh.common.db.DBManager;
import com.xh.common.db.DBType;
import com.xh.common.db.IDBEntity;

import java.util.List;

/**
 * 根据实际业务需要自行实现下面方法
 */
public abstract class BaseDao {
    //SQL_对应表名
    public static String SQL_CREATE_TABLE;

    // SQLiteDatabase
    protected SQLiteDatabase sqLiteDatabase;

    public BaseDao(Context context, String uid, String dbPath, DBType type) {
        // The field is static, so each constructed dao overwrites it and the last one wins.
        // getCreateSQL runs before subclass field initializers, so it must not rely on instance
        // fields.
        SQL_CREATE_TABLE = getCreateSQL();
        // Daos with the same path and name share one cached handle.
        sqLiteDatabase = DBManager.getInstance().getSqliteDatabase(context, uid, dbPath, type);
    }

    /**
     * 获取创建数据表SQL
     *
     * @return SQL
     */
    public abstract String getCreateSQL();

    /**
     * 更新或添加一条记录
     *
     * @param iEntity IEntity
     * @return boolean true
     */
    public boolean insertOrUpdate(IDBEntity iEntity) {
        boolean result = false;
        if (iEntity != null && sqLiteDatabase != null) {
            // Locking on the shared handle serializes writes from every dao using this database.
            synchronized (sqLiteDatabase) {
                sqLiteDatabase.beginTransaction();
                try {
                    // CONFLICT_REPLACE removes a row that clashes on a unique or primary key and
                    // inserts the new values, so this also acts as update.
                    sqLiteDatabase.insertWithOnConflict(iEntity.getTableName(), null, iEntity.getContentValues(), SQLiteDatabase.CONFLICT_REPLACE);
                    sqLiteDatabase.setTransactionSuccessful();
                } finally {
                    sqLiteDatabase.endTransaction();
                }
                result = true;
            }
        }
        // Reflects only the null checks, not the row id returned by the insert.
        return result;
    }

    /**
     * 更新或添加多条记录
     *
     * @param iEntitys List<? extends IEntity>
     * @return boolean true
     */
    public boolean insertOrUpdate(List<? extends IDBEntity> iEntitys) {
        boolean result = false;
        // An empty list returns false without starting a transaction.
        if (iEntitys != null && iEntitys.size() != 0 && sqLiteDatabase != null) {
            synchronized (sqLiteDatabase) {
                // A single transaction covers the whole list, so all rows commit together.
                sqLiteDatabase.beginTransaction();
                try {
                    for (IDBEntity iEntity : iEntitys) {
                        sqLiteDatabase.insertWithOnConflict(iEntity.getTableName(), null, iEntity.getContentValues(), SQLiteDatabase.CONFLICT_REPLACE);
                    }
                    sqLiteDatabase.setTransactionSuccessful();
                } finally {
                    sqLiteDatabase.endTransaction();
                }
                result = true;
            }
        }
        return result;
    }

    /**
     * 更新字段
     *
     * @param table       The table to update in
     * @param values      A map from column names to new column values. null is a
     *                    valid value that will be translated to NULL.
     * @param whereClause the optional WHERE clause to apply when updating.
     *                    Passing null will update all rows.
     * @param whereArgs   You may include ?s in the where clause, which
     *                    will be replaced by the values from whereArgs. The values
     *                    will be bound as Strings.
     * @return the number of rows affected
     */
    public synchronized int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        // -1 means values or the database was null. Otherwise this is the affected row count, 0
        // when nothing matched.
        int result = -1;
        if (values != null && sqLiteDatabase != null) {
            synchronized (sqLiteDatabase) {
                sqLiteDatabase.beginTransaction();
                try {
                    // A null whereClause updates every row.
                    result = sqLiteDatabase.update(table, values, whereClause, whereArgs);
                    sqLiteDatabase.setTransactionSuccessful();
                } finally {
                    sqLiteDatabase.endTransaction();
                }
            }
        }
        return result;
    }


    /**
     * 删除
     *
     * @param table       The table to delete from
     * @param whereClause the optional WHERE clause to apply when deleting.
     *                    Passing null will delete all rows.
     * @param whereArgs   You may include ?s in the where clause, which
     *                    will be replaced by the values from whereArgs. The values
     *                    will be bound as Strings.
     * @return true if the delete was executed
     */
    public synchronized boolean delete(String table, String whereClause, String[] whereArgs) {
        boolean result = false;
        if (sqLiteDatabase == null) {
            result = false;
        } else {
            synchronized (sqLiteDatabase) {
                sqLiteDatabase.beginTransaction();
                try {
                    // A null whereClause deletes every row. The true result means the statement ran,
                    // not that any row was removed.
                    sqLiteDatabase.delete(table, whereClause, whereArgs);
                    sqLiteDatabase.setTransactionSuccessful();
                } finally {
                    sqLiteDatabase.endTransaction();
                }
                result = true;
            }
        }
        return result;
    }
}
