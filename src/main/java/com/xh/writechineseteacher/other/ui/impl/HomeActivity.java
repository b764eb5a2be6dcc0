/*
 * Home screen that puts one fragment into fl_home_content for each tab index: 1 gives
 * ChartFragment, 2 gives MoreFragment and any other value TaskFragment, so initView's change(0)
 * opens the task tab. Because change implements IChangeSelect, anything holding this activity as
 * an IChangeSelect can switch tabs by index.
 */
package com.xh.writechineseteacher.other.ui.impl;

import android.support.v4.app.Fragment;

import com.xh.common.base.BaseActivity;
import com.xh.writechineseteacher.R;
import com.xh.writechineseteacher.chart.ui.impl.ChartFragment;
import com.xh.writechineseteacher.inteface.IChangeSelect;
import com.xh.writechineseteacher.more.ui.impl.MoreFragment;
import com.xh.writechineseteacher.task.presenter.impl.HomeWorkListPresenter;
import com.xh.writechineseteacher.task.ui.IHomeWorkView;
import com.xh.writechineseteacher.task.ui.impl.TaskFragment;

/**
 * Main screen: the BottomBar's tabs (task, work list, more) switch the fragment shown above it.
 */
public class HomeActivity extends BaseActivity<IHomeWorkView, HomeWorkListPresenter> implements IHomeWorkView, IChangeSelect {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_home;
    }

    @Override
    public void initView() {
        change(0);
    }

    @Override
    public HomeWorkListPresenter initPresenter() {
        return new HomeWorkListPresenter();
    }

    @Override
    public void change(int position) {
        Fragment fragment;
        if (position == 1) {
            fragment = new ChartFragment();
        } else if (position == 2) {
            fragment = new MoreFragment();
        } else {
            fragment = new TaskFragment();
        }
        // A new fragment is built on every call, so returning to a tab recreates it. Because
        // commit is asynchronous, the swap happens on a later pass of the main looper.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_home_content, fragment).commit();
    }
}
