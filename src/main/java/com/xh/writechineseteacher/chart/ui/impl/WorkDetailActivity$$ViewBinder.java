/*
 * Binds WorkDetailActivity's view fields and click handlers from a source hierarchy through
 * ButterKnife's Finder. bind looks up each required id, casts the view into the matching field on
 * the target, and routes clicks on the back and title-image toolbar views to target.onClick.
 * unbind clears the four view fields so the target stops holding them, but it leaves the click
 * listeners on the views. bind must run before the activity touches any of these fields.
 */
package com.xh.writechineseteacher.chart.ui.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xh.writechineseteacher.R;

public class WorkDetailActivity$$ViewBinder<T extends WorkDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is absent from the source; the quoted text names the
        // field in that error.
        view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
        target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
        view = finder.findRequiredView(source, R.id.titles, "field 'titles'");
        target.titles = finder.castView(view, R.id.titles, "field 'titles'");
        view = finder.findRequiredView(source, R.id.tv_level, "field 'tv_level'");
        target.tv_level = finder.castView(view, R.id.tv_level, "field 'tv_level'");
        view = finder.findRequiredView(source, R.id.tv_score, "field 'tv_score'");
        target.tv_score = finder.castView(view, R.id.tv_score, "field 'tv_score'");
        view = finder.findRequiredView(source, R.id.toolbar_title_width_img, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Listeners set in bind are not removed here; they still reach target.onClick if the views
        // receive clicks.
        target.recycleView = null;
        target.titles = null;
        target.tv_level = null;
        target.tv_score = null;
    }
}
