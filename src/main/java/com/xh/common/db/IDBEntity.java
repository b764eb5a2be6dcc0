package com.xh.common.db;

import android.content.ContentValues;

/**
 * 数据库bean基础接口
 *
 */
public interface IDBEntity {

    /**
     * 对象转映射的ContentValues
     *
     * @return ContentValues ContentValues
     */
    ContentValues getContentValues();

    /**
     * 获取对应表的名称
     *
     * @return String 表名
     */
    String getTableName();
}
