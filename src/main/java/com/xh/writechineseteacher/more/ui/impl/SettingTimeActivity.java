/*
 * Lets the user view and edit a class's open-time window. A switch turns the window on or off, and
 * a dialog with two 24-hour TimePickers picks the start and end. SettingTimePresenter receives the
 * Intent in initView and drives the screen by calling refreshOpenTime, showEmptyTime,
 * refreshButton and showDialog. startTime and endTime are shared by refreshOpenTime, the picker
 * listener and the dialog's confirm button, all in seconds. Confirm copies them into the OpenTime
 * and calls presenter.updateOpenTime only when start is earlier than end.
 */
package com.xh.writechineseteacher.more.ui.impl;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Bind;
import butterknife.OnClick;

import com.xh.common.base.BaseActivity;
import com.xh.common.util.TimeUtil;
import com.xh.widget.HeaderView;
import com.xh.widget.SwitchView;
import com.xh.writechineseteacher.R;
import com.xh.writechineseteacher.model.db.parsebean.bean.OpenTime;
import com.xh.writechineseteacher.more.presenter.impl.SettingTimePresenter;
import com.xh.writechineseteacher.more.ui.ISettingTimeView;
import com.xh.writechineseteacher.util.CommonUtil;
import com.xh.writechineseteacher.util.VToast;

public class SettingTimeActivity extends BaseActivity<ISettingTimeView,SettingTimePresenter> implements ISettingTimeView {

    @Bind(R.id.setting_time_toggleButton)
    SwitchView settingTimeToggleButton;
    @Bind(R.id.start_time_tv)
    TextView startTimeTv;
    @Bind(R.id.end_time_tv)
    TextView endTimeTv;
    @Bind(R.id.show_time_layout)
    LinearLayout showTimeLayout;
    /**
     * Built anew on each showDialog call unless one is visible, so the picker and button fields
     * below refer to the most recently built dialog.
     */
    private Dialog mDialog;
    private TimePicker startTimePicker;
    private TimePicker endTimePicker;
    private Button btnSure;
    private Button btnCancel;

    //定义开始和结束时间，单位为秒
    private int startTime = 0;
    private int endTime = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_setting_time;
    }

    @Override
    public void initView() {
        HeaderView headerView=new HeaderView(this);
        headerView.setTitle("时间设置");

        presenter.initData(getIntent());
    }

    @Override
    public SettingTimePresenter initPresenter() {
        return new SettingTimePresenter();
    }

    //得到时间数据，并进行刷新
    @Override
    public void refreshOpenTime(OpenTime openTime) {
        // State 2 is the only value that enables the two time labels; any other state disables
        // them.
        if (openTime.getiState() == 2) {
            startTimeTv.setEnabled(true);
            endTimeTv.setEnabled(true);
        } else {
            startTimeTv.setEnabled(false);
            endTimeTv.setEnabled(false);
        }
        startTime = openTime.getiStartTime();
        endTime = openTime.getiEndTime();
        // A zero start or end is treated as unset, and both labels fall back to 10:00 and 22:00.
        // startTime and endTime still keep the values received.
        if (startTime == 0 || endTime == 0) {
            startTimeTv.setText("10:00");
            endTimeTv.setText("22:00");
        } else {
            startTimeTv.setText(TimeUtil.getHourMinute(openTime.getiStartTime()));
            endTimeTv.setText(TimeUtil.getHourMinute(openTime.getiEndTime()));
        }

    }

    //设置时间为无时间状态
    @Override
    public void showEmptyTime() {
        settingTimeToggleButton.setOpened(false);
        startTimeTv.setEnabled(false);
        endTimeTv.setEnabled(false);
        startTimeTv.setText("10:00");
        endTimeTv.setText("22:00");
    }

    //展示时间选择对话框
    @Override
    public void showDialog(final OpenTime openTime) {
        // Skips building a new dialog while one is on screen, so repeated taps on the time row
        // don't stack dialogs.
        if (mDialog == null || !mDialog.isShowing()) {
            mDialog = new Dialog(this);
            View view = View.inflate(this, R.layout.dialog_open_time_setting, null);
            mDialog.setTitle("开放做题时间");
            mDialog.setContentView(view);
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(false);
            //初始化对话框视图，并设置初始值
            startTimePicker = (TimePicker) view.findViewById(R.id.setting_start_time_picker);
            startTimePicker.setIs24HourView(true);
            startTimePicker.setOnTimeChangedListener(timeChangedListener);
            //把得到的时间换算成小时和分钟
            startTimePicker.setCurrentHour(openTime.getiStartTime() / 3600);
            // Example: 37800 seconds gives hour 37800 / 3600 = 10 and minute (37800 / 60) % 60 =
            // 630 % 60 = 30, so 10:30. Leftover seconds below a minute are dropped.
            startTimePicker.setCurrentMinute((openTime.getiStartTime() / 60) % 60);
            endTimePicker = (TimePicker) view.findViewById(R.id.setting_end_time_picker);
            endTimePicker.setIs24HourView(true);
            endTimePicker.setOnTimeChangedListener(timeChangedListener);
            endTimePicker.setCurrentHour(openTime.getiEndTime() / 3600);
            endTimePicker.setCurrentMinute((openTime.getiEndTime() / 60) % 60);
            btnCancel = (Button) view.findViewById(R.id.btn_cancel);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                }
            });
            btnSure = (Button) view.findViewById(R.id.btn_sure);
            btnSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mDialog != null && mDialog.isShowing()) {
                        //把数据设置入openTime
                        openTime.setsClassId(presenter.getClassId());
                        openTime.setiStartTime(startTime);
                        openTime.setiEndTime(endTime);
                        //判断数据有效性，是否开始时间大于结束时间
                        if (startTime >= endTime) {
                            showToast("开始时间不能大于结束时间，请重新设置！");
                        } else {
                            mDialog.dismiss();
                            //去更新时间
                            presenter.updateOpenTime(openTime);
                        }
                    }
                }
            });
            mDialog.show();

        }
    }

    //设置互动开关样式
    @Override
    public void refreshButton(boolean isOpen) {
        settingTimeToggleButton.setOpened(isOpen);
    }

    @Override
    public void showToast(String content) {
        VToast.showLong(content);
    }

    @Override
    public void showProgress(String... args) {
        CommonUtil.showLoadingView(this);
    }

    @Override
    public void hideProgress() {
        CommonUtil.dismissLoadingView(this);
    }

    @Override
    protected void onDestroy() {
        // Dismisses a visible dialog before the activity is destroyed, so the dialog is not left
        // attached to a window that is going away.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        super.onDestroy();
    }

    @OnClick({R.id.setting_time_toggleButton, R.id.show_time_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting_time_toggleButton:
                //设置互动开关
                presenter.openOrCloseTime(settingTimeToggleButton.isOpened());
                break;
            case R.id.show_time_layout:
                //弹出时间选择对话框，初始化时间
                if (settingTimeToggleButton.isOpened()) {
                    presenter.initDialog();
                }
                break;
        }

    }

    //时间选择监听器，根据选择改变时间
    private TimePicker.OnTimeChangedListener timeChangedListener = new TimePicker.OnTimeChangedListener() {
        @Override
        public void onTimeChanged(TimePicker view, int hour, int minutes) {
            //用户选择精确到分，时间以秒为单位，秒均为0
            int tmpTime = (hour * 60 + minutes) * 60;

            // The two pickers are told apart by identity, so one listener serves both. A picker
            // that matches neither field changes nothing.
            if (view == startTimePicker) {
                startTime = tmpTime;
            } else if (view == endTimePicker) {
                endTime = tmpTime;
            }

        }
    };
}
