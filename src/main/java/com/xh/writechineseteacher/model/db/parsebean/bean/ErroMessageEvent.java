/*
 * Carries one message string as a plain get/set bean that can be serialized.
 */
package com.xh.writechineseteacher.model.db.parsebean.bean;

import java.io.Serializable;

/**
 * 登录失效(301/303/304)时发出，界面提示 msg 后退出
 */
public class ErroMessageEvent implements Serializable {
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
