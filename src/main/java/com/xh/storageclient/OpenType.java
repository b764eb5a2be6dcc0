/*
 * Open modes sent to native code as 0–3; fromValue reverses the mapping and returns null for an
 * unknown number such as 4.
 */
package com.xh.storageclient;

import java.util.HashMap;

public enum OpenType {

    READ(0),
    WRITE(1),
    READ_WRITE(2),
    WRITE_APPEND(3);

    private final int value;
    private OpenType(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }

    /**
     * Built once at class init from values(); the keys are distinct, so no entry is overwritten.
     */
    private static HashMap<Integer, OpenType> valuesMap = new HashMap<Integer, OpenType>();
    static {
        OpenType[] types = OpenType.values();
        for (OpenType e : types) {
            valuesMap.put(e.getValue(), e);
        }
    }

    public static OpenType fromValue(int value) {
        return OpenType.valuesMap.get(value);
    }

}
