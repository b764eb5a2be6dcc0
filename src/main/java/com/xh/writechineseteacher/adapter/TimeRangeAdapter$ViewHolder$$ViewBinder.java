/*
 * Fills the three view fields of a time-range item holder from the item's view: the label, the
 * underline and the banner layout. bind looks each one up by id as a required view and casts it to
 * its field's type. unbind sets all three to null.
 */
package com.xh.writechineseteacher.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.xh.writechineseteacher.R;

public class TimeRangeAdapter$ViewHolder$$ViewBinder<T extends TimeRangeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The label shares its id with the student row's class-name view, but it is looked up only
    // within this item's source view.
    view = finder.findRequiredView(source, R.id.tv_class_name, "field 'classNameTextView'");
    target.classNameTextView = finder.castView(view, R.id.tv_class_name, "field 'classNameTextView'");
    view = finder.findRequiredView(source, R.id.tv_class_bottom_line, "field 'bottomLineTextView'");
    target.bottomLineTextView = finder.castView(view, R.id.tv_class_bottom_line, "field 'bottomLineTextView'");
    view = finder.findRequiredView(source, R.id.layout_class_banner, "field 'classBannerLayout'");
    target.classBannerLayout = finder.castView(view, R.id.layout_class_banner, "field 'classBannerLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields set in bind; the holder's click callback field is left as it is.
    target.classNameTextView = null;
    target.bottomLineTextView = null;
    target.classBannerLayout = null;
  }
}
