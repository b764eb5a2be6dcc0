/*
 * Binds each view field of a ChartFragment to the view with the matching resource id in the given
 * source, and clears those fields again. bind must run before the fragment touches any of these
 * fields. unbind releases them so the fragment no longer holds views once they are gone.
 */
package com.xh.writechineseteacher.chart.ui.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.xh.writechineseteacher.R;

public class ChartFragment$$ViewBinder<T extends ChartFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView looks the id up and throws if the view is absent,
   * and castView checks the view against the field's type. The quoted label only names the field
   * in the error message. A layout that lacks an id or holds another widget type therefore stops
   * binding at that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack'");
    target.toolbarBack = (ImageButton) finder.castView(view, R.id.toolbar_back, "field 'toolbarBack'");
    view = finder.findRequiredView(source, R.id.toolbar_left, "field 'toolbarLeft'");
    target.toolbarLeft = (TextView) finder.castView(view, R.id.toolbar_left, "field 'toolbarLeft'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_action_1, "field 'toolbarAction1'");
    target.toolbarAction1 = (TextView) finder.castView(view, R.id.toolbar_action_1, "field 'toolbarAction1'");
    view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
    target.recycleView = (RecyclerView) finder.castView(view, R.id.recycleView, "field 'recycleView'");
    view = finder.findRequiredView(source, R.id.define_sliding_bga, "field 'defineSlidingBga'");
    target.defineSlidingBga = (BGARefreshLayout) finder.castView(view, R.id.define_sliding_bga, "field 'defineSlidingBga'");
    view = finder.findRequiredView(source, R.id.list_parent, "field 'listParent'");
    target.listParent = (RelativeLayout) finder.castView(view, R.id.list_parent, "field 'listParent'");
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = (ImageView) finder.castView(view, R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = (TextView) finder.castView(view, R.id.tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.test, "field 'test'");
    target.test = (TextView) finder.castView(view, R.id.test, "field 'test'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = (LinearLayout) finder.castView(view, R.id.empty, "field 'empty'");
  }

  /**
   * Nulls exactly the eleven fields that bind assigns, in the same order. A field added to bind
   * must also be cleared here, or the fragment keeps a reference to a view that is gone.
   */
  @Override public void unbind(T target) {
    target.toolbarBack = null;
    target.toolbarLeft = null;
    target.toolbarTitle = null;
    target.toolbarAction1 = null;
    target.recycleView = null;
    target.defineSlidingBga = null;
    target.listParent = null;
    target.iv = null;
    target.tv = null;
    target.test = null;
    target.empty = null;
  }
}
