/*
 * Generic callback receiving one item of type T through down().
 */
package com.xh.writechineseteacher.inteface;

public interface IDownLoad<T> {
    void down(T book);
}
