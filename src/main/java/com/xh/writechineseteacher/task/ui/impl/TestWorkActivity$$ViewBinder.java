/*
 * Binds TestWorkActivity's four view fields by id and sends clicks from the back, cancel and
 * confirm views to onClick through debouncing listeners. recycleView only gets its field. A lookup
 * fails with the quoted field description if an id is missing or the view has the wrong type.
 */
package com.xh.writechineseteacher.task.ui.impl;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xh.writechineseteacher.R;

public class TestWorkActivity$$ViewBinder<T extends TestWorkActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onClick'");
    target.toolbarBack = finder.castView(view, R.id.toolbar_back, "field 'toolbarBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No listener here; the list's item clicks, if any, are handled by its adapter.
    view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'cancelTextView' and method 'onClick'");
    target.cancelTextView = finder.castView(view, R.id.tv_cancel, "field 'cancelTextView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'confirmTextView' and method 'onClick'");
    target.confirmTextView = finder.castView(view, R.id.tv_confirm, "field 'confirmTextView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // unbind clears all four references but leaves the listeners attached to the views.
    target.toolbarBack = null;
    target.recycleView = null;
    target.cancelTextView = null;
    target.confirmTextView = null;
  }
}
