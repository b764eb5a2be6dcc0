/*
 * Wires an exchange-class row holder to its layout. bind finds the class name text and the root
 * container by resource id in the source view and casts them to the holder's field types, and
 * unbind nulls both fields again.
 */
package com.xh.writechineseteacher.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.xh.writechineseteacher.R;

public class ExChangeClassAdapter$ViewHolder$$ViewBinder<T extends ExChangeClassAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_class_name, "field 'classNameTextView'");
    target.classNameTextView = finder.castView(view, R.id.tv_class_name, "field 'classNameTextView'");
    view = finder.findRequiredView(source, R.id.layout_root, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.layout_root, "field 'rootLayout'");
  }

  @Override public void unbind(T target) {
    target.classNameTextView = null;
    target.rootLayout = null;
  }
}
