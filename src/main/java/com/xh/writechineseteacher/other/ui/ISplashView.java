/*
 * View contract for the splash screen: navigation to the home or login screen, plus a Context
 * accessor.
 */
package com.xh.writechineseteacher.other.ui;

import android.content.Context;

import com.xh.xhcore.common.base.IBaseView;

public interface ISplashView extends IBaseView{
    void gotoNext();
    void gotoLoginView();
    Context getContext();
}
