/*
 * Wires the six TextViews of a WorkDetailAdapter row. bind looks up each one by its resource id in
 * source and stores it in the matching holder field, and unbind sets the same six fields back to
 * null. The description string passed with each id names the field, and ButterKnife uses it in the
 * error it raises when a view is absent or has the wrong type.
 */
package com.xh.writechineseteacher.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.xh.writechineseteacher.R;

public class WorkDetailAdapter$ViewHolder$$ViewBinder<T extends WorkDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_no, "field 'tv_no'");
    target.tv_no = finder.castView(view, R.id.tv_no, "field 'tv_no'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_class, "field 'tv_class'");
    target.tv_class = finder.castView(view, R.id.tv_class, "field 'tv_class'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tv_level'");
    target.tv_level = finder.castView(view, R.id.tv_level, "field 'tv_level'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tv_score'");
    target.tv_score = finder.castView(view, R.id.tv_score, "field 'tv_score'");
  }

  /**
   * Drops the view references, so the holder no longer points at the row's views after unbinding.
   */
  @Override public void unbind(T target) {
    target.tv_no = null;
    target.tv_name = null;
    target.tv_class = null;
    target.tv_num = null;
    target.tv_level = null;
    target.tv_score = null;
  }
}
