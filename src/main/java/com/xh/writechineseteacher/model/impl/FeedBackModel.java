/*
 * Hands feedback submission and the feedback-list fetch straight to their request classes. Nothing
 * is kept here, and results reach the caller only through the given callbacks.
 */
package com.xh.writechineseteacher.model.impl;

import com.xh.writechineseteacher.model.IFeedBackModel;
import com.xh.writechineseteacher.model.base.RequestCallBack;
import com.xh.writechineseteacher.model.net.GetFeedbackListReq;
import com.xh.writechineseteacher.model.net.SubmitFeedbackReq;

public class FeedBackModel implements IFeedBackModel {



    @Override
    public void submitFeedback(String content, RequestCallBack.SubmitFeedbackCallBack submitFeedbackCallBack) {
        // The content is forwarded unchanged.
        SubmitFeedbackReq.submitFeedback(content, submitFeedbackCallBack);
    }

    @Override
    public void getFeedBackListRequest(RequestCallBack.GetFeedBackListCallBack feedBackListCallBack) {
        GetFeedbackListReq.getFeedBackList(feedBackListCallBack);
    }
}
