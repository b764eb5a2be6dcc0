/*
 * Forwards showInfo to the view's showAppInfo only while a view is attached; otherwise the call
 * does nothing.
 */
package com.xh.writechineseteacher.more.presenter.impl;

import com.xh.writechineseteacher.more.ui.IAboutView;
import com.xh.xhcore.common.base.XhBasePresenter;

public class AboutPresenter extends XhBasePresenter<IAboutView> {
	
    public void showInfo() {
        if (mView != null) {
            mView.showAppInfo();
        }
    }


}
