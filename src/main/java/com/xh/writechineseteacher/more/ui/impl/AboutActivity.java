/*
 * Shows the app's version under an "about us" title. initView sets the header title and asks
 * AboutPresenter to show the info, and showAppInfo builds the version line from the
 * PackageManager.
 */
package com.xh.writechineseteacher.more.ui.impl;

import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.xh.common.base.BaseActivity;
import com.xh.widget.HeaderView;
import com.xh.writechineseteacher.R;
import com.xh.writechineseteacher.more.presenter.impl.AboutPresenter;
import com.xh.writechineseteacher.more.ui.IAboutView;

import java.util.Locale;

/**
 * 关于界面
 */

public class AboutActivity extends BaseActivity<IAboutView, AboutPresenter>
    implements IAboutView {

  @Bind(R.id.toolbar_back) ImageButton backImageView;
  @Bind(R.id.version) TextView version;

  @Override public int getLayoutResId() {
    return R.layout.activity_about;
  }

  @Override public void initView() {
    HeaderView headerView = new HeaderView(this);
    headerView.setTitle(getString(R.string.about_us));
    presenter.showInfo();
  }

  @Override public AboutPresenter initPresenter() {
    return new AboutPresenter();
  }

  /**
   * Bound through AboutActivity$$ViewBinder to the toolbar back button.
   */
  @OnClick(R.id.toolbar_back) public void onClick() {
    finish();
  }

  @Override public void showAppInfo() {
    try {
      // Looks up this app's own package, so the version name comes from the installed build.
      String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
      // The teacher string is followed directly by the versionName with no separator; a null
      // versionName prints as "null".
      version.setText(String.format(Locale.getDefault(), "%s%s", getString(R.string.teacher), versionName));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
