/*
 * Opens the main database, named from trueName under a path built from schoolId and classId, and
 * writes entities into it. insertOrUpdateWithInnerClass stores a batch in one transaction, writing
 * each entity's nested object before the entity's own row when that object is itself an IDBEntity.
 */
package com.xh.writechineseteacher.model.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.xh.common.db.DBType;
import com.xh.common.db.IDBEntity;
import com.xh.common.db.dao.BaseDao;
import com.xh.writechineseteacher.model.db.InnerClassIDBEntity;
import com.xh.writechineseteacher.model.db.helper.MainDBHelper;

import java.util.List;

public class MainDao extends BaseDao {
    public MainDao(Context context, int schoolId, int classId, String trueName) {
        super(context,
                MainDBHelper.getDatabaseName(trueName),
                MainDBHelper.getDatabasePath(schoolId, classId),
                DBType.main);
    }

    @Override
    public String getCreateSQL() {
        // Only the TestBean table is created through this statement.
        return "create table if not exists TestBean(id integer primary key ,title varchar,path varchar,content varchar);";
    }

    /**
     * Returns false without writing when the list is null or empty or no database is open;
     * otherwise it returns true once the transaction commits. CONFLICT_REPLACE makes a row whose
     * key already exists replace the old one, so repeating a batch updates rows rather than
     * duplicating them.
     */
    public boolean insertOrUpdateWithInnerClass(List<? extends InnerClassIDBEntity> list) {
        if (list == null || list.size() == 0 || sqLiteDatabase == null)
            return false;
        boolean flag = false;
        synchronized (sqLiteDatabase) {
            sqLiteDatabase.beginTransaction();
            for (InnerClassIDBEntity entity : list) {
                if(entity.getInnerClass() instanceof IDBEntity){
                    sqLiteDatabase.insertWithOnConflict(((IDBEntity) entity.getInnerClass()).getTableName(),
                            null, ((IDBEntity) entity.getInnerClass()).getContentValues(),
                            SQLiteDatabase.CONFLICT_REPLACE);
                }
                sqLiteDatabase.insertWithOnConflict(entity.getTableName(), null, entity.getContentValues(), SQLiteDatabase.CONFLICT_REPLACE);
            }
            sqLiteDatabase.setTransactionSuccessful();
            sqLiteDatabase.endTransaction();
            flag = true;
        }
        return flag;
    }
}
