/*
 * Screen for one work item's details, split by class. initView sets up the header and list, then
 * hands the launching intent to the presenter. The presenter answers through the IWorkDetail
 * methods. setTitle builds a row of class tabs, and the first tab selects itself, which makes the
 * presenter load details that arrive in refreshAdapter. The toolbar title image asks the presenter
 * for the class list, which checkClass shows as a dialog. A pick from the dialog reloads details
 * through checkedClass. selectedTab is the shared state that marks which tab is highlighted.
 */
package com.xh.writechineseteacher.chart.ui.impl;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.xh.common.base.BaseActivity;
import com.xh.widget.ExChangeClassDialog;
import com.xh.widget.HeaderView;
import com.xh.widget.HorizontalDividerItemDecoration;
import com.xh.writechineseteacher.R;
import com.xh.writechineseteacher.adapter.WorkDetailAdapter;
import com.xh.writechineseteacher.chart.presenter.impl.WorkDetailPresenter;
import com.xh.writechineseteacher.chart.ui.IWorkDetail;
import com.xh.writechineseteacher.model.db.parsebean.bean.TeacherClass;
import com.xh.writechineseteacher.model.db.parsebean.output.WorkDetailOutput;
import com.xh.writechineseteacher.util.CommonUtil;
import com.xh.writechineseteacher.util.ScreenUtil;
import com.xh.writechineseteacher.util.VToast;

import java.util.List;

public class WorkDetailActivity extends BaseActivity<IWorkDetail, WorkDetailPresenter> implements IWorkDetail, View.OnClickListener, ExChangeClassDialog.ICheckedClassListener {
    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    @Bind(R.id.titles)
    LinearLayout titles;
    @Bind(R.id.tv_level)
    TextView tv_level;
    @Bind(R.id.tv_score)
    TextView tv_score;
    /**
     * Built in initView before presenter.initData, so it exists before any presenter callback
     * reaches setWorkModeTextView.
     */
    private HeaderView headerView;
    /**
     * One tab's width in pixels: a quarter of the display width.
     */
    private int width;
    /**
     * Highlighted tab label. It is null before any tab is built and after setTitle clears the row.
     */
    private TextView selectedTab;
    private WorkDetailAdapter adapter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_work_detail;
    }

    @Override
    public void initView() {
        // Integer division truncates, so a 1080 px wide display gives 270 px tabs, and 1081 px
        // also gives 270.
        width = getWindow().getWindowManager().getDefaultDisplay().getWidth() / 4;
        headerView = new HeaderView(this);
        headerView.setBack();
        presenter.initData(getIntent());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).build());
        recycleView.setLayoutManager(layoutManager);
    }

    @Override
    public WorkDetailPresenter initPresenter() {
        return new WorkDetailPresenter();
    }

    @Override
    public void checkClass(List<TeacherClass> classList, String currentClassId) {
        ExChangeClassDialog dialog = new ExChangeClassDialog(WorkDetailActivity.this, R.style.ExchangeClassDialog, classList, currentClassId, 0);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.TOP;
        // Gravity.TOP anchors the dialog to the top, and lp.y pushes it down by 48 dp converted to
        // pixels for this screen's density.
        lp.y = ScreenUtil.getInstance(this).dip2px(48);
        dialog.getWindow().setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setChooseClassCallBack(this);
        dialog.show();
    }

    @Override
    public void checkedClass(TeacherClass classIdBean, int position) {
        // Only reloads the details; the tab highlight in titles does not move to the chosen class.
        presenter.getWorkDetail(classIdBean.isClazz(), classIdBean.getsClassId(), classIdBean.getsClassName());
    }

    @Override
    public void setWorkModeTextView(String text, int workMode) {
        headerView.setTitle(text);
        // Only work mode 1 relabels the columns; other modes keep the layout's text.
        if (1 == workMode) {
            tv_level.setText("得分");
            tv_score.setText("熟练值");
        }
    }

    @Override
    public void setTitle(List<TeacherClass> ts) {
        // Resetting selectedTab lets addChild auto-select the first new tab. Without the reset,
        // the old tab reference would block auto-selection. An empty list leaves no tabs and sends
        // no request.
        titles.removeAllViews();
        selectedTab = null;
        int i = 0;
        for (final TeacherClass sc : ts) {
            titles.addView(addChild(sc, i));
            i++;
        }
    }


    @Override
    public void refreshAdapter(int workNum, List<WorkDetailOutput.WorkDetail> ts, boolean isAllClass, int type) {
        // A new adapter replaces the previous one on each call; the field keeps only the latest.
        adapter = new WorkDetailAdapter(workNum, ts, isAllClass, type);
        recycleView.setAdapter(adapter);
    }


    /**
     * Builds one tab of the given width. A null or empty class name shows "无". Clicking a
     * different tab clears the old highlight, highlights this one in bold, and asks the presenter
     * for this class's details. Clicking the tab already selected does nothing.
     */
    private View addChild(final TeacherClass sc, int position) {
        View v = View.inflate(this, R.layout.item_rank_class, null);
        v.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
        final TextView clas = (TextView) v.findViewById(R.id.clas);
        if (TextUtils.isEmpty(sc.getsClassName())) {
            clas.setText("无");
        } else {
            clas.setText(sc.getsClassName());
        }
        clas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedTab != clas) {
                    if (selectedTab != null) {
                        selectedTab.setBackgroundColor(0);
                        selectedTab.setTextSize(20);
                        selectedTab.setSelected(false);
                        TextPaint paint = selectedTab.getPaint();
                        paint.setFakeBoldText(false);
                    }
                    selectedTab = clas;
                    selectedTab.setSelected(true);
                    selectedTab.setBackgroundResource(R.drawable.iv_class_select);
                    selectedTab.setTextSize(20);
                    TextPaint paint = selectedTab.getPaint();
                    paint.setFakeBoldText(true);
                    presenter.getWorkDetail(sc.isClazz(), sc.getsClassId(), sc.getsClassName());
                }
            }
        });
        // Only the first tab added after a reset sees selectedTab as null, so it alone is clicked
        // at once, becoming selected and loading its data. performClick runs before the view is
        // added to titles, which is enough for the listener.
        if (selectedTab == null) {
            clas.performClick();
        }
        return v;
    }

    @Override
    public void showProgress(String... str) {
        CommonUtil.showLoadingView(this);
    }

    @Override
    public void hideProgress() {
        CommonUtil.dismissLoadingView(this);
    }

    @Override
    public void showToast(String str) {
        VToast.showLong(str);
    }

    @Override
    @OnClick({R.id.toolbar_back, R.id.toolbar_title_width_img})
    public void onClick(View v) {
        // Ids other than these two are ignored. toolbar_title_width_img leads to the class dialog
        // shown by checkClass.
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.toolbar_title_width_img:
                presenter.showClassList();
                break;
        }
    }
}
