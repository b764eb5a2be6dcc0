/*
 * Connects a FeedBackActivity to its layout. bind looks up each required view in source by id,
 * casts it to the field's type and stores it on the target. It also routes the back button's
 * clicks to the target's onClick. unbind clears the same six fields.
 */
package com.xh.writechineseteacher.more.ui.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xh.writechineseteacher.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView stops binding with the quoted description when the id is absent from the
   * layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'contentEditText'");
    target.contentEditText = finder.castView(view, R.id.et_content, "field 'contentEditText'");
    view = finder.findRequiredView(source, R.id.layout_root, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.layout_root, "field 'rootLayout'");
    // This view is both stored as toolbarBack and given a debouncing click listener that forwards
    // to target.onClick, which finishes the activity for this id.
    view = finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onClick'");
    target.toolbarBack = finder.castView(view, R.id.toolbar_back, "field 'toolbarBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.empty_tv, "field 'emptyTv'");
    target.emptyTv = finder.castView(view, R.id.empty_tv, "field 'emptyTv'");
  }

  /**
   * Only the fields are nulled; the click listener set in bind stays on the back button view.
   */
  @Override public void unbind(T target) {
    target.recycleView = null;
    target.contentEditText = null;
    target.rootLayout = null;
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.emptyTv = null;
  }
}
