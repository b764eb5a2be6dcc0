/*
 * Contract to load the feedback list and to submit new feedback text.
 */
package com.xh.writechineseteacher.more.presenter;

public interface IFeedBackPresenter {

    void getFeedBackList();

    void submitFeedback(String content);

}
