package com.xh.writechineseteacher.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.xh.widget.time.CountdownView;
import com.xh.writechineseteacher.R;

public class SlidingRecyclerViewAdapter$ViewHolder$$ViewBinder<T extends SlidingRecyclerViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name in its message when the layout lacks the
    // id. Every id below must therefore exist in the item layout.
    view = (View) finder.findRequiredView(source, R.id.tv_work_mode, "field 'workModeTextView'");
    // castView checks the found view's type, so the layout view must be a TextView or subclass,
    // just as rootLayout must be a RelativeLayout and time a CountdownView.
    target.workModeTextView = (TextView) finder.castView(view, R.id.tv_work_mode, "field 'workModeTextView'");
    view = (View) finder.findRequiredView(source, R.id.tv_pushed_num, "field 'pushedNumTextView'");
    target.pushedNumTextView = (TextView) finder.castView(view, R.id.tv_pushed_num, "field 'pushedNumTextView'");
    view = (View) finder.findRequiredView(source, R.id.tv_classes, "field 'classesTextView'");
    target.classesTextView = (TextView) finder.castView(view, R.id.tv_classes, "field 'classesTextView'");
    view = (View) finder.findRequiredView(source, R.id.tv_book_name, "field 'bookNameTextView'");
    target.bookNameTextView = (TextView) finder.castView(view, R.id.tv_book_name, "field 'bookNameTextView'");
    view = (View) finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = (TextView) finder.castView(view, R.id.tv, "field 'tv'");
    view = (View) finder.findRequiredView(source, R.id.tv_delete, "field 'deleteTextView'");
    target.deleteTextView = (TextView) finder.castView(view, R.id.tv_delete, "field 'deleteTextView'");
    view = (View) finder.findRequiredView(source, R.id.linearlayout_root, "field 'rootLayout'");
    target.rootLayout = (RelativeLayout) finder.castView(view, R.id.linearlayout_root, "field 'rootLayout'");
    view = (View) finder.findRequiredView(source, R.id.layout_left, "field 'leftLayout'");
    target.leftLayout = (RelativeLayout) finder.castView(view, R.id.layout_left, "field 'leftLayout'");
    view = (View) finder.findRequiredView(source, R.id.tv_all, "field 'tv_all'");
    target.tv_all = (TextView) finder.castView(view, R.id.tv_all, "field 'tv_all'");
    view = (View) finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = (TextView) finder.castView(view, R.id.date, "field 'date'");
    view = (View) finder.findRequiredView(source, R.id.tag, "field 'tag'");
    target.tag = (TextView) finder.castView(view, R.id.tag, "field 'tag'");
    view = (View) finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (CountdownView) finder.castView(view, R.id.time, "field 'time'");
    view = (View) finder.findRequiredView(source, R.id.state, "field 'state'");
    target.state = (TextView) finder.castView(view, R.id.state, "field 'state'");
    view = (View) finder.findRequiredView(source, R.id.tv_level, "field 'level'");
    target.level = (TextView) finder.castView(view, R.id.tv_level, "field 'level'");
    view = (View) finder.findRequiredView(source, R.id.tv_line_left, "field 'lineLeft'");
    target.lineLeft = (TextView) finder.castView(view, R.id.tv_line_left, "field 'lineLeft'");
  }

  /**
   * Clears every field set in bind, so the holder no longer refers to the item's views.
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
