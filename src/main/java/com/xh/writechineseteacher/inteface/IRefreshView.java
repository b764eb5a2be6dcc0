/*
 * Generic callback handing one value of type T to refreshView().
 */
package com.xh.writechineseteacher.inteface;

public interface IRefreshView<T> {
    void refreshView(T t) ;
}
