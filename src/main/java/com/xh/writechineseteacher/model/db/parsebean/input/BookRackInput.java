/*
 * Holds the two query values for fetching the bookshelf. Unlike most beans here it extends
 * nothing, and it can be filled either through the two-argument constructor or through the
 * setters.
 */
package com.xh.writechineseteacher.model.db.parsebean.input;

/**
 *获取书架接口的助手
 * iSchoolId	INT	4	学校ID 1,用户注册的学校 其余学校为为以后预留
 * C	Int	1	1-书架教材 2-方格字帖、田字格字帖
 */

public class BookRackInput {

    private int iSchoolId;
    private int C;

    public BookRackInput(){

    }

    public BookRackInput(int iSchooolId, int c){
        this.iSchoolId = iSchooolId;
        C = c;
    }

    public int getiSchoolId() {
        return iSchoolId;
    }

    public void setiSchoolId(int iSchoolId) {
        this.iSchoolId = iSchoolId;
    }

    public int getC() {
        return C;
    }

    public void setC(int c) {
        C = c;
    }
}
