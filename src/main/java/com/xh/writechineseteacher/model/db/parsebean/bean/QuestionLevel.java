/*
 * Database row keyed by t, with an int level in v and a state value. getContentValues writes t and
 * v under the HO_ID and LEVEL column names for the QuestionLevel table.
 */
package com.xh.writechineseteacher.model.db.parsebean.bean;

import android.content.ContentValues;

import com.xh.common.db.IDBEntity;
import com.xh.common.db.annotation.PrimaryKey;

public class QuestionLevel implements IDBEntity {
    public static final String TABLE_NAME = "QuestionLevel";
    public static final String HO_ID = "t";
    public static final String LEVEL = "v";
    public static final String STATE = "state";
    @PrimaryKey
    private long t;
    private int v;
    private int state = 0;

    /**
     * The arguments come in the order id, state, level, while the fields are t, v, state, so the
     * third argument lands in v.
     */
    public QuestionLevel(long hoId, int state, int level) {
        this.t = hoId;
        this.state = state;
        this.v = level;
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    public ContentValues getContentValues() {
        ContentValues cv = new ContentValues();
        cv.put(HO_ID, t);
        cv.put(LEVEL, v);
        // state and the STATE column are left out of the map, so state is not written with the
        // row.
        return cv;
    }

    public long getT() {
        return t;
    }

    public void setT(long t) {
        this.t = t;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getV() {
        return v;
    }

    public void setV(int v) {
        this.v = v;
    }
}
