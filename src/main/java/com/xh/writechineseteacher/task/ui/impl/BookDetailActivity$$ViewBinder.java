/*
 * Connects BookDetailActivity's eleven annotated view fields to an inflated layout and routes
 * clicks on the operate button and on the catalogue row to its onClick. bind looks up each id and
 * casts the view into the matching field. For the two click targets, it also attaches a debouncing
 * listener that forwards to onClick. unbind nulls the eleven fields.
 */
package com.xh.writechineseteacher.task.ui.impl;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xh.widget.CircleLoadingView;
import com.xh.writechineseteacher.R;

public class BookDetailActivity$$ViewBinder<T extends BookDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup here is required, so a missing id, or a view of a different type than the
    // field, stops binding. Each id must match both the layout and the @Bind annotation on the
    // field.
    view = finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack'");
    target.toolbarBack = finder.castView(view, R.id.toolbar_back, "field 'toolbarBack'");
    view = finder.findRequiredView(source, R.id.img_book_cover, "field 'bookCoverImageView'");
    target.bookCoverImageView = finder.castView(view, R.id.img_book_cover, "field 'bookCoverImageView'");
    view = finder.findRequiredView(source, R.id.tv_book_name, "field 'bookNameTextView'");
    target.bookNameTextView = finder.castView(view, R.id.tv_book_name, "field 'bookNameTextView'");
    view = finder.findRequiredView(source, R.id.tv_book_brief_intro, "field 'briefIntroTextView'");
    target.briefIntroTextView = finder.castView(view, R.id.tv_book_brief_intro, "field 'briefIntroTextView'");
    view = finder.findRequiredView(source, R.id.tv_author, "field 'authorTextView'");
    target.authorTextView = finder.castView(view, R.id.tv_author, "field 'authorTextView'");
    view = finder.findRequiredView(source, R.id.tv_size, "field 'sizeTextView'");
    target.sizeTextView = finder.castView(view, R.id.tv_size, "field 'sizeTextView'");
    // The operate view is both a field and a click target, so it is looked up once and that same
    // view receives the listener.
    view = finder.findRequiredView(source, R.id.tv_operate, "field 'operateTextView' and method 'onClick'");
    target.operateTextView = finder.castView(view, R.id.tv_operate, "field 'operateTextView'");
    // The debouncing wrapper suppresses repeated taps. For this button, onClick adds its own
    // fast-double-click check on top of it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_book_catalogue, "field 'tv_book_catalogue'");
    target.tv_book_catalogue = finder.castView(view, R.id.tv_book_catalogue, "field 'tv_book_catalogue'");
    view = finder.findRequiredView(source, R.id.layout_book_info, "field 'layoutBookInfo'");
    target.layoutBookInfo = finder.castView(view, R.id.layout_book_info, "field 'layoutBookInfo'");
    view = finder.findRequiredView(source, R.id.img_book_used, "field 'img_book_used'");
    target.img_book_used = finder.castView(view, R.id.img_book_used, "field 'img_book_used'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
    // The catalogue row has no field; it is looked up only so the click handler can be attached.
    view = finder.findRequiredView(source, R.id.layout_book_catalogue, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only field references are dropped here, and the listeners remain on their views.
   */
  @Override public void unbind(T target) {
    target.toolbarBack = null;
    target.bookCoverImageView = null;
    target.bookNameTextView = null;
    target.briefIntroTextView = null;
    target.authorTextView = null;
    target.sizeTextView = null;
    target.operateTextView = null;
    target.tv_book_catalogue = null;
    target.layoutBookInfo = null;
    target.img_book_used = null;
    target.loading = null;
  }
}
