/*
 * Connects BookCatalogueActivity's annotated fields and its back-button handler to the views of an
 * inflated layout. bind fills three view fields and wires the toolbar back view to onClick, and
 * unbind clears those fields again.
 */
package com.xh.writechineseteacher.task.ui.impl;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xh.writechineseteacher.R;

public class BookCatalogueActivity$$ViewBinder<T extends BookCatalogueActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup stops binding when the id is absent from the source, so a layout id and
    // its field must be changed together.
    view = finder.findRequiredView(source, R.id.tv_book_name, "field 'bookNameTextView'");
    target.bookNameTextView = finder.castView(view, R.id.tv_book_name, "field 'bookNameTextView'");
    view = finder.findRequiredView(source, R.id.tv_book_catalogue, "field 'bookCatalogueTextView'");
    target.bookCatalogueTextView = finder.castView(view, R.id.tv_book_catalogue, "field 'bookCatalogueTextView'");
    view = finder.findRequiredView(source, R.id.expandListView, "field 'expandListView'");
    target.expandListView = finder.castView(view, R.id.expandListView, "field 'expandListView'");
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    // The debouncing wrapper drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared here, and the click listener stays on the back view.
   */
  @Override public void unbind(T target) {
    target.bookNameTextView = null;
    target.bookCatalogueTextView = null;
    target.expandListView = null;
  }
}
