/*
 * Binds SettingTimeActivity's switch, two time labels and time row into its fields through
 * ButterKnife's Finder. It wires the switch and the row to the activity's single onClick, which
 * tells them apart by view id. unbind nulls the same four fields, so the activity must not use
 * them after unbinding.
 */
package com.xh.writechineseteacher.more.ui.impl;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xh.widget.SwitchView;
import com.xh.writechineseteacher.R;

public class SettingTimeActivity$$ViewBinder<T extends SettingTimeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails binding immediately, and the quoted description names the field and
    // method that needed the view.
    view = finder.findRequiredView(source, R.id.setting_time_toggleButton, "field 'settingTimeToggleButton' and method 'onClick'");
    target.settingTimeToggleButton = (SwitchView) finder.castView(view, R.id.setting_time_toggleButton, "field 'settingTimeToggleButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.start_time_tv, "field 'startTimeTv'");
    target.startTimeTv = (TextView) finder.castView(view, R.id.start_time_tv, "field 'startTimeTv'");
    view = finder.findRequiredView(source, R.id.end_time_tv, "field 'endTimeTv'");
    target.endTimeTv = (TextView) finder.castView(view, R.id.end_time_tv, "field 'endTimeTv'");
    view = finder.findRequiredView(source, R.id.show_time_layout, "field 'showTimeLayout' and method 'onClick'");
    target.showTimeLayout = (LinearLayout) finder.castView(view, R.id.show_time_layout, "field 'showTimeLayout'");
    // Both listeners ignore rapid repeat taps before forwarding to onClick, so one tap on the row
    // opens at most one dialog request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.settingTimeToggleButton = null;
    target.startTimeTv = null;
    target.endTimeTv = null;
    target.showTimeLayout = null;
  }
}
