/*
 * Connects the fields of SlideItemAdapter.ViewHolder to the views of an inflated row, as
 * ButterKnife does when the holder's constructor calls ButterKnife.bind. bind finds each of the
 * seven views by resource id in source, casts it to the field's type and assigns it. unbind clears
 * the same seven fields.
 */
package com.xh.writechineseteacher.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.xh.writechineseteacher.R;

public class SlideItemAdapter$ViewHolder$$ViewBinder<T extends SlideItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each field is assigned before the next lookup
    // overwrites it.
    View view;
    // The quoted text names the field and is only used to describe the field if the required view
    // is missing or the cast fails.
    view = finder.findRequiredView(source, R.id.tv_work_mode, "field 'workModeTextView'");
    target.workModeTextView = finder.castView(view, R.id.tv_work_mode, "field 'workModeTextView'");
    view = finder.findRequiredView(source, R.id.tv_pushed_num, "field 'pushedNumTextView'");
    target.pushedNumTextView = finder.castView(view, R.id.tv_pushed_num, "field 'pushedNumTextView'");
    view = finder.findRequiredView(source, R.id.tv_classes, "field 'classesTextView'");
    target.classesTextView = finder.castView(view, R.id.tv_classes, "field 'classesTextView'");
    view = finder.findRequiredView(source, R.id.tv_book_name, "field 'bookNameTextView'");
    target.bookNameTextView = finder.castView(view, R.id.tv_book_name, "field 'bookNameTextView'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'deleteTextView'");
    target.deleteTextView = finder.castView(view, R.id.tv_delete, "field 'deleteTextView'");
    // Both layouts are bound as well, so the adapter can attach click listeners and resize the
    // left part.
    view = finder.findRequiredView(source, R.id.linearlayout_root, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.linearlayout_root, "field 'rootLayout'");
    view = finder.findRequiredView(source, R.id.layout_left, "field 'leftLayout'");
    target.leftLayout = finder.castView(view, R.id.layout_left, "field 'leftLayout'");
  }

  /**
   * Clears every field bound above, so the holder keeps no references to the row's views
   * afterwards.
   */
  @Override
  public void unbind(T target) {
    target.workModeTextView = null;
    target.pushedNumTextView = null;
    target.classesTextView = null;
    target.bookNameTextView = null;
    target.deleteTextView = null;
    target.rootLayout = null;
    target.leftLayout = null;
  }
}
