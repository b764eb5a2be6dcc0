/*
 * Request bean for user information, with one int option M that reads 0 until set.
 */
package com.xh.writechineseteacher.model.db.parsebean.input;

/**
 * 获取用户信息接口
 */

public class UserInfoInput extends RequestBaseBean {
    private int M;//0表示获取用户的昵称，头像，用户id等信息；1表示仅仅获取积分相关信息

    public int getM() {
        return M;
    }

    public void setM(int M) {
        this.M = M;
    }
}
