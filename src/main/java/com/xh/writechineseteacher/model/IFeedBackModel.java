/*
 * Fetching the feedback list and submitting feedback text both report back through RequestCallBack
 * callbacks.
 */
package com.xh.writechineseteacher.model;

import com.xh.writechineseteacher.model.base.RequestCallBack;

public interface IFeedBackModel {
    void getFeedBackListRequest(RequestCallBack.GetFeedBackListCallBack callBack);

    void submitFeedback(String content, RequestCallBack.SubmitFeedbackCallBack callBack);
}
