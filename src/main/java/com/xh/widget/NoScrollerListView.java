/*
 * Makes a ListView report the combined height of all its rows instead of scrolling. It does this
 * by swapping the height spec for a very large AT_MOST bound before ListView measures; the width
 * spec is passed through unchanged.
 */
package com.xh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that does not scroll: it measures to the full height of all its rows, so a
 * WRAP_CONTENT parent such as ExChangeClassDialog grows with the list.
 */
public class NoScrollerListView extends ListView {

    public NoScrollerListView(Context context) {
        super(context);
    }

    public NoScrollerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollerListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest size a MeasureSpec can carry (the top two bits hold the mode). With AT_MOST
        // ListView sums the heights of all rows instead of showing only the first one.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The parent's real height limit is discarded here, so the measured height depends only on
        // the rows.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
