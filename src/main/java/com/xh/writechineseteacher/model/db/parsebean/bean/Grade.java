/*
 * Grade entity for the common database layer, with an id as primary key, a name and an ordering
 * value, all strings. getContentValues writes all three under literal column names into table
 * "Grade". Because the order is a string, text sorting puts "10" before "2".
 */
package com.xh.writechineseteacher.model.db.parsebean.bean;

import android.content.ContentValues;

import com.xh.common.db.IDBEntity;
import com.xh.common.db.annotation.PrimaryKey;

/**
 * 年级实体（自定义）
 */

public class Grade implements IDBEntity {

    //主键 年级ID
    @PrimaryKey
    private String tr_nj_id;
    //年级名称
    private String tr_nj_name;
    //年级的排序 ord为排序
    private String tr_nj_ord;

    @Override
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        // Unlike Book, the primary key is written here. The caller must set tr_nj_id before
        // saving, and a null id is put as a null value.
        values.put("tr_nj_id", tr_nj_id);
        values.put("tr_nj_name", tr_nj_name);
        values.put("tr_nj_ord", tr_nj_ord);
        return values;
    }

    @Override
    public String getTableName() {
        // This is a literal rather than a constant, so it must be kept in step with wherever the
        // Grade table is created.
        return "Grade";
    }

    public String getTr_nj_id() {
        return tr_nj_id;
    }

    public void setTr_nj_id(String tr_nj_id) {
        this.tr_nj_id = tr_nj_id;
    }

    public String getTr_nj_name() {
        return tr_nj_name;
    }

    public void setTr_nj_name(String tr_nj_name) {
        this.tr_nj_name = tr_nj_name;
    }

    public String getTr_nj_ord() {
        return tr_nj_ord;
    }

    public void setTr_nj_ord(String tr_nj_ord) {
        this.tr_nj_ord = tr_nj_ord;
    }
}
