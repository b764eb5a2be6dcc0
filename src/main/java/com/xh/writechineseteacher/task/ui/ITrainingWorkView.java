/*
 * Implemented by the screen that TrainingWorkPresenter drives: it receives student levels and
 * end-time choices, and closes itself when the presenter asks.
 */
package com.xh.writechineseteacher.task.ui;

import com.xh.writechineseteacher.model.db.parsebean.bean.EndTime;
import com.xh.writechineseteacher.model.db.parsebean.bean.StudentLevel;
import com.xh.xhcore.common.base.IBaseView;

import java.util.List;

/**
 * 训练作业View接口
 */

public interface ITrainingWorkView extends IBaseView {
    void refreshLevelSelect(List<StudentLevel> levelList);
    void refreshDaySelect(List<EndTime> endTimeList);
    void finishActivity();
}
