/*
 * Feeds a string list to WheelView through OneWheelViewAdapter and turns the base wheel's
 * end-of-scroll callback into one onSelected call. The offset sets the visible row count, which
 * WheelView uses for its WRAP_CONTENT height, and it is also added to the reported index.
 */
package com.xh.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.xh.writechineseteacher.adapter.OneWheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-column picker over a list of strings, built on WheelView. It shows offset rows above and
 * below the selected one (2 * offset + 1 rows in all; offset 1 by default).
 *
 * Indexes: setSeletion takes the list index. OnWheelViewListener.onSelected, called when the
 * wheel comes to rest after the user moved it, reports the list index plus offset (the position
 * in a list padded with offset empty rows at the top), and the item text.
 */
public class Wheel extends WheelView {

    private static final int DEFAULT_OFFSET = 1;

    private final List<String> items = new ArrayList<>();
    private int offset = DEFAULT_OFFSET;
    private OnWheelViewListener onWheelViewListener;

    public Wheel(Context context) {
        this(context, null);
    }

    public Wheel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Wheel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With the default offset of 1 this gives 3 visible rows; setOffset recomputes the count.
        setVisibleItems(offset * 2 + 1);
        addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // By the time onScrollingFinished fires, WheelView has snapped, so getCurrentItem
                // is the resting item. With offset 1, resting on list index 2 reports
                // onSelected(3, items.get(2)).
                int index = getCurrentItem();
                // The bound check skips the callback for an empty list, where the current item is
                // 0.
                if (onWheelViewListener != null && index < items.size()) {
                    onWheelViewListener.onSelected(index + offset, items.get(index));
                }
            }
        });
    }

    public void setItems(List<String> list) {
        items.clear();
        // The list is copied into items, so later changes to the caller's list do not reach the
        // wheel. A null list throws NullPointerException here.
        items.addAll(list);
        setAdapter(new OneWheelViewAdapter(items));
    }

    /**
     * Rows shown above and below the selected one. It may be called before or after setItems.
     */
    public void setOffset(int offset) {
        // Negative offsets become 0, which gives one visible row. The new offset also changes the
        // index that later onSelected calls report.
        this.offset = Math.max(0, offset);
        setVisibleItems(this.offset * 2 + 1);
    }

    /**
     * Selects the item at list index position without calling the listener.
     */
    public void setSeletion(int position) {
        setCurrentItem(position);
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }
}
