/*
 * Shows the homework tasks a teacher has assigned in a pull-to-refresh list, and leaves fetching
 * and deleting to WorkPresenter, which reports back through the IWorkView methods here. initView
 * wires the toolbar to the practice and rank screens and the test view to the assign screen, then
 * builds the adapter over workBeanList. onResume and pull-down both request the list, and pull-up
 * asks for more using the current row count. refreshWorkList replaces the rows and
 * loadMoreComplete appends to them. A row click opens the detail screen, and the delete button
 * asks for confirmation before the presenter deletes.
 */
package com.xh.writechineseteacher.chart.ui.impl;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.xh.common.base.BaseFragment;
import com.xh.common.base.XHApplication;
import com.xh.widget.CommonDialog;
import com.xh.widget.DefineBAGRefreshWithLoadView;
import com.xh.widget.HorizontalDividerItemDecoration;
import com.xh.writechineseteacher.AppConfig;
import com.xh.writechineseteacher.R;
import com.xh.writechineseteacher.adapter.SlidingRecyclerViewAdapter;
import com.xh.writechineseteacher.chart.presenter.impl.WorkPresenter;
import com.xh.writechineseteacher.chart.ui.IWorkView;
import com.xh.writechineseteacher.inteface.IDialog;
import com.xh.writechineseteacher.model.db.parsebean.bean.HomeWork;
import com.xh.writechineseteacher.task.ui.impl.AssignWorkActivity;
import com.xh.writechineseteacher.util.CommonUtil;
import com.xh.writechineseteacher.util.VToast;

import java.util.ArrayList;
import java.util.List;

public class ChartFragment extends BaseFragment<IWorkView, WorkPresenter>
        implements IWorkView, BGARefreshLayout.BGARefreshLayoutDelegate, SlidingRecyclerViewAdapter.IonSlidingViewClickListener {
    @Bind(R.id.toolbar_back)
    ImageButton toolbarBack;
    @Bind(R.id.toolbar_left)
    TextView toolbarLeft;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_action_1)
    TextView toolbarAction1;
    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    @Bind(R.id.define_sliding_bga)
    BGARefreshLayout defineSlidingBga;
    @Bind(R.id.list_parent)
    RelativeLayout listParent;
    @Bind(R.id.iv)
    ImageView iv;
    @Bind(R.id.tv)
    TextView tv;
    @Bind(R.id.test)
    TextView test;
    @Bind(R.id.empty)
    LinearLayout empty;
    private SlidingRecyclerViewAdapter adapter;
    /**
     * This is the same list object the adapter is built on in initView, so it is only cleared and
     * refilled in place before the adapter is notified. Assigning a new list here would leave the
     * adapter drawing the old one.
     */
    List<HomeWork.WorkBean> workBeanList;
    /**
     * Kept so that a delete tap while a confirmation is already showing opens no second one, and
     * so that onDestroyView can dismiss it.
     */
    private CommonDialog dialog;
    private DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView = null;


    @Override
    protected int layoutId() {
        return R.layout.fragment_chart;
    }

    @Override
    protected void getBundleData() {
    }

    @Override
    public WorkPresenter initPresenter() {
        return new WorkPresenter();
    }

    @Override
    protected void initView() {
        toolbarBack.setVisibility(View.GONE);
        toolbarTitle.setText(R.string.work_list);
        toolbarLeft.setText(R.string.self_tring_situation);
        toolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), PractiseActivity.class));
            }
        });
        toolbarAction1.setVisibility(View.VISIBLE);
        toolbarAction1.setText(R.string.rank);
        toolbarAction1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), RankActivity.class));
            }
        });
        test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int bookId = AppConfig.get("used_book_id", 0);
                String class_ids = AppConfig.get("checked_class_ids");
                String class_names = AppConfig.get("checked_clazz_s");
                // Assigning needs a book id other than 0 and at least one non-empty value among
                // the checked class ids and names. For example, bookId 5 with empty ids but names
                // present passes, while bookId 0 fails whatever the classes are.
                if (0 == bookId || (TextUtils.isEmpty(class_ids) && TextUtils.isEmpty(class_names))) {
                    VToast.showShort("请先选择书本与班级！");
                } else if (!XHApplication.getXHApplication().isCanDo()) {
                    VToast.showShort("请先更新书本");
                } else {
                    // Started on the activity, not the fragment, so the result for request code 0
                    // goes to the host activity's onActivityResult.
                    getActivity().startActivityForResult(new Intent(getActivity(), AssignWorkActivity.class), 0);
                }
            }
        });
        workBeanList = new ArrayList<>();
        defineSlidingBga.setDelegate(this);
        setBgaRefreshLayout();
        adapter = new SlidingRecyclerViewAdapter(getActivity(), workBeanList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getActivity()).size(10)
                        .colorResId(R.color.app_bg_base)
                        .build());
        adapter.setBookList(presenter.getBookList());
        adapter.setDeleteLister(this);
        recycleView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks for the list again each time the fragment resumes, for example on return from the
        // assign or detail screen, so new or changed work appears.
        presenter.getWorkList();
    }

    /**
     * 刷新作业列表,刷新完之后向适配器设置书本数据
     */
    @Override
    public void refreshWorkList(HomeWork homeWork) {
        defineSlidingBga.endRefreshing();
        // Cleared before the size check, so an empty result keeps no old rows. In that case the
        // list area is hidden and the empty view is shown in its place.
        workBeanList.clear();
        List<HomeWork.WorkBean> list = homeWork.getList();
        if (list == null || list.size() == 0) {
            listParent.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
        } else {
            listParent.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
            workBeanList.addAll(list);
            // The book list and unit-name array are taken from the presenter again before
            // notifying, so newly received rows are drawn with current lookup data.
            adapter.setBookList(presenter.getBookList());
            adapter.setBookNameArray(presenter.getUnitNameByBookId());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 加载更多完成
     */
    @Override
    public void loadMoreComplete(HomeWork homeWork) {
        // A null result or item list only stops the load-more footer. It leaves the current rows
        // unchanged.
        if (homeWork != null && homeWork.getList() != null) {
            workBeanList.addAll(homeWork.getList());
            adapter.setBookList(presenter.getBookList());
            adapter.setBookNameArray(presenter.getUnitNameByBookId());
            adapter.notifyDataSetChanged();
        }
        // Runs whatever the result, so the load-more footer is always stopped.
        defineSlidingBga.endLoadingMore();
    }

    /**
     * 刷新完成
     */
    @Override
    public void endRefreshing() {
        defineSlidingBga.endRefreshing();
    }

    /**
     * item点击事件
     */
    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(getActivity(), WorkDetailActivity.class);
        // Indexes the presenter's current HomeWork list rather than workBeanList, so a row
        // position must match that list's order.
        intent.putExtra("WorkBean", presenter.getHomeWork().getList().get(position));
        startActivity(intent);
    }

    /**
     * item长按事件
     */
    @Override
    public void onLongItemClick(View view, int position) {

    }

    @Override
    public void onDeleteBtnClick(View view, final int position) {
        if (dialog == null || !dialog.isShowing()) {
            dialog = new CommonDialog(getActivity());
            dialog.setImgId(R.mipmap.ic_delete);
            dialog.setTitle("提示");
            // An IType of 1 labels the task a test, and any other value labels it personalised
            // practice. The label is quoted in the warning text.
            int type = workBeanList.get(position).getIType();
            String typeString;
            if (1 == type) {
                typeString = "测试";
            } else {
                typeString = "个性练习";
            }
            dialog.setContent("删除“" + typeString + "”作业任务，且消除已做/已交学生的数据。");
            dialog.setDialog(new IDialog() {
                @Override
                public void action(Boolean t) {
                    // Deletes only when the dialog reports confirmation. position is the row that
                    // was tapped when the dialog opened.
                    if (t) {
                        //删除指定item的数据
                        presenter.deleteWork(position);
                    }
                }
            });
            dialog.show();
        }
    }


    /**
     * 设置刷新组件的相关属性
     */
    private void setBgaRefreshLayout() {
        // 设置下拉刷新和上拉加载更多的风格
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(getActivity(), true, true);
        defineSlidingBga.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        // 设置加载更多的文字
        mDefineBAGRefreshWithLoadView.updateLoadingMoreText("加载更多");

    }

    @Override
    public void showProgress(String... msg) {
        CommonUtil.showLoadingView(getActivity());
    }

    @Override
    public void hideProgress() {
        CommonUtil.dismissLoadingView(getActivity());
    }

    @Override
    public void showToast(String content) {
        VToast.showLong(content);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-down reuses the same request as onResume.
        presenter.getWorkList();
    }

    /**
     * 上拉加载更多
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Passes the number of rows already shown. The returned boolean goes back to
        // BGARefreshLayout, where true lets it show its loading state and false means there is
        // nothing more to load.
        return presenter.loadMoreWorkList(adapter.getItemCount());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes a still-open delete confirmation when the view goes away, so the dialog does not
        // outlive the screen it belongs to.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
