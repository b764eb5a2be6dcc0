/*
 * Manages a teacher's classes. It can create, delete, pigeonhole, lock or unlock and rename a
 * class, list the class's students, and add or remove students. Every result reaches the caller
 * through the given callback, and nothing is cached here.
 */
package com.xh.writechineseteacher.model.impl;

import com.xh.writechineseteacher.model.IMyClassModel;
import com.xh.writechineseteacher.model.base.RequestCallBack;
import com.xh.writechineseteacher.model.net.AddStudentToClassReq;
import com.xh.writechineseteacher.model.net.CreateClassReq;
import com.xh.writechineseteacher.model.net.DeleteClassReq;
import com.xh.writechineseteacher.model.net.DeleteStudentReq;
import com.xh.writechineseteacher.model.net.GetClassStudentListReq;
import com.xh.writechineseteacher.model.net.LockOrUnlockClassReq;
import com.xh.writechineseteacher.model.net.ModifyClassNameReq;
import com.xh.writechineseteacher.model.net.PigeonholeClassReq;

/**
 * Each method forwards to one request class with its arguments unchanged. Classes are identified
 * as sClassId or classId depending on the call.
 */
public class MyClassModel implements IMyClassModel {



    @Override
    public void deleteClass(String classId, RequestCallBack.DeleteClassCallBack callBack) {
        DeleteClassReq.deleteClass(classId, callBack);
    }

    @Override
    public void pigeonholeClass(String sClassId, RequestCallBack.PigeonholeClassCallBack callBack) {
        PigeonholeClassReq.pigeonholeClass(sClassId, callBack);
    }

    @Override
    public void createClass(int iSchoolId, String sClassName, String sClassDes, RequestCallBack.CreateClassCallBack callBack) {
        // createClass is the only call keyed by a school id rather than a class id. The name and
        // description are sent as given.
        CreateClassReq.createClass(iSchoolId, sClassName, sClassDes, callBack);
    }

    @Override
    public void getStudentList(boolean clazz, String sClassId, RequestCallBack.GetStudentListCallBack callBack) {
        // The boolean clazz is forwarded unchanged and decides nothing here.
        GetClassStudentListReq.getStudentList(clazz, sClassId, callBack);
    }

    @Override
    public void deleteStudent(String classId, int iStudentId, RequestCallBack.RequestCallback callBack) {
        // deleteStudent and addStudentToClass report through the generic RequestCallback rather
        // than a dedicated callback type.
        DeleteStudentReq.deleteStudent(classId, iStudentId, callBack);
    }

    @Override
    public void lockOrUnlockClass(String sClassId, int iStatus, RequestCallBack.LockOrUnlockClassCallBack callBack) {
        LockOrUnlockClassReq.lockOrUnlockClass(sClassId, iStatus, callBack);
    }

    @Override
    public void modifyClassName(int iTeacherId, String sClassId, String sClassName,
                                RequestCallBack.ModifyClassNameCallBack callBack) {
        // Calls the request method spelled mofidyClassName. The teacher id is sent along with the
        // class id and the new name.
        ModifyClassNameReq.mofidyClassName(iTeacherId, sClassId, sClassName, callBack);
    }

    @Override
    public void addStudentToClass(String sClassId, String sStuIds,
                                  RequestCallBack.RequestCallback callBack) {
        // sStuIds is a single string, so any joining of several ids happens before this call.
        AddStudentToClassReq.addStudentToClass(sClassId, sStuIds, callBack);
    }
}
