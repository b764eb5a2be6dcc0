/*
 * Groups two generic callback shapes for network results: one delivers a list, the other a single
 * object.
 */
package com.xh.writechineseteacher.model.base;

import java.util.List;

public class NetBack {

    public interface ModelList<T>{
        void onSucess(List<T> list);
        void onErro(String erroMsg);
    }

    public interface Model<T>{
        void onSuccess(T t);
        void onErro(String errMsg);
    }
}
