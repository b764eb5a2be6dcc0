/*
 * Its constructor receives an SQLiteDatabase and stores no field.
 */
package com.xh.common.greendaodb;

import android.database.sqlite.SQLiteDatabase;

public class BaseDao {

    public BaseDao(SQLiteDatabase db) {
    }
}
