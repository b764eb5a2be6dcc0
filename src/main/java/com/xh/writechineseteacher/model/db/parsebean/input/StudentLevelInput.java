/*
 * Request bean for the mastery levels of a class's students in one course of one book. The course
 * and book ids are ints that read 0 when unset, and the class id is a String.
 */
package com.xh.writechineseteacher.model.db.parsebean.input;

/**
 * 获取该班级，学生掌握的等级接口
 */

public class StudentLevelInput extends RequestBaseBean{

    private int iCoId;
//课程ID 查看学生的课程的
    private int iBookId;
//教材的ID 查看学生课程的教材的
    private String sClassId;
//班级ID 查看学生掌握的级别是那个班级的

    public int getICoId() {
        return iCoId;
    }

    public void setICoId(int iCoId) {
        this.iCoId = iCoId;
    }

    public int getIBookId() {
        return iBookId;
    }

    public void setIBookId(int iBookId) {
        this.iBookId = iBookId;
    }

    public String getSClassId() {
        return sClassId;
    }

    public void setSClassId(String sClassId) {
        this.sClassId = sClassId;
    }
}
