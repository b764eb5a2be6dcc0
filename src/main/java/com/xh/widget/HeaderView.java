/*
 * Wraps a toolbar's back button, title and four action views, bound by ButterKnife from either an
 * Activity or a View. Setters return this so calls can be chained, e.g. new
 * HeaderView(this).setTitle("Title").setAction1("Save"). The back button finishes the owning
 * Activity. If that Activity implements BackDao, its back() runs first.
 */
package com.xh.widget;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xh.acbktch.R;
import com.xh.writechineseteacher.inteface.BackDao;

public final class HeaderView {
    /**
     * Package-private so the binder in this package can assign them.
     */
    @Bind(R.id.toolbar_back) ImageButton back;
    @Bind(R.id.toolbar_title) TextView title;
    @Bind(R.id.toolbar_action_1) TextView action1;
    @Bind(R.id.toolbar_action_2) TextView action2;
    @Bind(R.id.toolbar_action_3) ImageButton action3;
    @Bind(R.id.toolbar_action_4) ImageButton action4;
    /**
     * Null when built from a View, which makes the back button do nothing.
     */
    private final Activity currentActivity;

    private boolean needStart;

    public HeaderView(final Activity activity) {
        ButterKnife.bind(this, activity);
        currentActivity = activity;
    }

    public HeaderView(final View view) {
        ButterKnife.bind(this, view);
        currentActivity = null;
    }

    public HeaderView hideHome() {
        back.setVisibility(View.GONE);
        return this;
    }

    public HeaderView setBack(){
        needStart=true;
        return this;
    }

    public HeaderView setTitle(final int title) {
        this.title.setText(title);
        return this;
    }

    public HeaderView setTitle(final CharSequence title) {
        this.title.setText(title);
        return this;
    }

    public String getTitle(){
        return title.getText().toString();
    }

    public HeaderView setTitleBackgroud(int id){
        this.title.setBackgroundResource(id);
        return this;
    }

    /**
     * Only the first three action ids are handled; any other id, including toolbar_action_4, is
     * ignored.
     */
    public HeaderView gone(int resid){
        switch (resid){
            case R.id.toolbar_action_1:
                action1.setVisibility(View.GONE);
                break;
            case R.id.toolbar_action_2:
                action2.setVisibility(View.GONE);
                break;
            case R.id.toolbar_action_3:
                action3.setVisibility(View.GONE);
                break;
        }
        return this;
    }

    /**
     * Each setActionN makes its view visible before filling it, so a view hidden by gone() or by
     * the layout shows again.
     */
    public HeaderView setAction1(final int action1) {
        this.action1.setVisibility(View.VISIBLE);
        this.action1.setText(action1);
        return this;
    }

    public HeaderView setAction1(final String action1) {
        this.action1.setVisibility(View.VISIBLE);
        this.action1.setText(action1);
        return this;
    }

    /**
     * clickable=false keeps the text visible but stops the view from reacting to taps.
     */
    public HeaderView setAction1(final int action1,boolean clickable) {
        this.action1.setVisibility(View.VISIBLE);
        this.action1.setText(action1);
        this.action1.setClickable(clickable);
        return this;
    }

    public HeaderView setAction1(final String action1,boolean clickable) {
        this.action1.setVisibility(View.VISIBLE);
        this.action1.setText(action1);
        this.action1.setClickable(clickable);
        return this;
    }

    /**
     * Here invisible=true hides the view with GONE, so it takes no space, while the text and
     * clickability are still set.
     */
    public HeaderView setAction1(String action1,boolean clickable,boolean invisible){
        this.action1.setVisibility(invisible?View.GONE:View.VISIBLE);
        this.action1.setText(action1);
        this.action1.setClickable(clickable);
        return this;
    }

    public HeaderView setAction2(final int action2) {
        this.action2.setVisibility(View.VISIBLE);
        this.action2.setText(action2);
        return this;
    }

    public HeaderView setAction3(final int resId) {
        this.action3.setVisibility(View.VISIBLE);
        this.action3.setImageResource(resId);
        return this;
    }

    public HeaderView setAction4(final int resId) {
        this.action4.setVisibility(View.VISIBLE);
        this.action4.setImageResource(resId);
        return this;
    }

    public void setNeedStart(boolean needStart){
        this.needStart=needStart;
    }

    /**
     * BackDao.back() runs before finish(), so the activity can act while still alive; finish
     * follows whether or not it implements BackDao.
     */
    @OnClick(R.id.toolbar_back) public void back() {
        if (currentActivity != null) {
            if (currentActivity instanceof BackDao)
                ((BackDao) currentActivity).back();
            currentActivity.finish();
        }
    }

}
