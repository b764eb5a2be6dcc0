/*
 * Fills and clears the five TextView fields of SelfPractiseListAdapter.ViewHolder. bind finds each
 * view by id in the source, casts it and stores it, and unbind sets all five fields back to null.
 */
package com.xh.writechineseteacher.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.xh.writechineseteacher.R;

public class SelfPractiseListAdapter$ViewHolder$$ViewBinder<T extends SelfPractiseListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error naming the quoted field if the id is missing, so the row
    // layout must contain all five ids.
    view = finder.findRequiredView(source, R.id.tv_student_name, "field 'studentNameTextView'");
    target.studentNameTextView = finder.castView(view, R.id.tv_student_name, "field 'studentNameTextView'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'scoreTextView'");
    target.scoreTextView = finder.castView(view, R.id.tv_score, "field 'scoreTextView'");
    view = finder.findRequiredView(source, R.id.tv_self_practise, "field 'selfPractiseTextView'");
    target.selfPractiseTextView = finder.castView(view, R.id.tv_self_practise, "field 'selfPractiseTextView'");
    view = finder.findRequiredView(source, R.id.tv_self_test, "field 'selfTestTextView'");
    target.selfTestTextView = finder.castView(view, R.id.tv_self_test, "field 'selfTestTextView'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'levelTextView'");
    target.levelTextView = finder.castView(view, R.id.tv_level, "field 'levelTextView'");
  }

  @Override
  public void unbind(T target) {
    target.studentNameTextView = null;
    target.scoreTextView = null;
    target.selfPractiseTextView = null;
    target.selfTestTextView = null;
    target.levelTextView = null;
  }
}
