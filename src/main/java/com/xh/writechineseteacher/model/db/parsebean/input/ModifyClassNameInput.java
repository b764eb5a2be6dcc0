/*
 * Request bean for renaming a class: sClassId selects the class and sClassName carries the new
 * name, both Strings that stay null until set.
 */
package com.xh.writechineseteacher.model.db.parsebean.input;

/**
 * 修改班级名字接口
 */

public class ModifyClassNameInput extends RequestBaseBean{

    private String sClassId;
    private String sClassName;

    public String getSClassId() {
        return sClassId;
    }

    public void setSClassId(String sClassId) {
        this.sClassId = sClassId;
    }

    public String getSClassName() {
        return sClassName;
    }

    public void setSClassName(String sClassName) {
        this.sClassName = sClassName;
    }
}
