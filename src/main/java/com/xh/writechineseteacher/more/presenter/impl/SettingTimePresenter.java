/*
 * Shows and edits one class's daily open-time window and its on/off state. initData reads the
 * class id and calls getOpenTime. getOpenTime first shows any copy cached in AppConfig under that
 * id, then asks the more-model for the server copy and caches that too. updateOpenTime and
 * openOrCloseTime both end in one request that sends start, end and state; isOpen and mOpenTime
 * are shared between these calls and their callbacks. A loaded iState of 2 is read as open.
 */
package com.xh.writechineseteacher.more.presenter.impl;

import android.content.Intent;
import android.text.TextUtils;

import com.xh.writechineseteacher.AppConfig;
import com.xh.writechineseteacher.model.IMoreModel;
import com.xh.writechineseteacher.model.base.ModelFactory;
import com.xh.writechineseteacher.model.base.RequestCallBack;
import com.xh.writechineseteacher.model.db.parsebean.bean.OpenTime;
import com.xh.writechineseteacher.more.presenter.ISettingTimePresenter;
import com.xh.writechineseteacher.more.ui.ISettingTimeView;
import com.xh.xhcore.common.base.XhBasePresenter;

public class SettingTimePresenter extends XhBasePresenter<ISettingTimeView> implements ISettingTimePresenter{
    private IMoreModel moreModel;
    private String classId;
    /**
     * Tracks the open state: set from a load, by setOpen, and by openOrCloseTime, and restored
     * after a failed request.
     */
    private boolean isOpen;

    private OpenTime mOpenTime;

    public SettingTimePresenter() {
        // Starts empty so getClassId returns a string before initData; getStringExtra may still
        // replace it with null when the extra is absent.
        this.classId = "";
        moreModel = ModelFactory.newMoreModel();
    }

    @Override
    public void initData(Intent intent) {
        classId = intent.getStringExtra("KEY_CLASS_ID");
        if (mView != null) {
            mView.showProgress();
        }
        getOpenTime();
    }

    @Override
    public void initDialog() {
        // Creates a blank OpenTime when nothing was loaded, so the dialog always gets an object.
        if (mOpenTime == null) {
            mOpenTime = new OpenTime();
        }
        mView.showDialog(mOpenTime);
    }

    @Override
    public String getClassId() {
        return this.classId;
    }

    @Override
    public void updateOpenTime(OpenTime openTime) {
        if (mOpenTime == null) {
            mOpenTime = new OpenTime();
        }
        // Only start, end and class id are copied; the current isOpen is then sent again along
        // with the new times.
        mOpenTime.setiStartTime(openTime.getiStartTime());
        mOpenTime.setiEndTime(openTime.getiEndTime());
        mOpenTime.setsClassId(openTime.getsClassId());

        openOrCloseTime(isOpen);
    }

    @Override
    public void openOrCloseTime(final boolean isOpen) {
        // Saved so a failed request can restore the previous state in both isOpen and the view.
        final boolean wasOpen = this.isOpen;
        this.isOpen = isOpen;

        // Equal or reversed times send nothing. For example, start 72000 and end 36000 only show a
        // toast and redraw the local copy, while isOpen already holds the new value.
        if (mOpenTime.getiStartTime() >= mOpenTime.getiEndTime()) {
            mView.showToast("开始时间不能大于结束时间，请重新设置！");
            mOpenTime.setiState(isOpen ? 1 : 2);
            mView.refreshOpenTime(mOpenTime);
        } else {
            // The state is sent as 2 when opening and 1 when closing, and is written into
            // mOpenTime only after the server accepts it.
            moreModel.setTime(mOpenTime.getsClassId(), mOpenTime.getiStartTime(), mOpenTime.getiEndTime(),
                    isOpen ? 2 : 1, new RequestCallBack.CommonCallBack() {
                        @Override
                        public void success() {
                            mOpenTime.setiState(isOpen ? 2 : 1);
                            if (mView != null) {
                                mView.refreshOpenTime(mOpenTime);
                                mView.showToast("设置成功");
                            }
                        }

                        @Override
                        public void failed() {
                            // The open state before the request stays, so a time edit re-sends it.
                            SettingTimePresenter.this.isOpen = wasOpen;
                            mOpenTime.setiState(wasOpen ? 2 : 1);
                            if (mView != null) {
                                mView.refreshOpenTime(mOpenTime);
                                mView.refreshButton(wasOpen);
                                mView.showToast("设置失败");
                            }
                        }
                    });
        }
    }

    @Override
    public void settingTime() {

    }

    private void getOpenTime() {
        // The cached copy, if any, is shown at once and then replaced when the server answers.
        mOpenTime = AppConfig.get(classId);
        if (mOpenTime != null) {
            mView.refreshOpenTime(mOpenTime);
        } else {
            mOpenTime = new OpenTime();
            mView.showEmptyTime();
        }
        moreModel.getOpenTime(classId, new RequestCallBack.RequestCallback<OpenTime>() {
            @Override
            public void success(OpenTime openTime) {
                if (openTime != null) {
                    if (openTime.getiState() == 2) {
                        isOpen = true;
                    } else {
                        isOpen = false;
                    }
                    // A reply with no class id and both times 0 is treated as never set. It gets
                    // defaults of 10 * 3600 = 36000 and 22 * 3600 = 79200, the hour numbers times
                    // 3600.
                    if (TextUtils.isEmpty(openTime.getsClassId()) && openTime.getiStartTime() == 0 && openTime.getiEndTime() == 0) {
                        openTime.setsClassId(classId);
                        openTime.setiStartTime(10 * 3600);
                        openTime.setiEndTime(22 * 3600);
                    }
                    mOpenTime = openTime;
                    // The reply, with any defaults filled in, is stored under the class id so the
                    // next getOpenTime can show it before the request returns.
                    AppConfig.put(classId, openTime);
                    if (mView != null) {
                        mView.refreshOpenTime(openTime);
                        mView.refreshButton(isOpen);
                    }
                } else {
                    if (mView != null) {
                        mView.showEmptyTime();
                    }
                }
                if (mView != null) {
                    mView.hideProgress();
                }
            }

            // A failed load only hides progress; the cached or blank mOpenTime stays in use.
            @Override
            public void failed() {
                if (mView != null) {
                    mView.hideProgress();
                }
            }
        });
    }

    public OpenTime getmOpenTime() {
        return mOpenTime;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

}
