/*
 * Plain holder for one row of questions.
 */
package com.xh.writechineseteacher.model.db.parsebean.bean;

/**
 * 本地题库 tblProblems 中的一道题
 */
public class Question {
    //题目内容 ho_zycontent (html，含答案、详解标记)
    private String content;
    //答案 ho_answer
    private String result;
    //题目id ho_id
    private int questionId;
    //题型 ho_fl_sy_id
    private int type;

    /**
     * Only content has a getter here; result, questionId and type can be set but not read through
     * this class.
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
