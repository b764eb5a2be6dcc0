/*
 * Shows one class's students and lets the user delete or search them. initView reads the class and
 * the teacher's class list from intent extras, removes the current class from that list (read back
 * through getTeacherClassList), sets the title and requests the students. The latest successful
 * load is kept in studentList, which search and getStudentList read. A successful delete reloads
 * the whole list rather than editing it in place.
 */
package com.xh.writechineseteacher.more.presenter.impl;

import android.content.Intent;

import com.xh.writechineseteacher.model.IMyClassModel;
import com.xh.writechineseteacher.model.base.ModelFactory;
import com.xh.writechineseteacher.model.base.RequestCallBack;
import com.xh.writechineseteacher.model.db.parsebean.bean.Student;
import com.xh.writechineseteacher.model.db.parsebean.bean.TeacherClass;
import com.xh.writechineseteacher.more.presenter.IClassDetailPresenter;
import com.xh.writechineseteacher.more.ui.IClassDetailView;
import com.xh.xhcore.common.base.XhBasePresenter;

import java.util.ArrayList;
import java.util.List;

public class ClassDetailPresenter extends XhBasePresenter<IClassDetailView> implements IClassDetailPresenter {

    private TeacherClass teacherClass;

    private IMyClassModel myClassModel = ModelFactory.newMyClassModel();

    //班级集合
    private List<TeacherClass> teacherClassList = new ArrayList<>();

    //学生集合
    private List<Student> studentList = new ArrayList<>();

    @Override
    public void initView(Intent intent) {
        // Both extras must be present: the loop below and the id comparison dereference them.
        teacherClass = (TeacherClass) intent.getSerializableExtra("TeacherClass");
        teacherClassList = (ArrayList<TeacherClass>) intent.getSerializableExtra("TeacherClassList");
        // The loop variable shadows the field, hence this.teacherClass. Each entry's trimmed id is
        // compared with the current id as stored. Only the first match is removed, and the break
        // right after removal stops the for-each before its iterator advances over the changed
        // list.
        for (TeacherClass teacherClass : teacherClassList) {
            if (teacherClass.getsClassId().trim().equals(this.teacherClass.getsClassId())) {
                teacherClassList.remove(teacherClass);
                break;
            }
        }
        mView.showTitleWithImage(teacherClass.getsClassName(), teacherClass.isClazz());
        mView.showProgress();
        requestStudentList();
    }

    @Override
    public void requestStudentList() {
        // Public so callers can refresh; each success replaces studentList through
        // studentListCallBack.
        myClassModel.getStudentList(teacherClass.isClazz(),teacherClass.getsClassId(), studentListCallBack);
    }


    //学生列表返回
    private RequestCallBack.GetStudentListCallBack studentListCallBack = new RequestCallBack.GetStudentListCallBack() {
        @Override
        public void success(List<Student> studentList) {
            if (mView != null) {
                mView.hideProgress();
                // The list is replaced, not merged, so later searches filter only this latest
                // result.
                ClassDetailPresenter.this.studentList = studentList;
                mView.refreshStudentList(teacherClass.isClazz(),studentList, teacherClass.getsClassName());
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

    //删除学生返回
    private RequestCallBack.RequestCallback deleteStudentCallBack = new RequestCallBack.RequestCallback() {

        @Override
        public void success(Object object) {
            if (mView != null) {
                mView.hideProgress();
                // Progress is hidden before the reload, so the new list arrives without a spinner.
                requestStudentList();
            }
        }

        @Override
        public void failed() {
            if (mView != null) {
                mView.hideProgress();
                mView.showToast("删除学生失败");
            }
        }
    };

    //删除学生
    @Override
    public void deleteStudent(int stuId) {
        if (mView != null) {
            mView.showProgress();
        }
        // The delete is sent even with no view attached; only the progress display depends on the
        // view.
        myClassModel.deleteStudent(teacherClass.getsClassId(),stuId,deleteStudentCallBack);
    }

    //搜索学生
    @Override
    public void searchStudentList(String searchContent) {
      if(mView != null){
            //判断关键字是否为空
            if (searchContent == null || searchContent.trim().isEmpty()) {
                mView.refreshStudentList(teacherClass.isClazz(), studentList, teacherClass.getsClassName());
            } else {
                List<Student> searchedStudentList = new ArrayList<>();
                for (Student student : studentList) {
                    // Trimmed names are matched against the query as typed, case-sensitive, so
                    // "an" keeps "Jian" and drops "Bo".
                    if (student.getSStuName().trim().contains(searchContent)) {
                        searchedStudentList.add(student);
                    }
                }
                mView.refreshStudentList(teacherClass.isClazz(), searchedStudentList, teacherClass.getsClassName());
            }
      }

    }

    public TeacherClass getTeacherClass() {
        return teacherClass;
    }

    public void setTeacherClass(TeacherClass teacherClass) {
        this.teacherClass = teacherClass;
    }

    public List<Student> getStudentList() {
        return studentList;
    }

    /**
     * After initView this list no longer holds the class shown on this screen.
     */
    public List<TeacherClass> getTeacherClassList() {
        return teacherClassList;
    }
}
