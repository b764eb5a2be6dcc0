/*
 * Fills the fifteen view fields of a sliding home-work row holder from a row view, and clears them
 * again. bind looks up each id under source with findRequiredView, then casts the result with
 * castView to the field's declared type. The quoted field name goes into the error text when a
 * view is absent or has the wrong type. unbind nulls the same fields so the holder stops
 * referencing the row's views.
 */
package com.xh.writechineseteacher.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.xh.writechineseteacher.R;

public class SlidingRecyclerViewAdapter$ViewHolder$$ViewBinder<T extends SlidingRecyclerViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls looks up one id and then casts it, in the order the holder declares its
   * fields. Because every lookup is required, a row layout lacking any one of these ids fails
   * here, before any field further down is set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_work_mode, "field 'workModeTextView'");
    target.workModeTextView = finder.castView(view, R.id.tv_work_mode, "field 'workModeTextView'");
    view = finder.findRequiredView(source, R.id.tv_pushed_num, "field 'pushedNumTextView'");
    target.pushedNumTextView = finder.castView(view, R.id.tv_pushed_num, "field 'pushedNumTextView'");
    view = finder.findRequiredView(source, R.id.tv_classes, "field 'classesTextView'");
    target.classesTextView = finder.castView(view, R.id.tv_classes, "field 'classesTextView'");
    view = finder.findRequiredView(source, R.id.tv_book_name, "field 'bookNameTextView'");
    target.bookNameTextView = finder.castView(view, R.id.tv_book_name, "field 'bookNameTextView'");
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'deleteTextView'");
    target.deleteTextView = finder.castView(view, R.id.tv_delete, "field 'deleteTextView'");
    view = finder.findRequiredView(source, R.id.linearlayout_root, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.linearlayout_root, "field 'rootLayout'");
    view = finder.findRequiredView(source, R.id.layout_left, "field 'leftLayout'");
    target.leftLayout = finder.castView(view, R.id.layout_left, "field 'leftLayout'");
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tv_all'");
    target.tv_all = finder.castView(view, R.id.tv_all, "field 'tv_all'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.tag, "field 'tag'");
    target.tag = finder.castView(view, R.id.tag, "field 'tag'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.state, "field 'state'");
    target.state = finder.castView(view, R.id.state, "field 'state'");
    // Here and in the next pair, the id name differs from the field name: tv_level fills level and
    // tv_line_left fills lineLeft.
    view = finder.findRequiredView(source, R.id.tv_level, "field 'level'");
    target.level = finder.castView(view, R.id.tv_level, "field 'level'");
    view = finder.findRequiredView(source, R.id.tv_line_left, "field 'lineLeft'");
    target.lineLeft = finder.castView(view, R.id.tv_line_left, "field 'lineLeft'");
  }

  /**
   * Clears exactly the fields that bind sets, and only those; after this call the holder holds no
   * views until bind runs again.
   */
  @Override public void unbind(T target) {
    target.workModeTextView = null;
    target.pushedNumTextView = null;
    target.classesTextView = null;
    target.bookNameTextView = null;
    target.tv = null;
    target.deleteTextView = null;
    target.rootLayout = null;
    target.leftLayout = null;
    target.tv_all = null;
    target.date = null;
    target.tag = null;
    target.time = null;
    target.state = null;
    target.level = null;
    target.lineLeft = null;
  }
}
