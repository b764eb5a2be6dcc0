/*
 * Request bean for the class list that adds a single String class id, null until set.
 */
package com.xh.writechineseteacher.model.db.parsebean.input;

/**
 * 获取班级列表接口助手
 */

public class TeacherClassListInput extends RequestBaseBean {

    private String sClassId;

    public String getSClassId() {
        return sClassId;
    }

    public void setSClassId(String sClassId) {
        this.sClassId = sClassId;
    }
}
