/*
 * Binds AboutActivity's back button and version label to the activity's fields and routes the back
 * button's clicks to onClick.
 */
package com.xh.writechineseteacher.more.ui.impl;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xh.writechineseteacher.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the layout lacks this id; the description string is
    // used in that error message.
    view = finder.findRequiredView(source, R.id.toolbar_back, "field 'backImageView' and method 'onClick'");
    target.backImageView = finder.castView(view, R.id.toolbar_back, "field 'backImageView'");
    // ButterKnife's DebouncingOnClickListener drops a second click posted before the first is
    // handled, so a double tap finishes the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.version, "field 'version'");
    target.version = finder.castView(view, R.id.version, "field 'version'");
  }

  /**
   * Only the field references are cleared here; the click listener stays attached to the button.
   */
  @Override public void unbind(T target) {
    target.backImageView = null;
    target.version = null;
  }
}
