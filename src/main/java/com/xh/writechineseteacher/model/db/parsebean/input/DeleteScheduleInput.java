/*
 * Identifies one join application by class id and student id so it can be removed once handled;
 * unlike most request beans here it extends nothing.
 */
package com.xh.writechineseteacher.model.db.parsebean.input;

/**
 * 删除学生（拒绝或者同意了）申请加入班级的接口
 */

public class DeleteScheduleInput {

    private String sClassId;
    private int iStuId;

    public String getSClassId() {
        return sClassId;
    }

    public void setSClassId(String sClassId) {
        this.sClassId = sClassId;
    }

    public int getIStuId() {
        return iStuId;
    }

    public void setIStuId(int iStuId) {
        this.iStuId = iStuId;
    }
}
