/*
 * Drives a book detail screen from intent data through description display, state-button clicks
 * and navigation.
 */
package com.xh.writechineseteacher.task.presenter;

import android.content.Intent;

public interface IBookDetailPresenter {
    void getBundleData(Intent intent);

    void showDesc();

    void showBookInfo();

    void operateBookClick(String stateStr);

    void jumpToNextAct();

    void getDescFromDb();
}
