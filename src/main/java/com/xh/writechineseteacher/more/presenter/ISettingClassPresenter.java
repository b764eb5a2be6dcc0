/*
 * Contract to set up from an intent and to lock or unlock a class from a checked flag.
 */
package com.xh.writechineseteacher.more.presenter;

import android.content.Intent;

public interface ISettingClassPresenter {

    void initView(Intent intent);

    void lockOrUnlockClass(boolean checked);

}
