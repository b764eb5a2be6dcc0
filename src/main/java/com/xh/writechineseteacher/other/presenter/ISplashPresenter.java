/*
 * Contract for a presenter that starts the splash-screen start-up sequence through getUrl.
 */
package com.xh.writechineseteacher.other.presenter;

public interface ISplashPresenter {

    void getUrl();

}
