/*
 * Drives the test-assignment screen: the whole-book flag and range JSON read from the Intent feed
 * both a question request and the final push with an end time. parseIntent must therefore run
 * before getQuestionList or pushWork. Two callback fields hide the progress indicator and update
 * the view only while one is attached.
 */
package com.xh.writechineseteacher.task.presenter.impl;

import android.content.Intent;

import com.xh.common.util.Utils;
import com.xh.writechineseteacher.model.IDescModel;
import com.xh.writechineseteacher.model.IPushWorkModel;
import com.xh.writechineseteacher.model.base.ModelFactory;
import com.xh.writechineseteacher.model.base.RequestCallBack;
import com.xh.writechineseteacher.model.db.parsebean.bean.Desc;
import com.xh.writechineseteacher.model.db.parsebean.bean.EndTime;
import com.xh.writechineseteacher.model.db.parsebean.bean.Question;
import com.xh.writechineseteacher.model.db.parsebean.event.PushTaskSuccessEvent;
import com.xh.writechineseteacher.task.presenter.ITestWorkPresenter;
import com.xh.writechineseteacher.task.ui.ITestWorkView;
import com.xh.writechineseteacher.util.CommonUtil;
import com.xh.writechineseteacher.util.VToast;
import com.xh.xhcore.common.base.XhBasePresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 测试作业Presenter实现类
 */
public class TestWorkPresenter extends XhBasePresenter<ITestWorkView> implements
        ITestWorkPresenter {

    /**
     * Whole-book flag taken from the Intent; it is -1 when the extra is absent.
     */
    private int isCheckedWholeBook;
    private String taskJsonStr;
    /**
     * Question id string from the last successful question request; empty until then.
     */
    private String questionIds="";
    private List<Desc> selectList = new ArrayList<>();

    @Override
    public void parseIntent(Intent intent) {
        // A missing flag gives -1 and a missing JSON gives null; both are passed unchanged to the
        // model calls.
        isCheckedWholeBook = intent.getIntExtra("IS_CHECK_WHOLE", -1);
        taskJsonStr = intent.getStringExtra("SELECT_JSON");
    }

    private RequestCallBack.GetTestQuestionsCallBack getTestQuestionsCallBack = new
            RequestCallBack.GetTestQuestionsCallBack() {
        @Override
        public void success(List<Question> questionList, String questionIds) {
            // Qualified with the outer class because the callback parameter has the same name and
            // shadows the field.
            TestWorkPresenter.this.questionIds = questionIds;
            if(mView != null){
                mView.hideProgress();
                mView.refreshQuestionList(questionList);
            }
        }

        @Override
        public void failed() {
            if(mView != null){
                mView.hideProgress();
                mView.showToast("题目内容为空！请重新选择目录范围！");
                // On failure the screen closes, since the chosen range has no questions to assign.
                mView.finishActivity();
            }
        }
    };

    private RequestCallBack.PushWorkCallBack pushWorkCallBack = new RequestCallBack.PushWorkCallBack() {
        @Override
        public void success() {
            if(mView != null){
                mView.hideProgress();
                mView.showToast("布置作业成功");
                mView.finishActivity();
                EventBus.getDefault().post(new PushTaskSuccessEvent());
            }
        }

        @Override
        public void failed() {
            if(mView != null){
                mView.hideProgress();
                mView.showToast("布置作业失败");
            }
        }
    };

    /**
     * Walks the Desc tree depth-first and appends every checked node to selectList, each parent
     * before its children. Children are visited even when their parent is unchecked, and repeated
     * calls keep appending.
     */
    private void addSelectDesc(List<Desc> itemsList){
        if(!Utils.isListEmpty(itemsList)){
            for(Desc desc : itemsList){
                if(desc.isCheck()){
                    selectList.add(desc);
                }
                addSelectDesc(desc.getSubs());
            }
        }
    }

    private IDescModel descModel = ModelFactory.newDescModel();
    private IPushWorkModel pushWorkModel = ModelFactory.newPushWorkModel();

    @Override
    public void getQuestionList() {
        // When VToast.neterro() returns true, the screen is closed and no request is sent.
        if (VToast.neterro()) {
            if (mView != null) {
                mView.finishActivity();
            }
        } else {
            if (mView != null) {
                mView.showProgress();
            }
            descModel.getTestQuestionIds(isCheckedWholeBook, taskJsonStr, getTestQuestionsCallBack);
        }
    }

    @Override
    public void pushWork(long endTime) {
        if(mView != null){
            mView.showProgress();
        }
        // The third argument is 0 here, where TrainingWorkPresenter passes the chosen level.
        // endTime is divided by 1000 and truncated before the int cast, so 90500 becomes 90.
        pushWorkModel.pushTestWork(1, (int) (endTime / 1000),
                0, isCheckedWholeBook, taskJsonStr, pushWorkCallBack);
    }

    @Override
    public void getEndTime() {
        List<EndTime> endTimeList = CommonUtil.getEndTimes();
        if(mView != null){
            mView.refreshDaySelect(endTimeList);
        }
    }
}
