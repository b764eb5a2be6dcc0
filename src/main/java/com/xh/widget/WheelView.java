/*
 * Draws a vertical picker whose whole state is one scroll position in pixels, with currentItem
 * always the index nearest to it. Touches go through a GestureDetector: drags move the position
 * directly, while flings and taps drive a Scroller. computeScroll feeds the scroller's values back
 * through setPosition. When the scroller stops, or a touch ends with nothing animating, justify
 * snaps to an item boundary and then reports the end to the listeners; scrollingPerformed makes
 * each start notification pair with exactly one end.
 */
package com.xh.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.xh.writechineseteacher.adapter.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical drum picker over a WheelAdapter. The item at the centre, between two lines, is the
 * current item; items fade towards the edges. Drag or fling to scroll; on release the wheel snaps
 * to the nearest item, and a tap on an item scrolls it to the centre.
 *
 * Scrolling listeners hear onScrollingStarted when the user starts moving the wheel and
 * onScrollingFinished once it has come to rest on an item; getCurrentItem() then gives that
 * item's adapter index. setCurrentItem moves the wheel without telling the listeners.
 */
public class WheelView extends View {

    /**
     * Items shown when the height is not fixed by the layout.
     */
    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    private static final int SNAP_DURATION = 200;
    private static final int TEXT_COLOR = 0xFF333333;
    private static final int LINE_COLOR = 0xFFDDDDDD;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final float density;

    private WheelAdapter adapter;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    private final int itemHeight;

    /**
     * Scroll position in px: item i is at the centre when position == i * itemHeight.
     */
    private int position = 0;
    private int currentItem = 0;
    private boolean scrollingPerformed = false;
    /**
     * snapping marks a startScroll toward an item boundary in progress, which stops onTouchEvent
     * from snapping a second time on release.
     */
    private boolean snapping = false;
    /**
     * lastScrollerY holds the last scroller value applied, so computeScroll moves the wheel only
     * when the scroller has actually changed.
     */
    private int lastScrollerY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        float textSize = 18 * getResources().getDisplayMetrics().scaledDensity;
        textPaint.setTextSize(textSize);
        textPaint.setColor(TEXT_COLOR);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(LINE_COLOR);
        linePaint.setStrokeWidth(Math.max(1f, density));
        // The row height is fixed at construction. For example, 18 sp at scaledDensity 2 gives 36
        // px text and (int) 79.2 = 79 px rows.
        itemHeight = (int) (textSize * 2.2f);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                if (!scroller.isFinished()) {
                    // Touching a moving wheel stops it where it is.
                    scroller.forceFinished(true);
                    // snapping is cleared so that the release which follows is snapped by
                    // onTouchEvent.
                    snapping = false;
                }
                // Returning true makes onTouchEvent return true for ACTION_DOWN, so the view keeps
                // receiving the rest of the gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                // distanceY is the previous y minus the current y. So dragging up gives a positive
                // value and moves toward later items; setPosition clamps at both ends.
                moveBy((int) distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                lastScrollerY = position;
                // A positive velocityY is a downward fling, which moves toward earlier items,
                // hence the minus sign. The fling is bounded by 0 and maxPosition, and
                // computeScroll snaps once it stops.
                scroller.fling(0, position, 0, (int) -velocityY, 0, 0, 0, maxPosition());
                snapping = false;
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Rows above the centre are negative, rows below positive.
                float fromCentre = e.getY() - getHeight() / 2f;
                // With 79 px rows, a tap 100 px below the centre rounds 1.27 to 1 row, so the next
                // item scrolls to the centre. A tap within half a row of the centre does nothing.
                int rows = Math.round(fromCentre / itemHeight);
                if (rows != 0 && adapter != null) {
                    startScrolling();
                    // The target is clamped to the items, so a tap below the last item scrolls
                    // only as far as that item.
                    int target = clampItem(currentItem + rows) * itemHeight;
                    snapTo(target);
                }
                return true;
            }
        });
    }

    /**
     * Sets the items and moves back to the first one, or keeps the current index if it is still
     * in range.
     */
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // The old index is clamped to the new count: index 7 with 5 items becomes 4, and an empty
        // or null adapter gives 0.
        setCurrentItem(currentItem);
        // requestLayout is needed because the measured width depends on the adapter's longest
        // item.
        requestLayout();
        invalidate();
    }

    /**
     * Number of rows the wheel shows when its height is WRAP_CONTENT. Used by Wheel.
     */
    protected void setVisibleItems(int count) {
        // Counts below 1 become 1.
        visibleItems = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves to index at once, clamped to the items; any scroll in progress stops. Scrolling
     * listeners are not told.
     */
    public void setCurrentItem(int index) {
        scroller.forceFinished(true);
        snapping = false;
        currentItem = clampItem(index);
        // position is set exactly on a boundary, so no snap is needed afterwards.
        position = currentItem * itemHeight;
        invalidate();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    protected void notifyScrollingListenersAboutStart() {
        // The listener list is copied, so a listener can add listeners while being notified
        // without a ConcurrentModificationException.
        for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
            listener.onScrollingStarted(this);
        }
    }

    protected void notifyScrollingListenersAboutEnd() {
        for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
            listener.onScrollingFinished(this);
        }
    }

    private int itemCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int clampItem(int index) {
        int count = itemCount();
        // With no items every index maps to 0, which keeps position and currentItem at 0.
        if (count == 0) {
            return 0;
        }
        return Math.max(0, Math.min(count - 1, index));
    }

    private int maxPosition() {
        // This is the last item's boundary: 5 items with 79 px rows give 316 px.
        return Math.max(0, itemCount() - 1) * itemHeight;
    }

    private void startScrolling() {
        // Only the first move of a gesture sends the start notification; later moves find the flag
        // already set.
        if (!scrollingPerformed) {
            scrollingPerformed = true;
            notifyScrollingListenersAboutStart();
        }
    }

    private void moveBy(int dy) {
        setPosition(position + dy);
    }

    private void setPosition(int newPosition) {
        position = Math.max(0, Math.min(maxPosition(), newPosition));
        // currentItem follows the position at every step and switches once the position is past
        // half a row. For example, position 120 with 79 px rows rounds 1.52 to 2.
        currentItem = clampItem(Math.round((float) position / itemHeight));
        invalidate();
    }

    private void snapTo(int target) {
        snapping = true;
        lastScrollerY = position;
        // The scroller animates from the current position over SNAP_DURATION ms; computeScroll
        // applies each step and calls justify when it ends.
        scroller.startScroll(0, position, 0, target - position, SNAP_DURATION);
        invalidate();
    }

    /**
     * Snaps to the nearest item, or ends the scroll when already there.
     */
    private void justify() {
        // Position 100 with 79 px rows rounds 1.27 to 1, so the target is 79. When the target
        // equals the position, the wheel is at rest and the scroll is finished.
        int target = clampItem(Math.round((float) position / itemHeight)) * itemHeight;
        if (target != position) {
            snapTo(target);
        } else {
            finishScrolling();
        }
    }

    private void finishScrolling() {
        snapping = false;
        // A justify that finds the wheel at rest without any user move sends no end notification.
        if (scrollingPerformed) {
            scrollingPerformed = false;
            notifyScrollingListenersAboutEnd();
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            if (y != lastScrollerY) {
                lastScrollerY = y;
                setPosition(y);
            }
            // A fling that stops between items gets a snap. A finished snap lands exactly on a
            // boundary, so the next justify ends the scroll.
            if (scroller.isFinished()) {
                justify();
            } else {
                // Requesting the next frame makes computeScroll run again while the scroller is
                // still moving.
                postInvalidateOnAnimation();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without an adapter the wheel does not react to touch.
        if (!isEnabled() || adapter == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // A ScrollView or ListView around the wheel must not take over the drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // ACTION_CANCEL, for example when a parent takes the gesture, also snaps, so a dragged
        // wheel does not stay between items.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && scroller.isFinished() && !snapping) {
            // Released without a fling or tap animation: snap now.
            justify();
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxLength = adapter == null ? 0 : adapter.getMaximumLength();
        // The width fits the longest item (in characters) plus margins.
        int wantedWidth = (int) (textPaint.getTextSize() * Math.max(4, maxLength) + 32 * density)
                + getPaddingLeft() + getPaddingRight();
        // For example, 3 visible rows of 79 px give 237 px, and resolveSize lets an exact or
        // smaller parent size win.
        int wantedHeight = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centreY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centreX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float half = (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;

        // Lines above and below the current item.
        canvas.drawLine(getPaddingLeft(), centreY - itemHeight / 2f, getWidth() - getPaddingRight(), centreY - itemHeight / 2f, linePaint);
        canvas.drawLine(getPaddingLeft(), centreY + itemHeight / 2f, getWidth() - getPaddingRight(), centreY + itemHeight / 2f, linePaint);

        int count = itemCount();
        if (count == 0 || half <= 0) {
            return;
        }
        canvas.save();
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        // This is enough rows to cover half the height on each side, plus one for a row that is
        // partly scrolled in. With 237 px, half is 118.5, so ceil(1.5) + 1 = 3 rows each side.
        int rowsEachSide = (int) Math.ceil(half / itemHeight) + 1;
        int first = Math.max(0, currentItem - rowsEachSide);
        int last = Math.min(count - 1, currentItem + rowsEachSide);
        // This shifts the baseline so that the text's vertical middle sits on y.
        float textOffset = -(textPaint.ascent() + textPaint.descent()) / 2f;
        for (int i = first; i <= last; i++) {
            String text = adapter.getItem(i);
            if (text == null) {
                continue;
            }
            // Item i is drawn i rows below the centre minus the scroll, so at position == i *
            // itemHeight it lands on centreY.
            float y = centreY + i * itemHeight - position;
            float distance = Math.min(1f, Math.abs(y - centreY) / half);
            // Full colour at the centre, down to a quarter of the alpha at the edges.
            textPaint.setAlpha((int) (255 * (1f - 0.75f * distance)));
            canvas.drawText(text, centreX, y + textOffset, textPaint);
        }
        textPaint.setAlpha(255);
        canvas.restore();
    }

    public interface OnWheelScrollListener {
        void onScrollingStarted(WheelView wheel);

        void onScrollingFinished(WheelView wheel);
    }
}
