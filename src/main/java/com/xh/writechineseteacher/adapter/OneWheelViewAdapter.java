/*
 * Serves a list of strings to a wheel by position and reports the length of the longest one.
 */
package com.xh.writechineseteacher.adapter;

import java.util.List;

/**
 * 单列滚轮的适配器，数据为字符串列表
 */
public class OneWheelViewAdapter implements WheelAdapter {
    private List<String> items;

    public OneWheelViewAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getMaximumLength() {
        // Uses String.length, which counts UTF-16 chars; an empty list gives 0.
        int maxLength = 0;
        for (int i = 0; i < getItemsCount(); i++) {
            maxLength = Math.max(maxLength, items.get(i).length());
        }
        return maxLength;
    }
}
