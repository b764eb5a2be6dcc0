/*
 * Weekdays, each with a Chinese short name used for display.
 */
package com.xh.common.util.date;

/**
 * 星期，顺序与 Joda-Time 的 getDayOfWeek() 一致(1 为周一 … 7 为周日)
 */
public enum Week {
    MONDAY("周一"),
    TUESDAY("周二"),
    WEDNESDAY("周三"),
    THURSDAY("周四"),
    FRIDAY("周五"),
    SATURDAY("周六"),
    SUNDAY("周日");

    //中文简称
    private final String cn_s;

    Week(String cn_s) {
        this.cn_s = cn_s;
    }

    public String getCn_s() {
        return cn_s;
    }

    /**
     * @param dayOfWeek 1(周一) 到 7(周日)
     */
    public static Week of(int dayOfWeek) {
        // The ordinal is dayOfWeek minus one, so 7 gives SUNDAY; 0 or 8 throws
        // ArrayIndexOutOfBoundsException.
        return values()[dayOfWeek - 1];
    }
}
