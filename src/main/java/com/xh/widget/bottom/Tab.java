/*
 * A bar item made of an icon and a title, inflated from R.layout.view_tab into itself. select sets
 * the selected flag on both views and enlarges the text by 20%. The position that BottomBar
 * assigns is what identifies the tab when it is clicked.
 */
package com.xh.widget.bottom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xh.acbktch.R;

public class Tab extends LinearLayout {

    private View view;
    private ImageView tab_iv;
    private TextView tab_tv;
    private float size = 16;

    private int iconResId;
    private String title;
    private int position;

    public Tab(Context context) {
        super(context);
        init(context);
    }

    public Tab(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Tab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
        tab_iv.setImageResource(iconResId);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        tab_tv.setText(title);
    }

    /**
     * Unchecked cast: the result takes whatever view type the assignment expects, so a mismatch
     * fails only at the assignment.
     */
    private <T extends View> T getView(int id) {
        return (T) view.findViewById(id);
    }

    private void init(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.view_tab, this);
        tab_iv = getView(R.id.tab_iv);
        tab_tv = getView(R.id.tab_tv);
    }

    public void select(boolean flag) {
        tab_iv.setSelected(flag);
        tab_tv.setSelected(flag);
        if (flag) {
            // Selected text is 16 × 1.2 = 19.2 sp and unselected text is 16 sp, since
            // setTextSize(float) uses sp.
            tab_tv.setTextSize((float) (size * 1.2));
        } else {
            tab_tv.setTextSize(size);
        }
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
