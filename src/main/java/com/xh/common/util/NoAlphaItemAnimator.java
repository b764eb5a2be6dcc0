/*
 * A DefaultItemAnimator with change animations switched off in its constructor, so a changed row
 * is rebound in place.
 */
package com.xh.common.util;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * 去掉 item 刷新(notifyItemChanged)时透明度渐变的动画，避免下载进度刷新时列表项闪烁；
 * 增删和移动的动画保持不变
 */
public class NoAlphaItemAnimator extends DefaultItemAnimator {
    public NoAlphaItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
