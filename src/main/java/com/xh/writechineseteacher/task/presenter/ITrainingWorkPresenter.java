/*
 * Reads training setup, loads levels and publishes work for a level with an end time.
 */
package com.xh.writechineseteacher.task.presenter;

import android.content.Intent;

public interface ITrainingWorkPresenter {
    void parseIntent(Intent intent);

    void getLevelList();

    void pushWork(int level, long endTime);

    void getEndTime();
}
