/*
 * View contract for the login screen, adding a single navigation callback, gotoNext, to the base
 * view.
 */
package com.xh.writechineseteacher.other.ui;

import com.xh.xhcore.common.base.IBaseView;

public interface ILoginView extends IBaseView {
    void gotoNext();
}
