/*
 * Lets the user pick students from a source class and add them to a target class. initView reads
 * three serializable extras: the students already in the target ("StudentList"), the source class
 * and the target class. It then loads the source class's students through IMyClassModel. On load,
 * setStudentState marks each student 1 (free) or 2 (already in the target), and the view marks
 * picks as state 3. addStudentToClass joins the state-3 ids into a comma-separated string for
 * teacherClassTo and posts AddStudentSuccessEvent on success. searchStudentList filters the loaded
 * list by name.
 */
package com.xh.writechineseteacher.more.presenter.impl;

import android.content.Intent;

import com.xh.common.util.Utils;
import com.xh.writechineseteacher.model.IMyClassModel;
import com.xh.writechineseteacher.model.base.ModelFactory;
import com.xh.writechineseteacher.model.base.RequestCallBack;
import com.xh.writechineseteacher.model.db.parsebean.bean.Student;
import com.xh.writechineseteacher.model.db.parsebean.bean.TeacherClass;
import com.xh.writechineseteacher.model.db.parsebean.event.AddStudentSuccessEvent;
import com.xh.writechineseteacher.more.presenter.IChooseStudentPresenter;
import com.xh.writechineseteacher.more.ui.IChooseStudentView;
import com.xh.xhcore.common.base.XhBasePresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChooseStudentPresenter extends XhBasePresenter<IChooseStudentView> implements IChooseStudentPresenter {

    /**
     * Students of the source class from the last successful load; stays null until then, and
     * search does nothing while it is null or empty.
     */
    private List<Student> targetStudentList;

    private TeacherClass teacherClassFrom;

    private TeacherClass teacherClassTo;

    private IMyClassModel myClassModel = ModelFactory.newMyClassModel();

    /**
     * Replaced in initView by the "StudentList" extra; setStudentState treats any id found here as
     * already in the target class.
     */
    private List<Student> studentList = new ArrayList<>();

    @Override
    public void initView(Intent intent) {
        studentList = (List<Student>) intent.getSerializableExtra("StudentList");

        teacherClassFrom = (TeacherClass) intent.getSerializableExtra("TeacherClassFrom");

        teacherClassTo = (TeacherClass) intent.getSerializableExtra("TeacherClassTo");

        // With no source class there is nothing to load, so the screen is closed instead.
        if (teacherClassFrom == null) {
            mView.finishActivity();
        } else {
            mView.refreshTitle(teacherClassFrom.getsClassName());
            mView.showProgress();
            getStudentList();
        }
    }

    /**
     * The parameter shadows the field of the same name. Example: students with states 3, 1, 3 and
     * ids 5, 7, 9 give "5,9". If no student is in state 3, a toast is shown and no request is
     * made.
     */
    @Override
    public void addStudentToClass(List<Student> studentList) {
        if (mView != null) {
            String stuIds = "";
            for (int i = 0; i < studentList.size(); i++) {
                //选择状态3：本次选中
                if (studentList.get(i).getSelectState() == 3) {
                    if ("".equals(stuIds)) {
                        stuIds += studentList.get(i).getIStuId();
                    } else {
                        stuIds += "," + studentList.get(i).getIStuId();
                    }
                }
            }

            if ("".equals(stuIds)) {
                mView.showToast("请至少选择一个学生");
            } else {
                mView.showProgress();
                // Needs teacherClassTo from initView; the id string here is never empty.
                myClassModel.addStudentToClass(teacherClassTo.getsClassId(),stuIds,addStudentCallBack);
            }
        }
    }


    RequestCallBack.RequestCallback addStudentCallBack =new RequestCallBack.RequestCallback() {
        @Override
        public void success(Object object) {
            // The event is posted before the view check, so subscribers hear of the added students
            // even if the view has detached.
            EventBus.getDefault().post(new AddStudentSuccessEvent());
            if (mView != null) {
                mView.hideProgress();
                mView.showToast("添加学生成功");
                mView.finishActivity();
            }
        }

        @Override
        public void failed() {
            if (mView != null) {
                mView.hideProgress();
                mView.showToast("添加学生失败");
            }
        }
    };


    /**
     * On success the list is stored first, then given states, then shown, so the view always
     * receives state-marked students.
     */
    private RequestCallBack.GetStudentListCallBack studentListCallBack = new RequestCallBack.GetStudentListCallBack() {
        @Override
        public void success(List<Student> studentList) {
            if (mView != null) {
                mView.hideProgress();
                targetStudentList = studentList;
                setStudentState();
                mView.refreshStudentList(targetStudentList);
            }
        }

        @Override
        public void failed() {
            if (mView != null) {
                mView.hideProgress();
                mView.showToast("获取学生列表失败");
            }

        }
    };

    /**
     * Loads the source class, passing its isClazz flag and class id; the result lands in
     * studentListCallBack.
     */
    private void getStudentList() {
            myClassModel.getStudentList(teacherClassFrom.isClazz(),teacherClassFrom.getsClassId(), studentListCallBack);
    }

    //选择状态1：未选中；2：已在目标班级中
    private void setStudentState() {
        // Every student is first reset to 1, so any state from an earlier load, including 3, is
        // cleared. Example: target ids {2, 4} and loaded ids {1, 2, 3} give states 1, 2, 1.
        for (int i = 0; i < targetStudentList.size(); i++) {
            targetStudentList.get(i).setSelectState(1);
            for (int j = 0; j < studentList.size(); j++) {
                if (targetStudentList.get(i).getIStuId() == studentList.get(j).getIStuId()) {
                    targetStudentList.get(i).setSelectState(2);
                    break;
                }
            }
        }
    }

    /**
     * A blank query shows the full loaded list. Otherwise the trimmed name must contain the query
     * as typed, untrimmed and case-sensitive, so "an" matches "Jian" but not "Anna".
     */
    @Override
    public void searchStudentList(String searchContent) {
        if (mView != null) {
            //获取需要显示的学生列表
            if (!Utils.isListEmpty(targetStudentList)) {
                //判断关键字是否为空
                if (searchContent == null || searchContent.trim().isEmpty()) {
                    mView.refreshStudentList(targetStudentList);
                } else {
                    List<Student> searchedStudentList = new ArrayList<>();
                    for (Student student : targetStudentList) {
                        if (student.getSStuName().trim().contains(searchContent)) {
                            searchedStudentList.add(student);
                        }
                    }
                    mView.refreshStudentList(searchedStudentList);
                }
            }
        }
    }

}
