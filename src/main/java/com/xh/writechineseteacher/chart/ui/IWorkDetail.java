/*
 * View driven by WorkDetailPresenter for one homework's detail screen.
 */
package com.xh.writechineseteacher.chart.ui;

import com.xh.writechineseteacher.model.db.parsebean.bean.TeacherClass;
import com.xh.writechineseteacher.model.db.parsebean.output.WorkDetailOutput;
import com.xh.xhcore.common.base.IBaseView;

import java.util.List;

public interface IWorkDetail extends IBaseView {

    /**
     * Receives the tabs with a "全体" entry added only when there are two or more classes.
     */
    void setTitle(List<TeacherClass> classIdBeanList);

    /**
     * The list always ends with the "全体" entry; classId is "-1" for all classes, or null before
     * any query.
     */
    void checkClass(List<TeacherClass> classIdList, String classId);

    /**
     * workNum is the number of questions in the work.
     */
    void refreshAdapter(int workNum, List<WorkDetailOutput.WorkDetail> list, boolean isAllClass, int workType);

    /**
     * WorkDetailPresenter passes workMode 1 for a test and 2 for a personalized practice.
     */
    void setWorkModeTextView(String text, int workMode);
}
