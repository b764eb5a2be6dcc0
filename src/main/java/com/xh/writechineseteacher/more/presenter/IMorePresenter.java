/*
 * Contract with a single call that fetches the schedule list.
 */
package com.xh.writechineseteacher.more.presenter;

public interface IMorePresenter {

    void getScheduleList();

}
