/*
 * Binds the view with id checkbox into ChooseClassesAdapter.ViewHolder.checkBox through
 * ButterKnife and sets the field to null again on unbind; findRequiredView throws if the layout
 * lacks that id.
 */
package com.xh.writechineseteacher.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.xh.writechineseteacher.R;

public class ChooseClassesAdapter$ViewHolder$$ViewBinder<T extends ChooseClassesAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkbox, "field 'checkBox'");
  }

  @Override public void unbind(T target) {
    target.checkBox = null;
  }
}
