/*
 * Callback with one back() action, taking and returning nothing.
 */
package com.xh.writechineseteacher.inteface;

public interface BackDao {
    public void back();
}
