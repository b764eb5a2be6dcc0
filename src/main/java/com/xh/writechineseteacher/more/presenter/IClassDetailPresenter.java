/*
 * Contract for one class's student screen: load its students, delete one by id, and search.
 */
package com.xh.writechineseteacher.more.presenter;

import android.content.Intent;

public interface IClassDetailPresenter {

    void initView(Intent intent);

    void requestStudentList();

    void deleteStudent(int stuId);

    void searchStudentList(String searchContent);

}
