/*
 * Binds ClassDetailActivity's student list, search box and class-picker icon, and sends clicks on
 * both the picker icon and the first toolbar action to one onClick(View) method.
 */
package com.xh.writechineseteacher.more.ui.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xh.writechineseteacher.R;

public class ClassDetailActivity$$ViewBinder<T extends ClassDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView/castView pair fails at bind time if the id is missing or the view is
    // not the field's type.
    view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'searchEditText'");
    target.searchEditText = finder.castView(view, R.id.et_search, "field 'searchEditText'");
    view = finder.findRequiredView(source, R.id.more, "field 'more' and method 'onClick'");
    target.more = finder.castView(view, R.id.more, "field 'more'");
    // Both listeners pass the clicked view, so onClick tells the two sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The toolbar action gets a listener but no field, so nothing for it needs clearing in unbind.
    view = finder.findRequiredView(source, R.id.toolbar_action_1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the three bound fields; the listeners set in bind are left on their views.
   */
  @Override public void unbind(T target) {
    target.recycleView = null;
    target.searchEditText = null;
    target.more = null;
  }
}
