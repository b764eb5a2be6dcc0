/*
 * Loads the feedback list and submits new feedback through IFeedBackModel. getFeedBackList clears
 * the view with an empty list before requesting, and its callback shows either an empty view or
 * the returned list. A successful submission calls getFeedBackList again so the new entry appears.
 */
package com.xh.writechineseteacher.more.presenter.impl;

import com.xh.common.util.Utils;
import com.xh.writechineseteacher.model.IFeedBackModel;
import com.xh.writechineseteacher.model.base.ModelFactory;
import com.xh.writechineseteacher.model.base.RequestCallBack;
import com.xh.writechineseteacher.model.db.parsebean.bean.FeedBack;
import com.xh.writechineseteacher.more.presenter.IFeedBackPresenter;
import com.xh.writechineseteacher.more.ui.IFeedBackView;
import com.xh.xhcore.common.base.XhBasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题反馈业务处理
 */

public class FeedBackPresenter extends XhBasePresenter<IFeedBackView> implements IFeedBackPresenter {

    private IFeedBackModel feedBackModel = ModelFactory.newFeedBackModel();

    @Override
    public void getFeedBackList() {

        if (mView != null) {
            // Clearing first means a failed load leaves the list empty and only shows a toast.
            mView.refreshList(new ArrayList<FeedBack>());
        }

        feedBackModel.getFeedBackListRequest(feedBackListCallBack);
    }

    @Override
    public void submitFeedback(String content) {
        // Only null or exactly empty text is rejected; whitespace-only content is passed on to the
        // model.
        if (content == null || content.equals("")) {
            if (mView != null) {
                mView.showToast("意见与反馈不能为空，请输入后提交");
            }
            return;
        }
        feedBackModel.submitFeedback(content,submitFeedbackCallBack);
    }

    private RequestCallBack.SubmitFeedbackCallBack submitFeedbackCallBack = new RequestCallBack.SubmitFeedbackCallBack(){

        @Override
        public void success() {
            if (mView != null) {
                mView.showProgress("提交反馈信息成功");
                // The list is reloaded only while a view is attached.
                getFeedBackList();
            }
        }

        @Override
        public void failed() {
            if (mView != null) {
                mView.showToast("提交反馈信息失败");
            }
        }
    };

    //反馈列表返回
    private RequestCallBack.GetFeedBackListCallBack feedBackListCallBack = new RequestCallBack.GetFeedBackListCallBack() {
        @Override
        public void success(List<FeedBack> feedBackList) {
            if (mView != null) {
                // Both a null and an empty result lead to the empty view rather than an empty
                // list.
                if (Utils.isListEmpty(feedBackList)) {
                    mView.showEmptyView();
                } else {
                    mView.refreshList(feedBackList);
                }
            }
        }

        @Override
        public void failed() {
            if (mView != null) {
                mView.showToast("反馈数据获取失败！");
            }
        }
    };
}
