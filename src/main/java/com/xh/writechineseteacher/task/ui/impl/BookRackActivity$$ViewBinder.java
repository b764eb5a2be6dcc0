/*
 * Connects the views of BookRackActivity's layout to its fields by resource id when the screen is
 * bound, and sets those fields back to null on unbind so the activity no longer holds them.
 */
package com.xh.writechineseteacher.task.ui.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.xh.writechineseteacher.R;

public class BookRackActivity$$ViewBinder<T extends BookRackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and castView throws if the
    // view has the wrong type, so a layout change fails at bind time.
    view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
    target.recycleView = (RecyclerView) finder.castView(view, R.id.recycleView, "field 'recycleView'");
    view = finder.findRequiredView(source, R.id.toolbar_action_1, "field 'toolbarAction1'");
    target.toolbarAction1 = (TextView) finder.castView(view, R.id.toolbar_action_1, "field 'toolbarAction1'");
  }

  @Override public void unbind(T target) {
    target.recycleView = null;
    target.toolbarAction1 = null;
  }
}
