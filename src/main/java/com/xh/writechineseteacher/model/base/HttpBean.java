/*
 * Carries one request result together with the callback that receives it. All three fields are
 * plain get/set pairs with no checks, so any of them can be null.
 */
package com.xh.writechineseteacher.model.base;

import com.xh.common.util.HttpEncapsulation;

/**
 * 网络请求结果，由 HttpEncapsulation 交给主线程：erro 不为空时为失败信息，否则 msg 为返回数据
 */
public class HttpBean {
    private HttpEncapsulation.IRequestCallBack callBack;
    private String erro;
    private Object msg;

    public HttpEncapsulation.IRequestCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(HttpEncapsulation.IRequestCallBack callBack) {
        this.callBack = callBack;
    }

    public String getErro() {
        return erro;
    }

    public void setErro(String erro) {
        this.erro = erro;
    }

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }
}
