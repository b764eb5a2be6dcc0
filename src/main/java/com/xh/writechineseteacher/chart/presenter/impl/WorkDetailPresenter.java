/*
 * Shows the details of one stored homework. initData reads the work from the intent, counts its
 * comma-separated questions, and sends the mode label and class tabs to the view. getWorkDetail
 * records which class is chosen, or every class through the "-1" entry, and asks the model for the
 * details. The callback then passes the question count, the result list, the all-class flag and
 * the work type to the view. initData must run before getWorkDetail or showClassList, because both
 * read workBean.
 */
package com.xh.writechineseteacher.chart.presenter.impl;

import android.content.Intent;
import android.text.TextUtils;

import com.xh.writechineseteacher.chart.presenter.IWorkDetailPresenter;
import com.xh.writechineseteacher.chart.ui.IWorkDetail;
import com.xh.writechineseteacher.model.IWorkDetailModel;
import com.xh.writechineseteacher.model.base.ModelFactory;
import com.xh.writechineseteacher.model.base.RequestCallBack;
import com.xh.writechineseteacher.model.db.parsebean.bean.HomeWork;
import com.xh.writechineseteacher.model.db.parsebean.bean.TeacherClass;
import com.xh.writechineseteacher.model.db.parsebean.output.WorkDetailOutput;
import com.xh.xhcore.common.base.XhBasePresenter;

import java.util.ArrayList;
import java.util.List;

public class WorkDetailPresenter extends XhBasePresenter<IWorkDetail> implements IWorkDetailPresenter {

    /**
     * Set only by initData; until then it is null, and getWorkDetail and showClassList dereference
     * it.
     */
    private HomeWork.WorkBean workBean;
    private String className;
    private String classId;
    private boolean isAllClass;
    /**
     * Length of the split question string: "a,b,c" gives 3, and "a,b," also gives 3 because split
     * drops trailing empty pieces.
     */
    private int workNum;
    private String[] workArray;
    private IWorkDetailModel workDetailModel;

    public WorkDetailPresenter(){
        workDetailModel = ModelFactory.newWorkDetailModel();
    }

    @Override
    public void initData(Intent intent) {
        // Reset first so a missing or empty question string leaves zero questions instead of an
        // array and a count from an earlier call.
        workArray = new String[0];
        workNum = 0;
        // The intent must carry a HomeWork.WorkBean under the key "WorkBean", since the next line
        // reads from it without a check.
        workBean = (HomeWork.WorkBean) intent.getSerializableExtra("WorkBean");

        String workStr = workBean.getSQuestStr();
        if(!TextUtils.isEmpty(workStr)){
            workArray = workStr.split(",");
            workNum = workArray.length;
        }

        if(mView != null){
            //根据作业种类，设置历史作业的 练习名称
            if(workBean.getIType() == 1){
                mView.setWorkModeTextView("测试",1);
            }else{  //个性作业
                mView.setWorkModeTextView("个性练习(熟练值" + workBean.getiLevel() +")",2);
            }

            List<TeacherClass> classIdBeanList = workBean.getAClassId();
            if(classIdBeanList == null){
                classIdBeanList = new ArrayList<>();
            }

            // The "全体" tab is added only for two or more classes: 2 classes give 3 tabs, 1 class
            // gives 1. The list is copied first so the bean's own list is not changed.
            if(classIdBeanList.size() > 1){
                classIdBeanList = new ArrayList<>(classIdBeanList);
                classIdBeanList.add(new TeacherClass("-1","全体"));
            }

            mView.setTitle(classIdBeanList);
        }
    }

    /**
     * 获取历史做得作业
     *
     * @param clazz
     * @param sClassId
     */
    @Override
    public void getWorkDetail(boolean clazz, String sClassId,String sClassName) {
        if(mView != null){
            // A null id, or one equal to "-1" after trimming, selects every class. In that case
            // the model receives null rather than "-1", and the all-class flag is read later by
            // refreshView.
            if (sClassId != null && !sClassId.trim().equals("-1")) {
                className = sClassName;
                classId = sClassId;
                isAllClass = false;
            } else {
                classId = "-1";
                className = "全体";
                sClassId = null;
                isAllClass = true;
            }

            mView.showProgress();
            // The result comes back through getWorkDetailCallBack, whose two branches both hide
            // the progress shown above.
            workDetailModel.getWorkDetail(clazz, workBean.get_id(), sClassId, getWorkDetailCallBack);
        }
    }

    @Override
    public void showClassList() {

        // Unlike initData, the all-classes entry is appended here even when there is only one
        // class.
        TeacherClass classIdBean = new TeacherClass("-1", "全体");
        List<TeacherClass> classIdBeanList = new ArrayList<>();
        // A work with no class list (tolerated by initData) lists the all-classes entry alone.
        if (workBean.getAClassId() != null) {
            classIdBeanList.addAll(workBean.getAClassId());
        }
        classIdBeanList.add(classIdBean);

        if(mView != null){
            // classId marks the current choice; it is null until getWorkDetail has run once.
            mView.checkClass(classIdBeanList,classId);
        }
    }

    /**
     * 刷新历史作业
     *
     * @param workNum          作业题目数量
     * @param workDetailOutput 作业详情对象
     */
    private void refreshView(int workNum, WorkDetailOutput workDetailOutput) {
        if(mView != null){
            mView.hideProgress();
            // isAllClass reflects the most recent getWorkDetail call, not the request that
            // produced this result.
            mView.refreshAdapter(workNum, workDetailOutput.getList(),isAllClass,workBean.getIType());
        }
    }


    /**
     * 作业详情回调
     */
    private RequestCallBack.GetWorkDetailCallBack getWorkDetailCallBack =new RequestCallBack.GetWorkDetailCallBack() {
        @Override
        public void success(WorkDetailOutput workDetailOutput) {
            // workNum comes from the question string counted in initData, not from the server
            // result.
            refreshView(workNum,workDetailOutput);
        }

        @Override
        public void failed() {
            if(mView != null){
                mView.showToast("获取作业详情失败");
                mView.hideProgress();
            }
        }
    };
}
