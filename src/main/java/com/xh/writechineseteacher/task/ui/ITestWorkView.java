/*
 * Implemented by the screen that TestWorkPresenter drives: it receives the question list and
 * end-time choices, and closes itself when the presenter asks.
 */
package com.xh.writechineseteacher.task.ui;

import com.xh.writechineseteacher.model.db.parsebean.bean.EndTime;
import com.xh.writechineseteacher.model.db.parsebean.bean.Question;
import com.xh.xhcore.common.base.IBaseView;

import java.util.List;

/**
 * 测试作业View接口
 */

public interface ITestWorkView extends IBaseView {
    void refreshQuestionList(List<Question> questionList);

    void refreshDaySelect(List<EndTime> endTimeList);
    void finishActivity();
}
