// Stand-in for the maker's xhcore library: wrapper that prints a request bean as JSON.
package com.xh.xhcore.common.http;

import com.google.gson.Gson;

public class XhRequestObject {
    private final Object bean;

    public XhRequestObject(Object bean) {
        this.bean = bean;
    }

    @Override
    public String toString() {
        return new Gson().toJson(bean);
    }
}
