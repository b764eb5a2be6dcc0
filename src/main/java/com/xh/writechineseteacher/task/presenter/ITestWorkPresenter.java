/*
 * Reads test setup from an intent, loads questions and publishes work with an end time.
 */
package com.xh.writechineseteacher.task.presenter;

import android.content.Intent;

public interface ITestWorkPresenter {
    void parseIntent(Intent intent);

    void getQuestionList();

    void pushWork(long endTime);

    void getEndTime();
}
