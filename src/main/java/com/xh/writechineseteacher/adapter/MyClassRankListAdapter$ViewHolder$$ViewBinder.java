/*
 * Fills each Bind-annotated field of MyClassRankListAdapter.ViewHolder by finding its view by id
 * in a rank row and casting it to the field's type. The six fields are cleared again on unbind.
 */
package com.xh.writechineseteacher.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.xh.writechineseteacher.R;

public class MyClassRankListAdapter$ViewHolder$$ViewBinder<T extends MyClassRankListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Reached through ButterKnife.bind in the holder constructor. A missing id, or a view of another
   * class, fails at this point with the quoted field name in the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_rank, "field 'rankTextView'");
    target.rankTextView = finder.castView(view, R.id.tv_rank, "field 'rankTextView'");
    view = finder.findRequiredView(source, R.id.tv_student_name, "field 'stuNameTextView'");
    target.stuNameTextView = finder.castView(view, R.id.tv_student_name, "field 'stuNameTextView'");
    view = finder.findRequiredView(source, R.id.tv_proficiency_degree, "field 'proficiencyDegreeTextView'");
    target.proficiencyDegreeTextView = finder.castView(view, R.id.tv_proficiency_degree, "field 'proficiencyDegreeTextView'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'scoreTextView'");
    target.scoreTextView = finder.castView(view, R.id.tv_score, "field 'scoreTextView'");
    view = finder.findRequiredView(source, R.id.item_rank_no_ll, "field 'noLayout'");
    target.noLayout = finder.castView(view, R.id.item_rank_no_ll, "field 'noLayout'");
    view = finder.findRequiredView(source, R.id.item_rank_info_ll, "field 'infoLayout'");
    target.infoLayout = finder.castView(view, R.id.item_rank_info_ll, "field 'infoLayout'");
  }

  /**
   * Drops the holder's references to the row views by setting each of the six fields to null.
   */
  @Override public void unbind(T target) {
    target.rankTextView = null;
    target.stuNameTextView = null;
    target.proficiencyDegreeTextView = null;
    target.scoreTextView = null;
    target.noLayout = null;
    target.infoLayout = null;
  }
}
