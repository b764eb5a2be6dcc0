/*
 * Slides RecyclerView rows sideways to show buttons, tracking one row at a time in mTargetView.
 * onInterceptTouchEvent sees the down and the first moves and claims the gesture once the finger
 * has moved mostly sideways beyond the touch slop. After that, onTouchEvent scrolls the row within
 * 0..range and on release animates it open or shut. Callback supplies the row under a point, its
 * ViewHolder and how far it may open.
 */
package com.xh.writechineseteacher.util;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * RecyclerView 列表项左滑出按钮的触摸处理。
 * 横向拖动时整行跟着滑动(最多 getHorizontalRange)，松手后滑过一半即展开，否则收回；
 * 同一时间只有一行展开，点在展开行的按钮以外时先收回。
 */
public class ItemSlideHelper implements RecyclerView.OnItemTouchListener {
    /**
     * Longest open or close animation in milliseconds; shorter distances get a proportional share.
     */
    private static final int MAX_ANIMATION_DURATION = 200;

    private Callback mCallback;

    private int mTouchSlop;

    //正在处理或已展开的列表项
    private View mTargetView;

    /**
     * The down position feeds the slop test; mLastX is the previous move's x, so each move scrolls
     * by the difference.
     */
    private int mDownX;
    private int mDownY;
    private int mLastX;

    //是否正在横向拖动
    private boolean mIsDragging;

    //本次按下只用于收回已展开的项，其余事件不再处理
    private boolean mIgnoreGesture;

    private ValueAnimator mAnimator;

    public ItemSlideHelper(Context context, Callback callback) {
        mCallback = callback;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        int x = (int) e.getX();
        int y = (int) e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                mLastX = x;
                mIsDragging = false;
                mIgnoreGesture = false;
                // A down during an animation is swallowed, so a row is never dragged while its
                // animator is also setting scrollX.
                if (isAnimating()) {
                    mIgnoreGesture = true;
                    return true;
                }
                View touched = mCallback.findTargetView(x, y);
                if (isExpanded()) {
                    // 点在展开行露出的按钮上时交给按钮处理，其余位置只收回
                    boolean onMenu = touched == mTargetView && x >= mTargetView.getRight() - mTargetView.getScrollX();
                    if (!onMenu) {
                        smoothScrollTo(0);
                        mIgnoreGesture = true;
                        return true;
                    }
                    // Returning false lets the down reach the row's children, so the button's
                    // click works, and mTargetView stays on the open row.
                    return false;
                }
                mTargetView = touched;
                break;
            case MotionEvent.ACTION_MOVE:
                // No row under the finger, or a range of 0, means a drag never starts.
                if (!mIsDragging && mTargetView != null && getHorizontalRange() > 0) {
                    int dx = x - mDownX;
                    int dy = y - mDownY;
                    if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                        mIsDragging = true;
                        mLastX = x;
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            default:
                break;
        }
        // Once this returns true, RecyclerView sends the rest of the gesture to onTouchEvent.
        return mIsDragging;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (mIgnoreGesture || mTargetView == null) {
            return;
        }
        int x = (int) e.getX();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int range = getHorizontalRange();
                // Moving left raises scrollX. Example: scrollX 50, last x 300, now 280 gives 70,
                // then it is clamped to 0..range.
                int scrollX = mTargetView.getScrollX() + (mLastX - x);
                scrollX = Math.max(0, Math.min(range, scrollX));
                mTargetView.scrollTo(scrollX, 0);
                mLastX = x;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsDragging) {
                    int horizontalRange = getHorizontalRange();
                    // Snaps at half the range: with range 200, scrollX 100 opens to 200 and 99
                    // closes to 0.
                    smoothScrollTo(mTargetView.getScrollX() >= horizontalRange / 2 ? horizontalRange : 0);
                }
                mIsDragging = false;
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private int getHorizontalRange() {
        // 已被移出列表的项没有 ViewHolder
        if (mTargetView == null || mTargetView.getParent() == null) {
            return 0;
        }
        RecyclerView.ViewHolder holder = mCallback.getChildViewHolder(mTargetView);
        return holder == null ? 0 : mCallback.getHorizontalRange(holder);
    }

    private boolean isExpanded() {
        return mTargetView != null && mTargetView.getScrollX() != 0;
    }

    private boolean isAnimating() {
        return mAnimator != null && mAnimator.isRunning();
    }

    /**
     * 带动画地把当前项滑到 scrollX(0 为收回)
     */
    private void smoothScrollTo(int scrollX) {
        // Captured in a final local, so the animation keeps moving this row even if mTargetView
        // changes meanwhile.
        final View target = mTargetView;
        if (target == null) {
            return;
        }
        int from = target.getScrollX();
        if (from == scrollX) {
            return;
        }
        int range = Math.max(getHorizontalRange(), 1);
        mAnimator = ValueAnimator.ofInt(from, scrollX);
        // Duration scales with distance: range 200 and a 50 px move give 200*50/200 = 50 ms. The
        // floor of 1 on range avoids dividing by zero.
        mAnimator.setDuration(Math.min(MAX_ANIMATION_DURATION, MAX_ANIMATION_DURATION * Math.abs(scrollX - from) / range));
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                target.scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        mAnimator.start();
    }

    public interface Callback {
        /**
         * 该项可以滑出的距离
         */
        int getHorizontalRange(RecyclerView.ViewHolder holder);

        RecyclerView.ViewHolder getChildViewHolder(View childView);

        /**
         * 坐标(x, y)处的列表项
         */
        View findTargetView(float x, float y);
    }
}
