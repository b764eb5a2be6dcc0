/*
 * Fills the five view fields of a work-result row holder from the row's view: student name, class
 * name, level, score and the full-mark image. bind looks each view up by id as a required view and
 * casts it to its field's type, naming the field for errors. unbind sets all five to null.
 */
package com.xh.writechineseteacher.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.xh.writechineseteacher.R;

public class TestWorkListAdapter$ViewHolder$$ViewBinder<T extends TestWorkListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Finds the view under the student-name id and fails, naming the field, if the row has no such
    // view.
    view = finder.findRequiredView(source, R.id.tv_student_name, "field 'studentNameTextView'");
    target.studentNameTextView = finder.castView(view, R.id.tv_student_name, "field 'studentNameTextView'");
    view = finder.findRequiredView(source, R.id.tv_class, "field 'classNameTextView'");
    target.classNameTextView = finder.castView(view, R.id.tv_class, "field 'classNameTextView'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'levelTextView'");
    target.levelTextView = finder.castView(view, R.id.tv_level, "field 'levelTextView'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'scoreTextView'");
    target.scoreTextView = finder.castView(view, R.id.tv_score, "field 'scoreTextView'");
    view = finder.findRequiredView(source, R.id.img_full_mark, "field 'fullMarkImageView'");
    target.fullMarkImageView = finder.castView(view, R.id.img_full_mark, "field 'fullMarkImageView'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same five fields that bind set, leaving the holder without references to the
    // row's views.
    target.studentNameTextView = null;
    target.classNameTextView = null;
    target.levelTextView = null;
    target.scoreTextView = null;
    target.fullMarkImageView = null;
  }
}
