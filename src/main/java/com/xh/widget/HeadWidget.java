/*
 * Wraps an activity layout in a vertical LinearLayout with the shared toolbar on top, giving one
 * view to pass to setContentView.
 */
package com.xh.widget;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.xh.acbktch.R;

/**
 * Puts the shared toolbar (layout_toolbar) above an activity layout, for activities whose
 * isNeedHeadView() returns true. The layout itself then leaves out the toolbar, and HeaderView
 * finds the toolbar ids in the header part.
 */
public class HeadWidget {

    private final LinearLayout contentView;

    public HeadWidget(Activity activity, @LayoutRes int layoutResId) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        contentView = new LinearLayout(activity);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Attached to the vertical root, so both keep their own layout_* sizes from the XML.
        inflater.inflate(R.layout.layout_toolbar, contentView, true);
        // Inflated with the root only for its layout parameters and not attached, so it can be
        // added below with its own weight.
        View body = inflater.inflate(layoutResId, contentView, false);
        // The body takes all the height the toolbar leaves.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f);
        // Height 0 with weight 1 gives the body the space the toolbar leaves.
        contentView.addView(body, params);
    }

    /**
     * The toolbar plus the activity layout, for setContentView.
     */
    public View getContentView() {
        return contentView;
    }
}
