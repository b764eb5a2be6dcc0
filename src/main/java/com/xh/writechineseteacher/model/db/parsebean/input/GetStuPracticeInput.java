/*
 * Request bean for one student's per-character scores in a course, naming the course, the book and
 * the class plus a further int id.
 */
package com.xh.writechineseteacher.model.db.parsebean.input;

/**
 * 查看该学生在某个课程下的，对于每个生字的评分。
 */

public class GetStuPracticeInput extends RequestBaseBean{

    /**
     * Here the course id is an int, while GetRankListInput, GetWorkListInput and PushWorkInput
     * hold it as a String.
     */
    private int iCoId;
//课程ID 查看学生的课程的
    private int iBookId;//教材ID
    private String sClassId;//班级ID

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

    private int iRangId;//拼音ID

    public int getIRangId() {
        return iRangId;
    }

    public void setIRangId(int iRangId) {
        this.iRangId = iRangId;
    }
}
