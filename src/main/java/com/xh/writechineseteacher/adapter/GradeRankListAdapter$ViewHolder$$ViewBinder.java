/*
 * Wires a ranking row holder to its layout. bind finds seven views by resource id in the source
 * view and casts each one to its field type: five texts for rank, student name, proficiency, score
 * and class name, plus the two containers whose backgrounds mark the top three. unbind nulls all
 * seven fields.
 */
package com.xh.writechineseteacher.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.xh.writechineseteacher.R;

public class GradeRankListAdapter$ViewHolder$$ViewBinder<T extends GradeRankListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted field name when its id is missing, so the
   * inflated row layout must define all seven ids.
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
    view = finder.findRequiredView(source, R.id.tv_school_name, "field 'schoolNameTextView'");
    target.schoolNameTextView = finder.castView(view, R.id.tv_school_name, "field 'schoolNameTextView'");
    // noLayout and infoLayout are the containers the adapter recolours for ranks one to three and
    // resets to white for every other rank.
    view = finder.findRequiredView(source, R.id.item_rank_no_ll, "field 'noLayout'");
    target.noLayout = finder.castView(view, R.id.item_rank_no_ll, "field 'noLayout'");
    view = finder.findRequiredView(source, R.id.item_rank_info_ll, "field 'infoLayout'");
    target.infoLayout = finder.castView(view, R.id.item_rank_info_ll, "field 'infoLayout'");
  }

  @Override public void unbind(T target) {
    target.rankTextView = null;
    target.stuNameTextView = null;
    target.proficiencyDegreeTextView = null;
    target.scoreTextView = null;
    target.schoolNameTextView = null;
    target.noLayout = null;
    target.infoLayout = null;
  }
}
