/*
 * Wires a class-tab row holder to its layout. bind finds the name text, the underline text and the
 * banner container by resource id in the source view and casts each one to its holder field's
 * type. unbind sets the same three fields back to null.
 */
package com.xh.writechineseteacher.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.xh.writechineseteacher.R;

public class ClassTabAdapter$ViewHolder$$ViewBinder<T extends ClassTabAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so the
    // inflated row must contain all three ids.
    view = finder.findRequiredView(source, R.id.tv_class_name, "field 'classNameTextView'");
    target.classNameTextView = finder.castView(view, R.id.tv_class_name, "field 'classNameTextView'");
    view = finder.findRequiredView(source, R.id.tv_class_bottom_line, "field 'bottomLineTextView'");
    target.bottomLineTextView = finder.castView(view, R.id.tv_class_bottom_line, "field 'bottomLineTextView'");
    view = finder.findRequiredView(source, R.id.layout_class_banner, "field 'classBannerLayout'");
    target.classBannerLayout = finder.castView(view, R.id.layout_class_banner, "field 'classBannerLayout'");
  }

  @Override public void unbind(T target) {
    target.classNameTextView = null;
    target.bottomLineTextView = null;
    target.classBannerLayout = null;
  }
}
