/*
 * Request bean for the feedback list, with one int option that reads 0 unless set.
 */
package com.xh.writechineseteacher.model.db.parsebean.input;

/**
 * 获取反馈列表接口
 */

public class GetFeedBackListInput extends RequestBaseBean{

    private int M;//0为只获取教师职务的信息，1为获取全部信息

    public int getM() {
        return M;
    }

    public void setM(int M) {
        this.M = M;
    }
}
