/*
 * Connects a PractiseActivity to its inflated layout. bind looks up four required views by
 * resource id and casts each into the matching field. It then routes clicks on the toolbar's
 * title, first action and back views into the activity's single onClick, which tells them apart by
 * view id. unbind sets the four fields back to null, while the click listeners stay attached to
 * their views.
 */
package com.xh.writechineseteacher.chart.ui.impl;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.xh.widget.PagerIndicator;
import com.xh.writechineseteacher.R;

/**
 * The string passed with each lookup names the field or method being filled, so a missing or
 * wrongly typed view is reported against that name.
 */
public class PractiseActivity$$ViewBinder<T extends com.xh.writechineseteacher.chart.ui.impl.PractiseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycleView, "field 'xRecycleView'");
    target.xRecycleView = finder.castView(view, R.id.recycleView, "field 'xRecycleView'");
    view = finder.findRequiredView(source, R.id.tv_student_name_and_class_name, "field 'stuNameAndClassNameTextView'");
    target.stuNameAndClassNameTextView = finder.castView(view, R.id.tv_student_name_and_class_name, "field 'stuNameAndClassNameTextView'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.titles, "field 'titles'");
    target.titles = finder.castView(view, R.id.titles, "field 'titles'");
    view = finder.findRequiredView(source, R.id.toolbar_title_width_img, "method 'onClick'");
    // Each listener is a debouncing wrapper, so a tap arriving before the previous one has been
    // handled is dropped. All three hand the tapped view itself to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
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
   * After this call the four fields are null, so activity code that touches them must run between
   * bind and unbind.
   */
  @Override public void unbind(T target) {
    target.xRecycleView = null;
    target.stuNameAndClassNameTextView = null;
    target.tabs = null;
    target.titles = null;
  }
}
