/*
 * Maps ScheduleEntity objects to rows of the "Schedule" SQLite table through greenDAO's
 * AbstractDao, which calls these hooks during insert, update, load and delete. Writes go through
 * bindValues, which fills statement slots 1 to 11 in column order. Reads go through readEntity,
 * which takes cursor columns offset+0 to offset+10 in that same order. The Properties ordinals,
 * the CREATE TABLE column order, the bind indexes and the cursor offsets must therefore stay
 * aligned. The Long id is the key: it is null before insert and is filled from the SQLite row id
 * by updateKeyAfterInsert.
 */
package com.xh.acbktch.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.xh.writechineseteacher.model.db.parsebean.bean.ScheduleEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "Schedule".
*/
public class ScheduleEntityDao extends AbstractDao<ScheduleEntity, Long> {

    /**
     * Table name without quotes; the SQL statements below write it quoted.
     */
    public static final String TABLENAME = "Schedule";

    /**
     * Properties of entity ScheduleEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property holds an ordinal, a Java type, a field name, a primary-key flag and a
         * column name. The ordinal equals the cursor offset used in readEntity and is one less
         * than the bind index. Id is the only primary key here, mapped to "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SClassId = new Property(1, String.class, "sClassId", false, "S_CLASS_ID");
        public final static Property SClassName = new Property(2, String.class, "sClassName", false, "S_CLASS_NAME");
        /**
         * Properties typed int.class pair with INTEGER NOT NULL columns and are always bound,
         * never skipped as null.
         */
        public final static Property IStuId = new Property(3, int.class, "iStuId", false, "I_STU_ID");
        public final static Property SStuName = new Property(4, String.class, "sStuName", false, "S_STU_NAME");
        public final static Property SStuSex = new Property(5, String.class, "sStuSex", false, "S_STU_SEX");
        public final static Property SSelfPhone = new Property(6, String.class, "sSelfPhone", false, "S_SELF_PHONE");
        public final static Property SGrade = new Property(7, String.class, "sGrade", false, "S_GRADE");
        public final static Property IDoState = new Property(8, int.class, "iDoState", false, "I_DO_STATE");
        public final static Property IState = new Property(9, int.class, "iState", false, "I_STATE");
        public final static Property IRequestId = new Property(10, int.class, "iRequestId", false, "I_REQUEST_ID");
    };


    public ScheduleEntityDao(DaoConfig config) {
        super(config);
    }
    
    public ScheduleEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, "CREATE TABLE \"Schedule\"" becomes "CREATE TABLE IF NOT EXISTS
        // \"Schedule\"". The same prefix also goes on the index statement, so a repeated call
        // fails on neither statement.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY makes the column SQLite's rowid, so an insert with no id bound
        // gets a new row id. The unique index that follows rejects a second row with the same
        // S_CLASS_ID and I_STU_ID, though SQLite treats NULL class ids as distinct.
        db.execSQL("CREATE TABLE " + constraint + "\"Schedule\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"S_CLASS_ID\" TEXT," + // 1: sClassId
                "\"S_CLASS_NAME\" TEXT," + // 2: sClassName
                "\"I_STU_ID\" INTEGER NOT NULL ," + // 3: iStuId
                "\"S_STU_NAME\" TEXT," + // 4: sStuName
                "\"S_STU_SEX\" TEXT," + // 5: sStuSex
                "\"S_SELF_PHONE\" TEXT," + // 6: sSelfPhone
                "\"S_GRADE\" TEXT," + // 7: sGrade
                "\"I_DO_STATE\" INTEGER NOT NULL ," + // 8: iDoState
                "\"I_STATE\" INTEGER NOT NULL ," + // 9: iState
                "\"I_REQUEST_ID\" INTEGER NOT NULL );"); // 10: iRequestId
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_Schedule_S_CLASS_ID_I_STU_ID ON Schedule"
                + " (\"S_CLASS_ID\" ASC,\"I_STU_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws from execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Schedule\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ScheduleEntity entity) {
        // Statements are reused across entities. Clearing first makes a skipped null field bind as
        // NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves slot 1 NULL, so SQLite assigns the row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String sClassId = entity.getSClassId();
        if (sClassId != null) {
            stmt.bindString(2, sClassId);
        }
 
        String sClassName = entity.getSClassName();
        if (sClassName != null) {
            stmt.bindString(3, sClassName);
        }
        // Primitive int fields have no null case and are bound unconditionally.
        stmt.bindLong(4, entity.getIStuId());
 
        String sStuName = entity.getSStuName();
        if (sStuName != null) {
            stmt.bindString(5, sStuName);
        }
 
        String sStuSex = entity.getSStuSex();
        if (sStuSex != null) {
            stmt.bindString(6, sStuSex);
        }
 
        String sSelfPhone = entity.getSSelfPhone();
        if (sSelfPhone != null) {
            stmt.bindString(7, sSelfPhone);
        }
 
        String sGrade = entity.getSGrade();
        if (sGrade != null) {
            stmt.bindString(8, sGrade);
        }
        // Slots 9 to 11 are I_DO_STATE, I_STATE and I_REQUEST_ID, matching ordinals 8 to 10.
        stmt.bindLong(9, entity.getIDoState());
        stmt.bindLong(10, entity.getIState());
        stmt.bindLong(11, entity.getIRequestId());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ScheduleEntity entity) {
        // Same bindings for Android's SQLiteStatement; the two overloads must be changed together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String sClassId = entity.getSClassId();
        if (sClassId != null) {
            stmt.bindString(2, sClassId);
        }
 
        String sClassName = entity.getSClassName();
        if (sClassName != null) {
            stmt.bindString(3, sClassName);
        }
        stmt.bindLong(4, entity.getIStuId());
 
        String sStuName = entity.getSStuName();
        if (sStuName != null) {
            stmt.bindString(5, sStuName);
        }
 
        String sStuSex = entity.getSStuSex();
        if (sStuSex != null) {
            stmt.bindString(6, sStuSex);
        }
 
        String sSelfPhone = entity.getSSelfPhone();
        if (sSelfPhone != null) {
            stmt.bindString(7, sSelfPhone);
        }
 
        String sGrade = entity.getSGrade();
        if (sGrade != null) {
            stmt.bindString(8, sGrade);
        }
        stmt.bindLong(9, entity.getIDoState());
        stmt.bindLong(10, entity.getIState());
        stmt.bindLong(11, entity.getIRequestId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the entity's columns start partway into a wider cursor row. With offset
        // 5, _id is read from column 5 and I_REQUEST_ID from column 15.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ScheduleEntity readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order. Nullable columns become null via isNull,
        // while the NOT NULL int columns are read with getInt directly.
        ScheduleEntity entity = new ScheduleEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sClassId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sClassName
            cursor.getInt(offset + 3), // iStuId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sStuName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sStuSex
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // sSelfPhone
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // sGrade
            cursor.getInt(offset + 8), // iDoState
            cursor.getInt(offset + 9), // iState
            cursor.getInt(offset + 10) // iRequestId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ScheduleEntity entity, int offset) {
        // Overwrites every field of an existing instance in place, using the same offsets as the
        // constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSClassId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSClassName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIStuId(cursor.getInt(offset + 3));
        entity.setSStuName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSStuSex(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSSelfPhone(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSGrade(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIDoState(cursor.getInt(offset + 8));
        entity.setIState(cursor.getInt(offset + 9));
        entity.setIRequestId(cursor.getInt(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ScheduleEntity entity, long rowId) {
        // The row id SQLite returns becomes the entity's id, so hasKey turns true after insert.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ScheduleEntity entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ScheduleEntity entity) {
        // Returns false until an id is set, for example before the first insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows AbstractDao to update existing rows of this table.
        return true;
    }
    
}
