/*
 * Request bean naming, by String id, the class a teacher ends.
 */
package com.xh.writechineseteacher.model.db.parsebean.input;

/**
 * 教师结束班级接口
 */

public class PigeonholeClassInput extends RequestBaseBean{

    private String sClassId;

    public String getSClassId() {
        return sClassId;
    }

    public void setSClassId(String sClassId) {
        this.sClassId = sClassId;
    }
}
