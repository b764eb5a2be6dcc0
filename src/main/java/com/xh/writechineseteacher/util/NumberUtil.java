/*
 * Small numeric helpers that return 0 instead of failing on bad input.
 */
package com.xh.writechineseteacher.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字工具
 */
public class NumberUtil {
    /**
     * 四舍五入保留 scale 位小数，如 round(17.54f, 1) 为 17.5。
     * 非数字或无穷大(如除以 0 的结果)返回 0。
     */
    public static float round(float value, int scale) {
        if (Float.isNaN(value) || Float.isInfinite(value)) {
            return 0;
        }
        // Float.toString gives the shortest decimal for the float, so 17.55f rounds from 17.55 up
        // to 17.6 rather than from its binary value just below it.
        return new BigDecimal(Float.toString(value)).setScale(scale, RoundingMode.HALF_UP).floatValue();
    }

    /**
     * 字符串转 int，去掉首尾空白，不能转换时返回 0
     */
    public static int toInt(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
