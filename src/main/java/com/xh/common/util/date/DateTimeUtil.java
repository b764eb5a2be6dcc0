/*
 * Static helpers built on Joda-Time for day ends, weekdays and formatting, all in the default time
 * zone.
 */
package com.xh.common.util.date;

import org.joda.time.DateTime;

/**
 * 日期时间工具(Joda-Time，默认时区)
 */
public class DateTimeUtil {
    /**
     * millis 所在那一天的结束时间(23:59:59.999)
     */
    public static DateTime getEnd(long millis) {
        // Keeps the date and zone and sets the time of day to its largest millisecond value.
        return new DateTime(millis).millisOfDay().withMaximumValue();
    }

    /**
     * 星期几
     */
    public static Week getWeek(DateTime dateTime) {
        // Joda returns 1 for Monday through 7 for Sunday, which is the range Week.of takes.
        return Week.of(dateTime.getDayOfWeek());
    }

    public static Week getWeek(long millis) {
        return getWeek(new DateTime(millis));
    }

    /**
     * 毫秒时间按 pattern 格式化，如 "MM-dd"
     */
    public static String timeMillisToString(long millis, String pattern) {
        return new DateTime(millis).toString(pattern);
    }
}
