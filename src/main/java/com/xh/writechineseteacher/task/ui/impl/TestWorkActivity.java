/*
 * Shows a list of test questions and lets the teacher assign them with an end time. initView wires
 * the adapter to a list owned here, hands the intent to TestWorkPresenter and asks it for
 * questions, which come back through refreshQuestionList. Confirm asks the presenter for end
 * times. refreshDaySelect then opens a picker dialog whose choice goes to pushWork, and
 * finishActivity closes the screen with RESULT_OK.
 */
package com.xh.writechineseteacher.task.ui.impl;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.xh.widget.ChooseEndTimeDialog;
import com.xh.widget.HeaderView;
import com.xh.widget.HorizontalDividerItemDecoration;
import com.xh.writechineseteacher.AppConfig;
import com.xh.writechineseteacher.R;
import com.xh.writechineseteacher.adapter.TestQuestionsAdapter;
import com.xh.writechineseteacher.model.db.parsebean.bean.EndTime;
import com.xh.writechineseteacher.model.db.parsebean.bean.Question;
import com.xh.writechineseteacher.task.presenter.impl.TestWorkPresenter;
import com.xh.writechineseteacher.task.ui.ITestWorkView;
import com.xh.writechineseteacher.util.CommonUtil;
import com.xh.writechineseteacher.util.VToast;
import com.xh.xhcore.common.base.XhBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class TestWorkActivity extends XhBaseActivity<ITestWorkView, TestWorkPresenter> implements ITestWorkView, ChooseEndTimeDialog.IChooseEndTime {

    @Bind(R.id.toolbar_back)
    ImageButton toolbarBack;

    @Bind(R.id.recycleView)
    RecyclerView recycleView;

    @Bind(R.id.tv_cancel)
    TextView cancelTextView;

    @Bind(R.id.tv_confirm)
    TextView confirmTextView;

    private TestQuestionsAdapter adapter;

    /**
     * Shared with the adapter: it is filled in place, so the adapter keeps seeing the same list
     * object.
     */
    private List<Question> questionList;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_test_work;
    }

    @Override
    public void initView() {
        HeaderView headerView = new HeaderView(this);
        headerView.setTitle(getString(R.string.arrange_test));
        questionList = new ArrayList<Question>();
        adapter = new TestQuestionsAdapter(this, questionList);
        //init recyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).build());
        // set adapter
        recycleView.setAdapter(adapter);
        //解析intent
        presenter.parseIntent(getIntent());
        //init question;
        presenter.getQuestionList();
    }

    @Override
    public void refreshQuestionList(List<Question> questionList) {
        // Clearing first makes this a replace rather than an append. If the argument were this
        // same list, clear would empty it before addAll copied anything.
        this.questionList.clear();
        this.questionList.addAll(questionList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public TestWorkPresenter initPresenter() {
        return new TestWorkPresenter();
    }

    @OnClick({R.id.toolbar_back, R.id.tv_cancel, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                // Back and cancel both finish without calling setResult, so the caller receives
                // RESULT_CANCELED.
                finish();
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_confirm:
                presenter.getEndTime();
                break;
        }
    }

    @Override
    public void refreshDaySelect(List<EndTime> endTimeList) {
        chooseEndTime(endTimeList);
    }


    @Override
    public void showProgress(String... args) {
        CommonUtil.showLoadingView(this, false);
    }

    @Override
    public void hideProgress() {
        CommonUtil.dismissLoadingView(this);
    }

    @Override
    public void showToast(String content) {
        VToast.showLong(content);
    }

    private void chooseEndTime(List<EndTime> endTimeList) {
        ChooseEndTimeDialog oneWheelViewDialog = new ChooseEndTimeDialog(this, R.style.WheelDialog, endTimeList);
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = oneWheelViewDialog.getWindow().getAttributes();
        // The dialog is half the display width and a quarter of its height; for example, a
        // 1080×1920 display gives 540×480.
        lp.width = display.getWidth() / 2;
        lp.height = display.getHeight() / 4;
        oneWheelViewDialog.getWindow().setAttributes(lp);
        oneWheelViewDialog.setCanceledOnTouchOutside(true);
        oneWheelViewDialog.setChooseEndTimeListener(this);
        // The title puts the class names stored under checked_class_names on a second line, which
        // stays empty when none are stored.
        oneWheelViewDialog.setTitle("测试" + "\n" + AppConfig.get("checked_class_names", ""));
        oneWheelViewDialog.show();

    }

    @Override
    public void finishActivity() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void itemOnChecked(EndTime endTime, int checkedIndex) {
        // The chosen end time's value goes to the presenter, which pushes the work and can then
        // call finishActivity.
        presenter.pushWork(endTime.getTime());
    }
}
