/*
 * Pairs a millisecond time with a display label and formats the date text from that time whenever
 * it is asked for.
 */
package com.xh.writechineseteacher.model.db.parsebean.bean;

import com.xh.common.util.date.DateTimeUtil;

/**
 * 上交截止时间的一个选项：time 为当天结束的毫秒时间，day 为标签("今天"、"周三"…)，
 * detail 为由 time 得到的日期("MM-dd")。
 */
public class EndTime {
    private long time;
    private String day;

    public EndTime(long time, String day) {
        this.time = time;
        this.day = day;
    }

    public long getTime() {
        return time;
    }

    public String getDay() {
        return day;
    }

    /**
     * Formatted on every call from time, so it always agrees with getTime.
     */
    public String getDetail() {
        return DateTimeUtil.timeMillisToString(time, "MM-dd");
    }
}
