/*
 * Binds three views of ChooseStudentAdapter.ViewHolder by id through ButterKnife: the check box,
 * the position text and the student name text. unbind sets all three fields to null again, and
 * findRequiredView throws if the layout lacks any of these ids.
 */
package com.xh.writechineseteacher.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.xh.writechineseteacher.R;

public class ChooseStudentAdapter$ViewHolder$$ViewBinder<T extends ChooseStudentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_check_logo, "field 'checkImageView'");
    target.checkImageView = finder.castView(view, R.id.img_check_logo, "field 'checkImageView'");
    view = finder.findRequiredView(source, R.id.tv_position, "field 'positionTextView'");
    target.positionTextView = finder.castView(view, R.id.tv_position, "field 'positionTextView'");
    view = finder.findRequiredView(source, R.id.tv_student_name, "field 'stuNameTextView'");
    target.stuNameTextView = finder.castView(view, R.id.tv_student_name, "field 'stuNameTextView'");
  }

  @Override public void unbind(T target) {
    target.checkImageView = null;
    target.positionTextView = null;
    target.stuNameTextView = null;
  }
}
