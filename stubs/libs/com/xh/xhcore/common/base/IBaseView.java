// Stand-in for the maker's xhcore library: the view side of its presenter pattern.
package com.xh.xhcore.common.base;

public interface IBaseView {
    void showProgress(String... msg);

    void hideProgress();

    void showToast(String content);
}
