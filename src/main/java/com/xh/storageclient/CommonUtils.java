/*
 * Shifts native result codes by 108000000, e.g. -1 becomes 107999999.
 */
package com.xh.storageclient;

public class CommonUtils {

    static private int baseCode = 108000000;

    static  public int addBaseCode(int code) {
        return baseCode + code;
    }
}
