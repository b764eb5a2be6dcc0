/*
 * Connects each field of a book rack row holder to its view: bind looks up six views by id in
 * source, casts each one to the field's type and assigns it, and unbind clears the same six
 * fields.
 */
package com.xh.writechineseteacher.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.xh.writechineseteacher.R;

public class BookRackAdapter$ViewHolder$$ViewBinder<T extends BookRackAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the row
    // layout, so a layout lacking any of these views cannot be bound.
    view = finder.findRequiredView(source, R.id.img_book_cover, "field 'bookCoverImageView'");
    target.bookCoverImageView = finder.castView(view, R.id.img_book_cover, "field 'bookCoverImageView'");
    view = finder.findRequiredView(source, R.id.img_book_used, "field 'usedBookImageView'");
    target.usedBookImageView = finder.castView(view, R.id.img_book_used, "field 'usedBookImageView'");
    view = finder.findRequiredView(source, R.id.tv_operate, "field 'operateTextView'");
    target.operateTextView = finder.castView(view, R.id.tv_operate, "field 'operateTextView'");
    view = finder.findRequiredView(source, R.id.tv_book_name, "field 'bookNameTextView'");
    target.bookNameTextView = finder.castView(view, R.id.tv_book_name, "field 'bookNameTextView'");
    view = finder.findRequiredView(source, R.id.tv_book_size, "field 'bookSizeTextView'");
    target.bookSizeTextView = finder.castView(view, R.id.tv_book_size, "field 'bookSizeTextView'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops the holder's references to the row views once it is unbound.
    target.bookCoverImageView = null;
    target.usedBookImageView = null;
    target.operateTextView = null;
    target.bookNameTextView = null;
    target.bookSizeTextView = null;
    target.loading = null;
  }
}
