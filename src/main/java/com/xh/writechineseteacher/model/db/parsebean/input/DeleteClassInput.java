/*
 * Request bean naming, by String id, the class to delete; sClassId stays null until set.
 */
package com.xh.writechineseteacher.model.db.parsebean.input;

/**
 * 删除班级接口
 */

public class DeleteClassInput extends RequestBaseBean{

    private String sClassId;
//班级ID，确定一个学校的一个班级。

    public String getSClassId() {
        return sClassId;
    }

    public void setSClassId(String sClassId) {
        this.sClassId = sClassId;
    }
}
