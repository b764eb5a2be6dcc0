/*
 * Lets an entity expose a nested object, which MainDao.insertOrUpdateWithInnerClass also stores
 * when that object is an IDBEntity.
 */
package com.xh.writechineseteacher.model.db;

import android.content.ContentValues;

import com.xh.common.db.IDBEntity;

/**
 * 表里面有属性为外部对象，可以继承此接口。方便操作
 */
public interface InnerClassIDBEntity extends IDBEntity {

    Object getInnerClass();

    @Override
    String getTableName();

    @Override
    ContentValues getContentValues();

}
