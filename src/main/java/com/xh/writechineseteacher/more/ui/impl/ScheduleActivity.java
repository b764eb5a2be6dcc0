/*
 * Shows the to-do list with pull-to-refresh. initView builds the header and an empty adapter,
 * registers the activity for row actions and scrolling, and requests the list; a swipe-down
 * requests it again. The view methods fill the adapter or show the empty label, and each stops the
 * refresh spinner. Row actions pass a position to the presenter to approve or delete. onScroll
 * enables pull-to-refresh only while the list sits at its very top.
 */
package com.xh.writechineseteacher.more.ui.impl;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.xh.widget.HeaderView;
import com.xh.writechineseteacher.R;
import com.xh.writechineseteacher.adapter.ScheduleAdapter;
import com.xh.writechineseteacher.model.db.parsebean.bean.ScheduleEntity;
import com.xh.writechineseteacher.more.presenter.impl.SchedulePresenter;
import com.xh.writechineseteacher.more.ui.IScheduleView;
import com.xh.writechineseteacher.util.CommonUtil;
import com.xh.writechineseteacher.util.VToast;
import com.xh.xhcore.common.base.XhBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ScheduleActivity extends XhBaseActivity<IScheduleView, SchedulePresenter> implements IScheduleView,
        ScheduleAdapter.IonSlidingViewClickListener, SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {

    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.empty)
    TextView empty;
    @Bind(R.id.swipe_ly)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private ScheduleAdapter adapter;

    private View.OnClickListener onPassClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The view's tag must hold an Integer position; a tag of any other type fails this
            // cast.
            Integer position = (Integer) view.getTag();
            presenter.approveApply(position);
        }
    };

    private View.OnClickListener onDeleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Integer position = (Integer) view.getTag();
            presenter.deleteSchedule(position);
        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.activity_schedule;
    }

    @Override
    public void initView() {
        HeaderView headerView = new HeaderView(this);
        headerView.setBack();
        headerView.setTitle("待办事项");
        // The adapter starts empty and is filled later through notifyData, so the list can be
        // attached before any data arrives.
        adapter = new ScheduleAdapter(this, new ArrayList<ScheduleEntity>());
        // Registers this activity to receive onStateClick and onDeleteBtnClick from the adapter's
        // rows.
        adapter.setDeleteLister(this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        presenter.getScheduleList();
        mSwipeRefreshLayout.setColorSchemeResources(R.color.holo_blue1, R.color.holo_blue2, R.color.holo_blue3,
                R.color.holo_blue4);
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void refreshScheduleList(List<ScheduleEntity> scheduleEntityList) {
        listView.setVisibility(View.VISIBLE);
        empty.setVisibility(View.GONE);
        // New data goes into the existing adapter rather than into a new one.
        adapter.notifyData(scheduleEntityList);
        // Stops the spinner whether this update came from a pull-to-refresh or from the initial
        // load.
        closeRefreshView();
    }

    private void closeRefreshView() {
        // The null check covers the field being cleared by unbind, and isRefreshing skips the call
        // when no refresh is showing.
        if (mSwipeRefreshLayout != null) {
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void closeRefresh() {
        closeRefreshView();
    }

    @Override
    public void showEmpty() {
        empty.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        closeRefreshView();
    }

    @Override
    public void setRefresh(boolean enable) {
        // The next onScroll callback resets enabled from the list position, so this setting lasts
        // only until then.
        mSwipeRefreshLayout.setEnabled(enable);
    }

    @Override
    public void onStateClick(View view, int position) {
        presenter.approveApply(position);
    }

    @Override
    public void onDeleteBtnClick(View view, int position) {
        presenter.deleteSchedule(position);
    }

    @Override
    public void showProgress(String... params) {
        // params are ignored; the same loading view is shown whatever is passed.
        CommonUtil.showLoadingView(this);
    }

    @Override
    public void hideProgress() {
        CommonUtil.dismissLoadingView(this);
    }

    @Override
    public void showToast(String content) {
        VToast.showShort(content);
    }

    @Override
    public SchedulePresenter initPresenter() {
        return new SchedulePresenter();
    }

    @OnClick({R.id.toolbar_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Sends the same request as initView; the spinner stops once refreshScheduleList,
        // showEmpty or closeRefresh is called.
        presenter.getScheduleList();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        boolean enable = false;
        // With no child views, as in an empty list, enable stays false and the swipe gesture is
        // off.
        if (listView != null && listView.getChildCount() > 0) {
            // check if the first item of the list is visible
            boolean firstItemVisible = listView.getFirstVisiblePosition() == 0;
            // check if the top of the first item is visible
            boolean topOfFirstItemVisible = listView.getChildAt(0).getTop() == 0;
            // enabling or disabling the refresh layout
            enable = firstItemVisible && topOfFirstItemVisible;
        }
        // Example: first visible position 0 with its top at 0 enables refresh. If position 0 is
        // scrolled up so its top is -40, or the first visible position is above 0, refresh is
        // disabled, so a downward swipe scrolls the list instead of refreshing.
        mSwipeRefreshLayout.setEnabled(enable);
    }
}
