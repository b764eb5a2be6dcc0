/*
 * A HorizontalScrollView used as a list row. Its single child is wider than the row, and the
 * overflow on the right is the button area. The scroll view handles dragging itself; on release
 * changeScrollx snaps the row fully open or shut and records isOpen, and onLayout reapplies that
 * state when the size changes. A listener hears every down and move, and hears when this row
 * opens, which lets its owner close other rows with closeMenu.
 */
package com.xh.writechineseteacher.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * 可左滑出按钮(删除、归档…)的列表项根布局。
 * 唯一的子布局里，左边的内容与屏幕同宽，按钮排在它右侧；向左滑过按钮宽度的一半即打开菜单，否则收回。
 */
public class SlidingButtonView extends HorizontalScrollView {
    private IonSlidingButtonListener mIonSlidingButtonListener;

    //菜单是否打开
    private boolean isOpen = false;

    public SlidingButtonView(Context context) {
        this(context, null);
    }

    public SlidingButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);
    }

    public void setSlidingButtonListener(IonSlidingButtonListener listener) {
        mIonSlidingButtonListener = listener;
    }

    /**
     * 菜单(右侧按钮区)宽度：子布局超出本控件的部分，按钮隐藏(GONE)时为 0
     */
    private int getMenuWidth() {
        if (getChildCount() == 0) {
            return 0;
        }
        // Example: a 900 px child in a 720 px row leaves a 180 px menu; a child no wider than the
        // row gives 0.
        return Math.max(0, getChildAt(0).getWidth() - getWidth());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            // After a resize the menu width may differ, so the recorded open or shut state is
            // applied again.
            scrollTo(isOpen ? getMenuWidth() : 0, 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (mIonSlidingButtonListener != null) {
                    mIonSlidingButtonListener.onDownOrMove(this);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // super runs first, then the snap; smoothScrollTo replaces any fling that super
                // started.
                boolean result = super.onTouchEvent(ev);
                changeScrollx();
                return result;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 松手后根据滑出的距离打开或收回菜单
     */
    private void changeScrollx() {
        int menuWidth = getMenuWidth();
        // Half the menu opens it: with a 180 px menu, scrollX 90 opens and 89 closes. With no menu
        // the row always closes.
        if (menuWidth > 0 && getScrollX() >= menuWidth / 2) {
            smoothScrollTo(menuWidth, 0);
            isOpen = true;
            if (mIonSlidingButtonListener != null) {
                mIonSlidingButtonListener.onMenuIsOpen(this);
            }
        } else {
            smoothScrollTo(0, 0);
            isOpen = false;
        }
    }

    /**
     * 关闭菜单
     */
    public void closeMenu() {
        isOpen = false;
        smoothScrollTo(0, 0);
    }

    public interface IonSlidingButtonListener {
        /**
         * 菜单已打开
         */
        void onMenuIsOpen(View view);

        /**
         * 在该行按下或滑动
         */
        void onDownOrMove(SlidingButtonView slidingButtonView);
    }
}
