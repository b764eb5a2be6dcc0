// Stand-in for the maker's xhcore library: base presenter holding the attached view.
package com.xh.xhcore.common.base;

/**
 * mView is set by XhBaseActivity/XhBaseFragment before initView() and set back to null when the
 * view is destroyed, so presenters must null-check it in callbacks.
 */
public class XhBasePresenter<V> {
    protected V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }
}
