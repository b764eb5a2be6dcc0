/*
 * Binds TaskFragment's thirteen view fields to their layout views by id. It also routes clicks
 * from six of those views to the fragment's onClick through debouncing listeners. bind has to run
 * against the inflated layout before any field is read. unbind clears the same thirteen fields, so
 * the target stops referencing the views.
 */
package com.xh.writechineseteacher.task.ui.impl;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.xh.writechineseteacher.R;

public class TaskFragment$$ViewBinder<T extends TaskFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup, and each listener below is attached to the view found just
    // before it.
    View view;
    // findRequiredView fails with an error naming the field in the quoted text when the id is
    // absent from source, so a layout missing any of these ids cannot be bound. castView likewise
    // fails when the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack'");
    target.toolbarBack = finder.castView(view, R.id.toolbar_back, "field 'toolbarBack'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_action_1, "field 'toolbarAction1' and method 'onClick'");
    target.toolbarAction1 = finder.castView(view, R.id.toolbar_action_1, "field 'toolbarAction1'");
    // DebouncingOnClickListener drops further clicks until the first one has been dispatched, so
    // rapid taps reach onClick once. The same wrapper is repeated for each clickable view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onClick'");
    target.btnStart = finder.castView(view, R.id.btn_start, "field 'btnStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_classes, "field 'tvClasses'");
    target.tvClasses = finder.castView(view, R.id.tv_classes, "field 'tvClasses'");
    view = finder.findRequiredView(source, R.id.layout_classes, "field 'layoutClasses' and method 'onClick'");
    target.layoutClasses = finder.castView(view, R.id.layout_classes, "field 'layoutClasses'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_choose_book, "field 'layoutChooseBook' and method 'onClick'");
    target.layoutChooseBook = finder.castView(view, R.id.layout_choose_book, "field 'layoutChooseBook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // layoutNoBookSelected, like tvClasses, loading, tvBookName and layoutBookSelected, only gets
    // a field and no listener.
    view = finder.findRequiredView(source, R.id.layout_no_book_selected, "field 'layoutNoBookSelected'");
    target.layoutNoBookSelected = finder.castView(view, R.id.layout_no_book_selected, "field 'layoutNoBookSelected'");
    view = finder.findRequiredView(source, R.id.img_book_cover, "field 'imgBookCover' and method 'onClick'");
    target.imgBookCover = finder.castView(view, R.id.img_book_cover, "field 'imgBookCover'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh' and method 'onClick'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
    view = finder.findRequiredView(source, R.id.tv_book_name, "field 'tvBookName'");
    target.tvBookName = finder.castView(view, R.id.tv_book_name, "field 'tvBookName'");
    view = finder.findRequiredView(source, R.id.layout_book_selected, "field 'layoutBookSelected'");
    target.layoutBookSelected = finder.castView(view, R.id.layout_book_selected, "field 'layoutBookSelected'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the listeners stay on the views.
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbarAction1 = null;
    target.btnStart = null;
    target.tvClasses = null;
    target.layoutClasses = null;
    target.layoutChooseBook = null;
    target.layoutNoBookSelected = null;
    target.imgBookCover = null;
    target.refresh = null;
    target.loading = null;
    target.tvBookName = null;
    target.layoutBookSelected = null;
  }
}
