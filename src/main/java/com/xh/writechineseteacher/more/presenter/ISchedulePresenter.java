package com.xh.writechineseteacher.more.presenter;

/**
 * Contract for schedules; deleteSchedule takes an id, approveApply a list position.
 */
public interface ISchedulePresenter {

    void getScheduleList();

    void deleteSchedule(int id);

    void approveApply(int pos);
}
