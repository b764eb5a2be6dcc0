/*
 * Looks up each view that MyClassAdapter.ViewHolder marks with Bind in a class row and stores it
 * in the matching holder field. Unbind clears those fields again. Every id is looked up with
 * findRequiredView, so each one must exist in the inflated row.
 */
package com.xh.writechineseteacher.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.xh.writechineseteacher.R;

public class MyClassAdapter$ViewHolder$$ViewBinder<T extends MyClassAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs when ButterKnife.bind is called from the holder constructor. Each pair of calls first
   * finds the view by id in source, then casts it to the field's declared type. A row whose view
   * has a different class therefore fails here, naming the quoted field, rather than later in
   * getView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_class_name, "field 'classNameTextView'");
    target.classNameTextView = finder.castView(view, R.id.tv_class_name, "field 'classNameTextView'");
    view = finder.findRequiredView(source, R.id.tv_student_num, "field 'stuNumTextView'");
    target.stuNumTextView = finder.castView(view, R.id.tv_student_num, "field 'stuNumTextView'");
    view = finder.findRequiredView(source, R.id.layout_left, "field 'leftLayout'");
    target.leftLayout = finder.castView(view, R.id.layout_left, "field 'leftLayout'");
    view = finder.findRequiredView(source, R.id.tv_pigeonhole, "field 'pigeonholeTextView'");
    target.pigeonholeTextView = finder.castView(view, R.id.tv_pigeonhole, "field 'pigeonholeTextView'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'deleteTextView'");
    target.deleteTextView = finder.castView(view, R.id.tv_delete, "field 'deleteTextView'");
    view = finder.findRequiredView(source, R.id.relative_layout_root, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.relative_layout_root, "field 'rootLayout'");
    view = finder.findRequiredView(source, R.id.layout_delete, "field 'layoutDelete'");
    target.layoutDelete = finder.castView(view, R.id.layout_delete, "field 'layoutDelete'");
  }

  /**
   * Sets the same seven fields back to null so the holder no longer refers to the row's views.
   * Click listeners already set on those views are left in place.
   */
  @Override public void unbind(T target) {
    target.classNameTextView = null;
    target.stuNumTextView = null;
    target.leftLayout = null;
    target.pigeonholeTextView = null;
    target.deleteTextView = null;
    target.rootLayout = null;
    target.layoutDelete = null;
  }
}
