/*
 * Callback handed an int position through change().
 */
package com.xh.writechineseteacher.inteface;

public interface IChangeSelect {
    void change(int position);
}
