/*
 * Formats a number of seconds as hours and minutes.
 */
package com.xh.common.util;

import java.util.Locale;

/**
 * 时间工具
 */
public class TimeUtil {
    /**
     * 当天从 0 点起的秒数转为 "HH:mm"，如 36000 为 "10:00"，79200 为 "22:00"
     */
    public static String getHourMinute(int seconds) {
        // Leftover seconds are dropped and hours do not wrap: 36059 gives "10:00", 90000 gives
        // "25:00".
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 3600, (seconds / 60) % 60);
    }
}
