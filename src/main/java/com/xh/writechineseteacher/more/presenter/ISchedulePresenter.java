package com.xh.writechineseteacher.more.presenter;

/**
 * Contract for schedules; deleteSchedule and approveApply take a list position.
 */
public interface ISchedulePresenter {

    void getScheduleList();

    void deleteSchedule(int position);

    void approveApply(int pos);
}
