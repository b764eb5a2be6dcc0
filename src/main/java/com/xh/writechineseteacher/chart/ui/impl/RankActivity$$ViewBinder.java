/*
 * Connects a RankActivity to its inflated layout. bind looks up six required views by resource id
 * (the two ranking lists, their two header layouts, the tab row and the name text) and casts each
 * into the matching field. It also routes taps on the toolbar's first action and back views into
 * the activity's onClick, which tells them apart by view id. unbind sets those six fields back to
 * null and leaves the listeners on the views.
 */
package com.xh.writechineseteacher.chart.ui.impl;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.xh.writechineseteacher.R;

/**
 * Each lookup carries the name of the field or method it fills, so a missing or wrongly typed view
 * is reported against that name.
 */
public class RankActivity$$ViewBinder<T extends com.xh.writechineseteacher.chart.ui.impl.RankActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
    view = finder.findRequiredView(source, R.id.recycleView_grade, "field 'gradeRecycleView'");
    target.gradeRecycleView = finder.castView(view, R.id.recycleView_grade, "field 'gradeRecycleView'");
    view = finder.findRequiredView(source, R.id.include_grade_rank_top, "field 'gradeRankLayout'");
    target.gradeRankLayout = finder.castView(view, R.id.include_grade_rank_top, "field 'gradeRankLayout'");
    view = finder.findRequiredView(source, R.id.layout_my_class_rank_top, "field 'myClassRankLayout'");
    target.myClassRankLayout = finder.castView(view, R.id.layout_my_class_rank_top, "field 'myClassRankLayout'");
    view = finder.findRequiredView(source, R.id.titles, "field 'titles'");
    target.titles = finder.castView(view, R.id.titles, "field 'titles'");
    view = finder.findRequiredView(source, R.id.rank_name_class, "field 'nameClassTv'");
    target.nameClassTv = finder.castView(view, R.id.rank_name_class, "field 'nameClassTv'");
    // Debouncing wrappers: a tap arriving before the previous one has been handled is dropped, and
    // the tapped view itself is handed to onClick.
    view = finder.findRequiredView(source, R.id.toolbar_action_1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * After this call the six fields are null, so activity code using them must run between bind and
   * unbind.
   */
  @Override public void unbind(T target) {
    target.recycleView = null;
    target.gradeRecycleView = null;
    target.gradeRankLayout = null;
    target.myClassRankLayout = null;
    target.titles = null;
    target.nameClassTv = null;
  }
}
