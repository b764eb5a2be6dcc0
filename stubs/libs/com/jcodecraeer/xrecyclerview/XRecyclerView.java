// Stand-in for the XRecyclerView library (not served): a RecyclerView without pull-to-refresh.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class XRecyclerView extends RecyclerView {
    public XRecyclerView(Context context) {
        super(context);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The app always passes false, and this stand-in has no refresh header to turn on.
     */
    public void setPullRefreshEnabled(boolean enabled) {
    }
}
