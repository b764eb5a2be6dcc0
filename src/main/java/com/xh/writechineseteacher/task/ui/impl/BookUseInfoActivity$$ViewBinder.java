/*
 * Connects the eight views of BookUseInfoActivity's layout to its fields by resource id when the
 * screen is bound: the cover image, three text fields for name and size, three for count, level
 * and score, and the expandable unit list. Unbind then sets each field to null so the activity no
 * longer holds the views. findRequiredView throws if any id is missing from the layout, and
 * castView throws if a view has a different type than its field. Because of this, renaming an id
 * or changing a widget type in the layout breaks binding at once instead of leaving a null field.
 */
package com.xh.writechineseteacher.task.ui.impl;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.xh.writechineseteacher.R;

public class BookUseInfoActivity$$ViewBinder<T extends BookUseInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_book_cover, "field 'bookCoverImageView'");
    target.bookCoverImageView = (ImageView) finder.castView(view, R.id.img_book_cover, "field 'bookCoverImageView'");
    view = finder.findRequiredView(source, R.id.tv_book_name, "field 'bookNameTextView'");
    target.bookNameTextView = (TextView) finder.castView(view, R.id.tv_book_name, "field 'bookNameTextView'");
    view = finder.findRequiredView(source, R.id.tv_size, "field 'sizeTextView'");
    target.sizeTextView = (TextView) finder.castView(view, R.id.tv_size, "field 'sizeTextView'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.count_num, "field 'count_num'");
    target.count_num = (TextView) finder.castView(view, R.id.count_num, "field 'count_num'");
    view = finder.findRequiredView(source, R.id.level_num, "field 'level_num'");
    target.level_num = (TextView) finder.castView(view, R.id.level_num, "field 'level_num'");
    view = finder.findRequiredView(source, R.id.score_num, "field 'score_num'");
    target.score_num = (TextView) finder.castView(view, R.id.score_num, "field 'score_num'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = (ExpandableListView) finder.castView(view, R.id.list, "field 'list'");
  }

  @Override public void unbind(T target) {
    target.bookCoverImageView = null;
    target.bookNameTextView = null;
    target.sizeTextView = null;
    target.name = null;
    target.count_num = null;
    target.level_num = null;
    target.score_num = null;
    target.list = null;
  }
}
