/*
 * Fills the seven view fields of a student-list row holder from the row's view tree, and clears
 * them again. bind looks up each view as required under source by its resource id and casts it to
 * the field's declared type. The quoted field name is passed along so a failed lookup or cast can
 * name the field it was for. unbind sets the same seven fields to null so the holder stops
 * referencing the row's views.
 */
package com.xh.writechineseteacher.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.xh.writechineseteacher.R;

public class StudentListAdapter$ViewHolder$$ViewBinder<T extends StudentListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup is required, so a row layout without one of these ids fails here when the holder
    // is built, not later at bind time.
    view = finder.findRequiredView(source, R.id.tv_position, "field 'positionTextView'");
    // castView assigns to the field's declared type, so a view of a different class under this id
    // fails at this point.
    target.positionTextView = finder.castView(view, R.id.tv_position, "field 'positionTextView'");
    view = finder.findRequiredView(source, R.id.tv_class_name, "field 'classNameTextView'");
    target.classNameTextView = finder.castView(view, R.id.tv_class_name, "field 'classNameTextView'");
    view = finder.findRequiredView(source, R.id.tv_student_name, "field 'stuNameTextView'");
    target.stuNameTextView = finder.castView(view, R.id.tv_student_name, "field 'stuNameTextView'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'deleteTextView'");
    target.deleteTextView = finder.castView(view, R.id.tv_delete, "field 'deleteTextView'");
    view = finder.findRequiredView(source, R.id.linearlayout_root, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.linearlayout_root, "field 'rootLayout'");
    view = finder.findRequiredView(source, R.id.layout_left, "field 'leftLayout'");
    target.leftLayout = finder.castView(view, R.id.layout_left, "field 'leftLayout'");
    view = finder.findRequiredView(source, R.id.layout_delete, "field 'layoutDelete'");
    target.layoutDelete = finder.castView(view, R.id.layout_delete, "field 'layoutDelete'");
  }

  @Override
  public void unbind(T target) {
    // The fields are cleared in the same order they were bound, and all seven are cleared with
    // nothing else touched.
    target.positionTextView = null;
    target.classNameTextView = null;
    target.stuNameTextView = null;
    target.deleteTextView = null;
    target.rootLayout = null;
    target.leftLayout = null;
    target.layoutDelete = null;
  }
}
