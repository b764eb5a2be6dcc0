/*
 * Binds SettingClassActivity's layout views into its annotated fields and attaches click handlers,
 * using ButterKnife's Finder to locate each view by id inside the given source. bind fills five
 * fields and registers listeners on three views, and every listener forwards to target.onClick so
 * a single switch in the activity handles all taps. unbind clears the same five fields. The fields
 * stay null until bind has run, so the activity must not touch them earlier.
 */
package com.xh.writechineseteacher.more.ui.impl;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xh.widget.SwitchView;
import com.xh.writechineseteacher.R;

public class SettingClassActivity$$ViewBinder<T extends SettingClassActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes this description when the id is absent from
    // the layout, so removing one of these ids breaks binding at once rather than later on first
    // use.
    view = finder.findRequiredView(source, R.id.tv_class_name, "field 'classNameTextView'");
    target.classNameTextView = (TextView) finder.castView(view, R.id.tv_class_name, "field 'classNameTextView'");
    view = finder.findRequiredView(source, R.id.layout_modify_class_name, "field 'modifyClassNameLayout' and method 'onClick'");
    target.modifyClassNameLayout = (RelativeLayout) finder.castView(view, R.id.layout_modify_class_name, "field 'modifyClassNameLayout'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap on this row starts
    // the rename screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toggleButton, "field 'toggleButton' and method 'onClick'");
    target.toggleButton = (SwitchView) finder.castView(view, R.id.toggleButton, "field 'toggleButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.state, "field 'state'");
    target.state = (TextView) finder.castView(view, R.id.state, "field 'state'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (TextView) finder.castView(view, R.id.content, "field 'content'");
    // This row gets a listener but no field, which is why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.layout_set_time, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.classNameTextView = null;
    target.modifyClassNameLayout = null;
    target.toggleButton = null;
    target.state = null;
    target.content = null;
  }
}
