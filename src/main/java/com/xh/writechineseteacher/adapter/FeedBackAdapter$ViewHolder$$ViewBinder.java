/*
 * Wires a feedback row holder to its layout. bind finds the content text and the time text by
 * resource id in the source view and casts them to the holder's TextView fields, and unbind sets
 * both back to null.
 */
package com.xh.writechineseteacher.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.xh.writechineseteacher.R;

public class FeedBackAdapter$ViewHolder$$ViewBinder<T extends FeedBackAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'contentTextView'");
    target.contentTextView = finder.castView(view, R.id.tv_content, "field 'contentTextView'");
    view = finder.findRequiredView(source, R.id.tv_push_time, "field 'timeTextView'");
    target.timeTextView = finder.castView(view, R.id.tv_push_time, "field 'timeTextView'");
  }

  @Override public void unbind(T target) {
    target.contentTextView = null;
    target.timeTextView = null;
  }
}
