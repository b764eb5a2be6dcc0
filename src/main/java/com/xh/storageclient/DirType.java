/*
 * Directory types sent to native code as numbers via getValue; fromValue maps a number back and
 * returns null for anything outside 1–5.
 */
package com.xh.storageclient;

import java.util.HashMap;

public enum DirType {

    DIR_DATABASE(1),
    DIR_LOCAL(2),
    DIR_DOWNLOAD(3),
    DIR_EXAMBASE(4),
    DIR_TMP(5);

    private final int value;
    private DirType(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }

    /**
     * Filled by the static block below, which runs after the constants exist.
     */
    private static HashMap<Integer, DirType> valuesMap = new HashMap<Integer, DirType>();
    static {
        DirType[] types = DirType.values();
        for (DirType e : types) {
            valuesMap.put(e.getValue(), e);
        }
    }

    public static DirType fromValue(int value) {
        return DirType.valuesMap.get(value);
    }

}
