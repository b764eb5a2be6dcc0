/*
 * Connects a MoreFragment to its layout. bind finds ten required views in source by id, casts each
 * one to its field's type and assigns it to the target. unbind sets the same ten fields back to
 * null. No click handling is set up here, since MoreFragment registers itself as listener in
 * initView.
 */
package com.xh.writechineseteacher.more.ui.impl;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.xh.writechineseteacher.R;

public class MoreFragment$$ViewBinder<T extends MoreFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Binding stops at the first id missing from the layout and reports the quoted field
   * description; fields bound before that point keep their values.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack'");
    target.toolbarBack = finder.castView(view, R.id.toolbar_back, "field 'toolbarBack'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.img_photo, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.img_photo, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.tv_student_name, "field 'tvStudentName'");
    target.tvStudentName = finder.castView(view, R.id.tv_student_name, "field 'tvStudentName'");
    view = finder.findRequiredView(source, R.id.tv_school_name, "field 'tvSchoolName'");
    target.tvSchoolName = finder.castView(view, R.id.tv_school_name, "field 'tvSchoolName'");
    view = finder.findRequiredView(source, R.id.layout_my_class, "field 'layoutMyClass'");
    target.layoutMyClass = finder.castView(view, R.id.layout_my_class, "field 'layoutMyClass'");
    // red is the marker that MoreFragment shows or hides in show(boolean).
    view = finder.findRequiredView(source, R.id.red, "field 'red'");
    target.red = finder.castView(view, R.id.red, "field 'red'");
    view = finder.findRequiredView(source, R.id.layout_schedule, "field 'layoutSchedule'");
    target.layoutSchedule = finder.castView(view, R.id.layout_schedule, "field 'layoutSchedule'");
    view = finder.findRequiredView(source, R.id.layout_feedback, "field 'layoutFeedback'");
    target.layoutFeedback = finder.castView(view, R.id.layout_feedback, "field 'layoutFeedback'");
    view = finder.findRequiredView(source, R.id.layout_about, "field 'layoutAbout'");
    target.layoutAbout = finder.castView(view, R.id.layout_about, "field 'layoutAbout'");
  }

  /**
   * After this each of the ten fields is null until bind runs again, so the fragment must not
   * touch these views in between.
   */
  @Override public void unbind(T target) {
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.imgPhoto = null;
    target.tvStudentName = null;
    target.tvSchoolName = null;
    target.layoutMyClass = null;
    target.red = null;
    target.layoutSchedule = null;
    target.layoutFeedback = null;
    target.layoutAbout = null;
  }
}
