/*
 * Binds HeaderView's fields to the toolbar views found under a source through ButterKnife's
 * Finder, and clears them again on unbind. ButterKnife.bind in HeaderView finds this class by the
 * $$ViewBinder suffix added to the target's class name.
 */
package com.xh.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xh.acbktch.R;

public class HeaderView$$ViewBinder<T extends HeaderView> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent; the message string names the field and method
    // for that error.
    view = finder.findRequiredView(source, R.id.toolbar_back, "field 'back' and method 'back'");
    target.back = finder.castView(view, R.id.toolbar_back, "field 'back'");
    // The debouncing listener drops rapid repeat clicks, then forwards to HeaderView.back().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.toolbar_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.toolbar_action_1, "field 'action1'");
    target.action1 = finder.castView(view, R.id.toolbar_action_1, "field 'action1'");
    view = finder.findRequiredView(source, R.id.toolbar_action_2, "field 'action2'");
    target.action2 = finder.castView(view, R.id.toolbar_action_2, "field 'action2'");
    view = finder.findRequiredView(source, R.id.toolbar_action_3, "field 'action3'");
    target.action3 = finder.castView(view, R.id.toolbar_action_3, "field 'action3'");
    view = finder.findRequiredView(source, R.id.toolbar_action_4, "field 'action4'");
    target.action4 = finder.castView(view, R.id.toolbar_action_4, "field 'action4'");
  }

  @Override
  public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.action1 = null;
    target.action2 = null;
    target.action3 = null;
    target.action4 = null;
  }
}
