package com.xh.common.util;

/**
 * 通用回调，如展开某个单元时回传位置与单元id
 */
public interface CallBack {
    /**
     * @param tag   标记(如展开的位置)
     * @param value 回传的值(如单元id)
     */
    void back(int tag, Object value);
}
