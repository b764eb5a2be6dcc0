/*
 * Contract for picking students: set up from an intent, add the chosen ones to a class, and search
 * by text.
 */
package com.xh.writechineseteacher.more.presenter;

import android.content.Intent;

import com.xh.writechineseteacher.model.db.parsebean.bean.Student;

import java.util.List;

public interface IChooseStudentPresenter {

    void initView(Intent intent);

    void addStudentToClass(List<Student> targetStudentList);

    void searchStudentList(String searchContent);

}
