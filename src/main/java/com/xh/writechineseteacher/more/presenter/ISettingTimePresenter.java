/*
 * Contract for open-time settings: read the intent, build the dialog, toggle opening, apply or
 * update an OpenTime, and report the class id.
 */
package com.xh.writechineseteacher.more.presenter;

import android.content.Intent;

import com.xh.writechineseteacher.model.db.parsebean.bean.OpenTime;

public interface ISettingTimePresenter {

    void initData(Intent intent);

    void initDialog();

    void openOrCloseTime(boolean isOpen);

    void settingTime();

    void updateOpenTime(OpenTime updateOpenTime);

    String getClassId();
}
