package com.xh.writechineseteacher.model;

import com.xh.writechineseteacher.model.base.RequestCallBack;

public interface IMyClassModel {
    void getStudentList(boolean isAllClass,String classId,RequestCallBack.GetStudentListCallBack callBack);

    /**
     * Operations here name a class by both an int index and a String id; pass both consistently.
     */
    void modifyClassName(int classIndex, String classId, String classname, RequestCallBack.ModifyClassNameCallBack callBack);

    void createClass(int classIndex, String className,String classCode,  RequestCallBack.CreateClassCallBack callBack);

    void pigeonholeClass(String classId, RequestCallBack.PigeonholeClassCallBack callBack);

    void lockOrUnlockClass(String classId, int lockStatus,RequestCallBack.LockOrUnlockClassCallBack callBack);

    void deleteClass(String classId, RequestCallBack.DeleteClassCallBack callBack);

    /**
     * Targets the class by name, not by id, unlike the other operations here.
     */
    void addStudentToClass(String studentNumber, String className, RequestCallBack.RequestCallback requestCallback);

    void deleteStudent(String studentId,int classIndex,RequestCallBack.RequestCallback requestCallback);
}
