/*
 * Request bean for creating a class from a school id, a name and a description; it extends
 * RequestBaseBean.
 */
package com.xh.writechineseteacher.model.db.parsebean.input;

/**
 * 创建新班级助手
 */

public class CreateClassInput extends RequestBaseBean{

    public CreateClassInput(){

    }
    /**
     * The parameters run school id, description, name, which is not the field order, so the two
     * Strings can be swapped without a compile error; new CreateClassInput(1, "三年级四班", "401班")
     * sets the name to 401班.
     */
    public CreateClassInput(int iSchoolId, String sClassDes, String sClassName){
        this.iSchoolId = iSchoolId;
        this.sClassDes = sClassDes;
        this.sClassName = sClassName;
    }

    private int iSchoolId;
    //Int	4	学校ID 用户注册时的学校
    //String	444	班级名称 Eg：401班
    private String sClassName;
    //String	444	班级描述 Eg：三年级四班
    private String sClassDes;

    public int getISchoolId() {
        return iSchoolId;
    }

    public void setISchoolId(int iSchoolId) {
        this.iSchoolId = iSchoolId;
    }

    public String getSClassName() {
        return sClassName;
    }

    public void setSClassName(String sClassName) {
        this.sClassName = sClassName;
    }

    public String getSClassDes() {
        return sClassDes;
    }

    public void setSClassDes(String sClassDes) {
        this.sClassDes = sClassDes;
    }



}

//注意没有ClassId
