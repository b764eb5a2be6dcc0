/*
 * Database entity for the Type table, keyed by tr_sort_id. getContentValues writes the three
 * fields under columns named exactly as the fields.
 */
package com.xh.writechineseteacher.model.db.parsebean.bean;

import android.content.ContentValues;

import com.xh.common.db.IDBEntity;
import com.xh.common.db.annotation.PrimaryKey;

public class Type implements IDBEntity {
    @PrimaryKey
    private String tr_sort_id;
    private String tr_sort_name;
    /**
     * The order value is a String, so comparing it in Java is lexicographic: "10" comes before
     * "9".
     */
    private String tr_sort_ord;

    @Override
    public ContentValues getContentValues() {
        ContentValues cv = new ContentValues();
        cv.put("tr_sort_id", this.tr_sort_id);
        cv.put("tr_sort_name", this.tr_sort_name);
        cv.put("tr_sort_ord", this.tr_sort_ord);
        return cv;
    }

    @Override
    public String getTableName() {
        return "Type";
    }

    public String getTr_sort_id() {
        return tr_sort_id;
    }

    public void setTr_sort_id(String tr_sort_id) {
        this.tr_sort_id = tr_sort_id;
    }

    public String getTr_sort_name() {
        return tr_sort_name;
    }

    public void setTr_sort_name(String tr_sort_name) {
        this.tr_sort_name = tr_sort_name;
    }

    public String getTr_sort_ord() {
        return tr_sort_ord;
    }

    public void setTr_sort_ord(String tr_sort_ord) {
        this.tr_sort_ord = tr_sort_ord;
    }
}
