/*
 * Fills and clears the view fields of ScheduleAdapter.ViewHolder for one list row. bind finds each
 * of the seven views by id in the source, casts it to the field's type and stores it in the
 * target. unbind sets the same seven fields back to null, so the holder no longer holds the row's
 * views.
 */
package com.xh.writechineseteacher.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.xh.writechineseteacher.R;

public class ScheduleAdapter$ViewHolder$$ViewBinder<T extends ScheduleAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error that names the quoted field when the id is absent from the
    // source, so the row layout must contain every one of these ids.
    view = finder.findRequiredView(source, R.id.tv_position, "field 'positionTextView'");
    target.positionTextView = finder.castView(view, R.id.tv_position, "field 'positionTextView'");
    view = finder.findRequiredView(source, R.id.tv_student_name, "field 'studentNameTextView'");
    target.studentNameTextView = finder.castView(view, R.id.tv_student_name, "field 'studentNameTextView'");
    view = finder.findRequiredView(source, R.id.tv_class_name, "field 'classNameTextView'");
    target.classNameTextView = finder.castView(view, R.id.tv_class_name, "field 'classNameTextView'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'stateTextView'");
    target.stateTextView = finder.castView(view, R.id.tv_state, "field 'stateTextView'");
    view = finder.findRequiredView(source, R.id.layout_left, "field 'leftLayout'");
    target.leftLayout = finder.castView(view, R.id.layout_left, "field 'leftLayout'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'deleteTextView'");
    target.deleteTextView = finder.castView(view, R.id.tv_delete, "field 'deleteTextView'");
    view = finder.findRequiredView(source, R.id.relative_layout_root, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.relative_layout_root, "field 'rootLayout'");
  }

  @Override
  public void unbind(T target) {
    target.positionTextView = null;
    target.studentNameTextView = null;
    target.classNameTextView = null;
    target.stateTextView = null;
    target.leftLayout = null;
    target.deleteTextView = null;
    target.rootLayout = null;
  }
}
