/*
 * Edits one class's settings. initView reads the TeacherClass from the Intent and fills in the
 * name, the description and the lock toggle. lockOrUnlockClass sends the toggle state to the class
 * model. The requested state is kept in lockOrUnlock so the shared callback knows which message to
 * show and which iLock value to write back.
 */
package com.xh.writechineseteacher.more.presenter.impl;

import android.content.Intent;

import com.xh.writechineseteacher.model.IMyClassModel;
import com.xh.writechineseteacher.model.base.ModelFactory;
import com.xh.writechineseteacher.model.base.RequestCallBack;
import com.xh.writechineseteacher.model.db.parsebean.bean.TeacherClass;
import com.xh.writechineseteacher.more.presenter.ISettingClassPresenter;
import com.xh.writechineseteacher.more.ui.ISettingClassView;
import com.xh.xhcore.common.base.XhBasePresenter;

public class SettingClassPresenter extends XhBasePresenter<ISettingClassView> implements ISettingClassPresenter {

    private TeacherClass teacherClass;
    private IMyClassModel myClassModel;
    /**
     * Last requested toggle state; true means unlock was asked for, false means lock.
     */
    private boolean lockOrUnlock;

    public SettingClassPresenter() {
        myClassModel = ModelFactory.newMyClassModel();
    }

    @Override
    public void initView(Intent intent) {
        // A null Intent leaves teacherClass unset and the view untouched, and a later
        // lockOrUnlockClass then has no class to read.
        if (intent != null) {
            teacherClass = (TeacherClass) intent.getSerializableExtra("TeacherClass");
            mView.setClassName(teacherClass.getsClassName());
            mView.setClassExplain(teacherClass.getsClassDes());
            // iLock 1 checks the toggle; any other value, including 2, leaves it unchecked.
            if (teacherClass.getiLock() == 1) {
                mView.setToggleButtonChecked(true);
            } else {
                mView.setToggleButtonChecked(false);
            }
        }
    }

    @Override
    public void lockOrUnlockClass(boolean checked) {
        lockOrUnlock = checked;
        // A checked toggle is sent as 1 (open) and an unchecked one as 2 (locked), as the class lists iLock.
        myClassModel.lockOrUnlockClass(teacherClass.getsClassId(), checked ? 1 : 2, lockOrUnlockClassCallBack);
    }

    private RequestCallBack.LockOrUnlockClassCallBack lockOrUnlockClassCallBack = new RequestCallBack.LockOrUnlockClassCallBack() {
        @Override
        public void success() {
            if (mView != null) {
                // On success iLock becomes 2 after a lock and 1 after an unlock, so the held
                // object matches the server without a reload.
                if (!lockOrUnlock) {
                    mView.showToast("锁定班级成功");
                    teacherClass.setiLock(2);
                } else {
                    mView.showToast("解锁班级成功");
                    teacherClass.setiLock(1);
                }
                mView.lockOrUnlockClassSuccess();
            }
        }

        @Override
        public void failed() {
            if (mView != null) {
                // On failure the toggle is set back to its state before the tap: checked again
                // after a failed lock, unchecked after a failed unlock.
                if (!lockOrUnlock) {
                    mView.showToast("锁定班级失败");
                    mView.setToggleButtonChecked(true);
                } else {
                    mView.showToast("解锁班级失败");
                    mView.setToggleButtonChecked(false);
                }
            }
        }
    };

    public String getClassId() {
        // Gives an empty id instead of failing when no class was loaded.
        return teacherClass != null ? teacherClass.getsClassId() : "";
    }

    public TeacherClass getTeacherClass() {
        return teacherClass;
    }

    public void setTeacherClass(TeacherClass teacherClass) {
        this.teacherClass = teacherClass;
    }

}
