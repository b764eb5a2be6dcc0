/*
 * Database entity for the StudentClass table, keyed by iClassId. getContentValues maps both fields
 * to the columns named by CLASS_ID and CLASS_NAME, which match the field names.
 */
package com.xh.writechineseteacher.model.db.parsebean.bean;

import android.content.ContentValues;

import com.xh.common.db.IDBEntity;
import com.xh.common.db.annotation.PrimaryKey;

public class StudentClass implements IDBEntity {
    public static final String TABLE_NAME = "StudentClass";
    public static final String CLASS_ID = "iClassId";
    public static final String CLASS_NAME = "sClassName";
    //班级id，班级名称
    @PrimaryKey
    private String iClassId;
    private String sClassName;

    /**
     * The only constructor takes both values, so every instance built with new starts with an id
     * and a name, though either may be null.
     */
    public StudentClass(String iClassId, String sClassName) {
        this.iClassId = iClassId;
        this.sClassName = sClassName;
    }

    @Override
    public ContentValues getContentValues() {
        ContentValues cv = new ContentValues();
        // The id goes in as a string despite its i prefix.
        cv.put(CLASS_ID, this.iClassId);
        cv.put(CLASS_NAME, this.sClassName);
        return cv;
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    public String getiClassId() {
        return iClassId;
    }

    public void setiClassId(String iClassId) {
        this.iClassId = iClassId;
    }

    public String getsClassName() {
        return sClassName;
    }

    public void setsClassName(String sClassName) {
        this.sClassName = sClassName;
    }
}
