/*
 * Connects PracticeWorkListAdapter.ViewHolder to a practice row. Each of its five fields is found
 * by id in the row and cast to its declared type, and unbind sets them back to null.
 */
package com.xh.writechineseteacher.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.xh.writechineseteacher.R;

public class PracticeWorkListAdapter$ViewHolder$$ViewBinder<T extends PracticeWorkListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Reached through ButterKnife.bind in the holder constructor. Every id is required, so a row
   * layout missing one fails here with that field's name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_student_name, "field 'studentNameTextView'");
    target.studentNameTextView = finder.castView(view, R.id.tv_student_name, "field 'studentNameTextView'");
    view = finder.findRequiredView(source, R.id.tv_class, "field 'classNameTextView'");
    target.classNameTextView = finder.castView(view, R.id.tv_class, "field 'classNameTextView'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'numTextView'");
    target.numTextView = finder.castView(view, R.id.tv_num, "field 'numTextView'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'levelTextView'");
    target.levelTextView = finder.castView(view, R.id.tv_level, "field 'levelTextView'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'scoreTextView'");
    target.scoreTextView = finder.castView(view, R.id.tv_score, "field 'scoreTextView'");
  }

  /**
   * Releases the holder's five view references.
   */
  @Override public void unbind(T target) {
    target.studentNameTextView = null;
    target.classNameTextView = null;
    target.numTextView = null;
    target.levelTextView = null;
    target.scoreTextView = null;
  }
}
