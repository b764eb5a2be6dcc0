/*
 * Holds one match's start and end offsets. Both begin at -1, so a fresh object reads as no match.
 */
package com.xh.writechineseteacher.util;

/**
 * 正则匹配的起止位置，start 为负数表示没有匹配到
 */
public class MatchResult {
    public int start = -1;

    public int end = -1;

    public void setStart(int start) {
        this.start = start;
    }

    public void setEnd(int end) {
        this.end = end;
    }
}
