package com.xh.writechineseteacher.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.xh.writechineseteacher.R;

/**
 * Fills each ScheduleAdapter.ViewHolder field from the row by id. findRequiredView fails when an
 * id is absent from the layout, naming the field in its message.
 */
public class ScheduleAdapter$ViewHolder$$ViewBinder<T extends ScheduleAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_position, "field 'positionTextView'");
    target.positionTextView = (TextView) finder.castView(view, R.id.tv_position, "field 'positionTextView'");
    view = (View) finder.findRequiredView(source, R.id.tv_student_name, "field 'studentNameTextView'");
    target.studentNameTextView = (TextView) finder.castView(view, R.id.tv_student_name, "field 'studentNameTextView'");
    view = (View) finder.findRequiredView(source, R.id.tv_class_name, "field 'classNameTextView'");
    target.classNameTextView = (TextView) finder.castView(view, R.id.tv_class_name, "field 'classNameTextView'");
    view = (View) finder.findRequiredView(source, R.id.tv_state, "field 'stateTextView'");
    target.stateTextView = (TextView) finder.castView(view, R.id.tv_state, "field 'stateTextView'");
    view = (View) finder.findRequiredView(source, R.id.layout_left, "field 'leftLayout'");
    target.leftLayout = (RelativeLayout) finder.castView(view, R.id.layout_left, "field 'leftLayout'");
    view = (View) finder.findRequiredView(source, R.id.tv_delete, "field 'deleteTextView'");
    target.deleteTextView = (TextView) finder.castView(view, R.id.tv_delete, "field 'deleteTextView'");
    view = (View) finder.findRequiredView(source, R.id.relative_layout_root, "field 'rootLayout'");
    target.rootLayout = (RelativeLayout) finder.castView(view, R.id.relative_layout_root, "field 'rootLayout'");
  }

  /**
   * Every field is nulled so the holder no longer keeps the row's views.
   */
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
