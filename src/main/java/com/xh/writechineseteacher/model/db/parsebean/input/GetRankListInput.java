/*
 * Request bean for a ranking query, combining book, course, user and class ids with two
 * short-named options.
 */
package com.xh.writechineseteacher.model.db.parsebean.input;

/**
 * 获取排行列表接口
 */

public class GetRankListInput extends RequestBaseBean{

    private int iBookId;//教材ID Int
    private String iCoId;//课程ID 该班级布置的课程ID
    private String U;//用户id
    private String sClassId;


    public String getU() {
        return U;
    }

    public void setU(String U) {
        this.U = U;
    }

    public int getIBookId() {
        return iBookId;
    }

    public void setIBookId(int iBookId) {
        this.iBookId = iBookId;
    }

    public String getICoId() {
        return iCoId;
    }

    public void setICoId(String iCoId) {
        this.iCoId = iCoId;
    }

    private int M;//	INT	3	排行榜参数 0为本班的排名的上位100名，同时返回自己的排名值，1为全部数据的上未100名，同时返回自己的排名值。
    /**
     * O is a String, so its flag travels as text such as "1" rather than as a number, while M is
     * an int that reads 0 when unset.
     */
    private String O;//	分数排序方式 0表示以小到大，1表示从大到小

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

    public String getSClassId() {
        return sClassId;
    }

    public void setSClassId(String sClassId) {
        this.sClassId = sClassId;
    }

}
