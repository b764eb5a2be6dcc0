/*
 * Lets the user pick a proficiency level and then an end time, and hands both to the presenter to
 * push work. initView passes the intent to the presenter and asks for the level list.
 * refreshLevelSelect opens a wheel dialog, and its selection reaches itemOnChecked(StudentLevel),
 * which stores level and updates the labels. Confirm requires a stored level and then asks for end
 * times; refreshDaySelect opens a second dialog whose selection calls pushWork with the stored
 * level. finishActivity ends the screen with RESULT_OK.
 */
package com.xh.writechineseteacher.task.ui.impl;

import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.xh.common.base.BaseActivity;
import com.xh.common.util.Utils;
import com.xh.widget.ChooseEndTimeDialog;
import com.xh.widget.ChooseLevelDialog;
import com.xh.widget.HeaderView;
import com.xh.writechineseteacher.AppConfig;
import com.xh.writechineseteacher.R;
import com.xh.writechineseteacher.model.db.parsebean.bean.EndTime;
import com.xh.writechineseteacher.model.db.parsebean.bean.StudentLevel;
import com.xh.writechineseteacher.task.presenter.impl.TrainingWorkPresenter;
import com.xh.writechineseteacher.task.ui.ITrainingWorkView;
import com.xh.writechineseteacher.util.CommonUtil;
import com.xh.writechineseteacher.util.VToast;

import java.util.List;
import java.util.Locale;

/**
 * 个性练习页面
 */
public class TrainingWorkActivity extends BaseActivity<ITrainingWorkView, TrainingWorkPresenter>
        implements ITrainingWorkView, ChooseLevelDialog.IChooseLevel, ChooseEndTimeDialog.IChooseEndTime {

    @Bind(R.id.toolbar_back)
    ImageButton toolbarBack;
    @Bind(R.id.tv_person_num)
    TextView personNumTextView;
    @Bind(R.id.img_book_cover)
    ImageView bookCoverImageView;
    @Bind(R.id.tv_book_name)
    TextView bookNameTextView;
    @Bind(R.id.tv_level)
    TextView levelTextView;

    /**
     * -1 means no level has been chosen yet; confirm will not go on while it holds this value, and
     * only itemOnChecked(StudentLevel) replaces it.
     */
    private int level = -1;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_training_work;
    }

    @Override
    public void initView() {
        presenter.parseIntent(getIntent());
        // The level list is requested on entry and again on each tv_level click, and every list
        // that reaches refreshLevelSelect opens a new dialog.
        presenter.getLevelList();
        new HeaderView(this).setTitle("个性练习");
        personNumTextView.setText("");
        levelTextView.setText("熟练值");
        // Book name and cover come from AppConfig, with empty-string defaults when those keys were
        // never stored.
        bookNameTextView.setText(AppConfig.get("used_book_name", ""));
        Glide.with(this).load(AppConfig.get("used_score_cover", ""))
                .centerCrop().placeholder(R.mipmap.ic_default_book_cover).into(bookCoverImageView);
    }

    @Override
    public TrainingWorkPresenter initPresenter() {
        return new TrainingWorkPresenter();
    }

    @Override
    public void refreshLevelSelect(final List<StudentLevel> studentLevelList) {
        // On a null or empty list only a toast is shown, so level keeps its previous value.
        if (studentLevelList == null || studentLevelList.size() == 0) {
            VToast.showShort("暂无熟练值");
            return;
        }
        chooseLevel(studentLevelList);
    }

    private void chooseLevel(List<StudentLevel> studentLevelList) {
        ChooseLevelDialog oneWheelViewDialog = new ChooseLevelDialog(this, R.style.WheelDialog,
                studentLevelList, 0);
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = oneWheelViewDialog.getWindow().getAttributes();
        // Both sizes come from the display width, so a display 1080 px wide gives a 540 by 270
        // dialog.
        lp.width = display.getWidth() / 2;
        lp.height = display.getWidth() / 4;
        oneWheelViewDialog.getWindow().setAttributes(lp);
        oneWheelViewDialog.setChooseLevelListener(this);
        oneWheelViewDialog.show();
    }

    @Override
    public void itemOnChecked(StudentLevel studentLevel, int checkedIndex) {
        // For num 12 and iLevel 3 the labels read 12人有任务 and 熟练值3.
        personNumTextView.setText(String.format(Locale.getDefault(), "%d人有任务", studentLevel.getNum()));
        levelTextView.setText(String.format(Locale.getDefault(), "熟练值%d", studentLevel.getiLevel()));
        level = studentLevel.getiLevel();
    }

    @OnClick({R.id.toolbar_back, R.id.tv_level, R.id.tv_cancel, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_confirm:
                // Confirm and level clicks go through the double-click guard, while cancel and
                // back always close the screen.
                if (!Utils.isFastDoubleClick()) {
                    if (level == -1) {
                        VToast.showShort("请先选择熟练值");
                        return;
                    }
                    presenter.getEndTime();
                }
                break;
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.tv_level:
                if (!Utils.isFastDoubleClick()) {
                    presenter.getLevelList();
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void refreshDaySelect(List<EndTime> endTimeList) {
        chooseEndTime(endTimeList);
    }

    @Override
    public void finishActivity() {
        setResult(RESULT_OK);
        finish();
    }

    private void chooseEndTime(List<EndTime> endTimeList) {
        ChooseEndTimeDialog oneWheelViewDialog = new ChooseEndTimeDialog(this, R.style.WheelDialog,
                endTimeList);
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = oneWheelViewDialog.getWindow().getAttributes();
        lp.width = display.getWidth() / 2;
        // Unlike the level dialog, the height here is a quarter of the display height.
        lp.height = display.getHeight() / 4;
        oneWheelViewDialog.getWindow().setAttributes(lp);
        // Tapping outside closes the dialog without a choice, so nothing is pushed.
        oneWheelViewDialog.setCanceledOnTouchOutside(true);
        oneWheelViewDialog.setChooseEndTimeListener(this);
        // The title puts the checked class names from AppConfig on a second line.
        oneWheelViewDialog.setTitle("个性练习\n" + AppConfig.get("checked_class_names", ""));
        oneWheelViewDialog.show();
    }

    @Override
    public void itemOnChecked(EndTime endTime, int checkedIndex) {
        // Confirm asks for end times only once level is not -1, so the value sent here was chosen
        // in the level dialog.
        presenter.pushWork(level, endTime.getTime());
    }

    @Override
    public void showProgress(String... msg) {
        // The message arguments are ignored, and false makes the shared loading dialog not
        // cancelable.
        CommonUtil.showLoadingView(this, false);
    }

    @Override
    public void hideProgress() {
        CommonUtil.dismissLoadingView(this);
    }
}
