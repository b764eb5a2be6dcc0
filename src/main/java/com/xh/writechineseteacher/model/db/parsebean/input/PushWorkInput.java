/*
 * Request bean for assigning work to a class. It names the course, book and class and sets the
 * task's type, difficulty level and deadline; these four fields are declared after their
 * accessors.
 */
package com.xh.writechineseteacher.model.db.parsebean.input;

/**
 * 布置作业助手
 */

public class PushWorkInput extends RequestBaseBean{


    private String iCoId;//课程ID 需要布置的面向课程ID。
    private int iBookId;//教材ID	int	4	教材ID 需要布置的面向版本的教材ID。

    public String getICoId() {
        return iCoId;
    }

    public void setICoId(String iCoId) {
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

    public int getIType() {
        return iType;
    }

    public void setIType(int iType) {
        this.iType = iType;
    }

    public int getILevel() {
        return iLevel;
    }

    public void setILevel(int iLevel) {
        this.iLevel = iLevel;
    }

    public int getIEndTime() {
        return iEndTime;
    }

    public void setIEndTime(int iEndTime) {
        this.iEndTime = iEndTime;
    }

    private String sClassId;//布置班级ID
    private int iType;// 类型 任务类型ID 0-课前预习（该类型的作业，不会记录评论，也不会影响学生做题）1表示课后作业 （该类型的作业，也不会记录评论）
    private int iLevel;// 等级 1,表示顶级 5表示最次级 根据题目难度
    /**
     * iEndTime counts seconds since the epoch, so a deadline one day ahead is (int)
     * (System.currentTimeMillis() / 1000 + 86400).
     */
    private int iEndTime;// 结束时间 任务的有效期，时间戳（精确到秒）

}
