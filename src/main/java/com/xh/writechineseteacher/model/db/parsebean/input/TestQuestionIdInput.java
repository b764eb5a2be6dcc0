/*
 * Request bean for the ids of question sets already tested. It holds both the book id and the
 * count as Strings, so numbers such as 0 are passed as the text "0".
 */
package com.xh.writechineseteacher.model.db.parsebean.input;

/**
 * 得到考过的试题集合ID
 */

public class TestQuestionIdInput extends RequestBaseBean{
    private String iBookId;//教材ID

    public String getiBookId() {
        return iBookId;
    }

    public void setiBookId(String iBookId) {
        this.iBookId = iBookId;
    }

    public String getiNum() {
        return iNum;
    }

    public void setiNum(String iNum) {
        this.iNum = iNum;
    }

    private String iNum;// 数目 一次获取的数目（0为全部取完）。

}
