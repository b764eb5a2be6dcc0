package com.xh.writechineseteacher.model;

import com.xh.writechineseteacher.model.base.RequestCallBack;

public interface IMyClassModel {
    void getStudentList(boolean clazz,String classId,RequestCallBack.GetStudentListCallBack callBack);

    /**
     * teacherId is the signed-in user's id; the class itself is named by classId.
     */
    void modifyClassName(int teacherId, String classId, String classname, RequestCallBack.ModifyClassNameCallBack callBack);

    void createClass(int schoolId, String className,String classDes,  RequestCallBack.CreateClassCallBack callBack);

    void pigeonholeClass(String classId, RequestCallBack.PigeonholeClassCallBack callBack);

    void lockOrUnlockClass(String classId, int lockStatus,RequestCallBack.LockOrUnlockClassCallBack callBack);

    void deleteClass(String classId, RequestCallBack.DeleteClassCallBack callBack);

    /**
     * studentIds holds one or more student ids joined by commas.
     */
    void addStudentToClass(String classId, String studentIds, RequestCallBack.RequestCallback requestCallback);

    void deleteStudent(String classId,int studentId,RequestCallBack.RequestCallback requestCallback);
}
