// Stand-in for the maker's networkclient library: its status-code base.
package com.xh.networkclient.common;

/**
 * Transport success is reported as baseCode; an HTTP error status s as baseCode + s.
 */
public class CommonUtils {
    public static int baseCode = 107000000;
}
