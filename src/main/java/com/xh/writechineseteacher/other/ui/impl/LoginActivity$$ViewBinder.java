/*
 * Connects LoginActivity's annotated fields to the inflated layout. bind looks up each view by
 * resource ID in the given source, casts it, and assigns it to the matching package-private field.
 * It also routes clicks on the forgot-password text and the login button to the activity's
 * onClick. unbind clears those fields again.
 */
package com.xh.writechineseteacher.other.ui.impl;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xh.writechineseteacher.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an ID is absent from the layout, so the layout must contain all
   * six views. The description string names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_logo, "field 'logoImageView'");
    target.logoImageView = finder.castView(view, R.id.img_logo, "field 'logoImageView'");
    view = finder.findRequiredView(source, R.id.edit_account, "field 'accountEditView'");
    target.accountEditView = finder.castView(view, R.id.edit_account, "field 'accountEditView'");
    view = finder.findRequiredView(source, R.id.edit_password, "field 'pwdEditView'");
    target.pwdEditView = finder.castView(view, R.id.edit_password, "field 'pwdEditView'");
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'forgetPwdTextView' and method 'onClick'");
    target.forgetPwdTextView = finder.castView(view, R.id.tv_forget_pwd, "field 'forgetPwdTextView'");
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a quick double tap on a view calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "field 'loginButton' and method 'onClick'");
    target.loginButton = finder.castView(view, R.id.btn_login, "field 'loginButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_toolbar, "field 'toolBarLayout'");
    target.toolBarLayout = finder.castView(view, R.id.layout_toolbar, "field 'toolBarLayout'");
  }

  /**
   * Only the view fields are nulled. The click listeners set during bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.logoImageView = null;
    target.accountEditView = null;
    target.pwdEditView = null;
    target.forgetPwdTextView = null;
    target.loginButton = null;
    target.toolBarLayout = null;
  }
}
