/*
 * Connects the training activity's layout views to its fields and sends their clicks to its single
 * onClick method, which switches on the view id. bind looks up each required view in source and
 * casts it into the matching field. For clickable views it attaches a DebouncingOnClickListener
 * that forwards the clicked view to target.onClick. unbind clears the five fields that bind set,
 * and the listeners stay on the views.
 */
package com.xh.writechineseteacher.task.ui.impl;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xh.writechineseteacher.R;

public class TrainingWorkActivity$$ViewBinder<T extends TrainingWorkActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error Butter Knife reports when the id is missing
    // from source.
    view = finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onClick'");
    target.toolbarBack = finder.castView(view, R.id.toolbar_back, "field 'toolbarBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_person_num, "field 'personNumTextView'");
    target.personNumTextView = finder.castView(view, R.id.tv_person_num, "field 'personNumTextView'");
    view = finder.findRequiredView(source, R.id.img_book_cover, "field 'bookCoverImageView'");
    target.bookCoverImageView = finder.castView(view, R.id.img_book_cover, "field 'bookCoverImageView'");
    view = finder.findRequiredView(source, R.id.tv_book_name, "field 'bookNameTextView'");
    target.bookNameTextView = finder.castView(view, R.id.tv_book_name, "field 'bookNameTextView'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'levelTextView' and method 'onClick'");
    target.levelTextView = finder.castView(view, R.id.tv_level, "field 'levelTextView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Cancel and confirm get a listener but no field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbarBack = null;
    target.personNumTextView = null;
    target.bookCoverImageView = null;
    target.bookNameTextView = null;
    target.levelTextView = null;
  }
}
