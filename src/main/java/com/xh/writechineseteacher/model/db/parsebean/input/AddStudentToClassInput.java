/*
 * Request bean for adding a student to a class. It extends RequestBaseBean and adds a class id, a
 * student id and three short-named values, each reached only through plain getters and setters.
 */
package com.xh.writechineseteacher.model.db.parsebean.input;

/**
 * 添加学生入班接口
 */

public class AddStudentToClassInput extends RequestBaseBean{
    private String sClassId;
    private String U;
    private String sStuId;
    /**
     * M is an int, so it reads 0 until setM is called; callers need to set it explicitly.
     */
    private int M;//	INT	2	操作类型 1表示该同学同意假如班级 2表示该同学拒绝加入班级
    private String O;//答案

    public String getsClassId() {
        return sClassId;
    }

    public void setsClassId(String sClassId) {
        this.sClassId = sClassId;
    }

    public String getU() {
        return U;
    }

    public void setU(String U) {
        this.U = U;
    }

    public String getSStuId() {
        return sStuId;
    }

    public void setSStuId(String SStuId) {
        sStuId = SStuId;
    }

    public int getM() {
        return M;
    }

    public void setM(int M) {
        this.M = M;
    }

    public String getO() {
        return O;
    }

    public void setO(String O) {
        this.O = O;
    }
}
