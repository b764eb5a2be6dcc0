/*
 * Request bean naming a class and one student in it for removal; iStuId is an int, so it reads 0
 * if never set.
 */
package com.xh.writechineseteacher.model.db.parsebean.input;

/**
 * 删除班级里的学生接口
 */

public class DeleteStudentInput extends RequestBaseBean{
    private String sClassId;
//班级ID 学生所在班级ID
    private int iStuId;
//学生ID 要删除的学生ID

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
