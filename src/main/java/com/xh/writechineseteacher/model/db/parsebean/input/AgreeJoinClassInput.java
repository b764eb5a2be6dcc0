/*
 * Request bean for handling a student's application to join a class, naming the applicant by int
 * id and the class by String id.
 */
package com.xh.writechineseteacher.model.db.parsebean.input;

/**
 * 处理学生申请加入班级接口
 */

public class AgreeJoinClassInput extends RequestBaseBean{

    private int iStuId;
//	学生id 申请学生的id
    private String sClassId;
//	班级ID 申请班级的ID

    public int getIStuId() {
        return iStuId;
    }

    public void setIStuId(int iStuId) {
        this.iStuId = iStuId;
    }

    public String getSClassId() {
        return sClassId;
    }

    public void setSClassId(String sClassId) {
        this.sClassId = sClassId;
    }
}
