package com.xh.writechineseteacher.adapter;

/**
 * 滚轮的适配器
 */
public interface WheelAdapter {
    /**
     * 获取count
     */
    int getItemsCount();

    /**
     * 根据position获取数据
     */
    String getItem(int position);

    /**
     * 获取数据中的最大长度
     */
    int getMaximumLength();
}
