/*
 * Request bean carrying the feedback text in sContent, plus an int M that reads 0 until set.
 */
package com.xh.writechineseteacher.model.db.parsebean.input;

/**
 * 提交反馈接口
 */

public class SubmitFeedBackOInput extends RequestBaseBean{

    private String sContent;//提交的反馈信息 String
    private int M;//1为提交成功 2为提交失败

    public int getM() {
        return M;
    }

    public void setM(int M) {
        this.M = M;
    }

    public String getSContent() {
        return sContent;
    }

    public void setSContent(String sContent) {
        this.sContent = sContent;
    }


}
