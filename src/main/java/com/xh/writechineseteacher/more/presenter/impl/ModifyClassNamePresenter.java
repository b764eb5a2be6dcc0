/*
 * Lets the user rename one class: initView reads the class passed in the Intent and shows its
 * name, and modifyClassName checks the edited text and sends it with the stored user id. On
 * success, the shared callback writes the new name back into the held TeacherClass. initView must
 * run before modifyClassName, since both the name comparison and the request read teacherClass.
 */
package com.xh.writechineseteacher.more.presenter.impl;

import android.content.Intent;
import android.text.TextUtils;

import com.xh.writechineseteacher.AppConfig;
import com.xh.writechineseteacher.model.IMyClassModel;
import com.xh.writechineseteacher.model.base.ModelFactory;
import com.xh.writechineseteacher.model.base.RequestCallBack;
import com.xh.writechineseteacher.model.db.parsebean.bean.TeacherClass;
import com.xh.writechineseteacher.more.presenter.IModifyClassNamePresenter;
import com.xh.writechineseteacher.more.ui.IModifyClassNameView;
import com.xh.xhcore.common.base.XhBasePresenter;

public class ModifyClassNamePresenter extends XhBasePresenter<IModifyClassNameView> implements IModifyClassNamePresenter {

    /**
     * Set only by initView; getTeacherClass hands it back, carrying the new name after a
     * successful rename.
     */
    private TeacherClass teacherClass;
    /**
     * Kept as a field so the success callback can copy the exact text that was sent.
     */
    private String modifiedClassName;
    private IMyClassModel myClassModel;

    public ModifyClassNamePresenter() {
        myClassModel = ModelFactory.newMyClassModel();
    }

    public void initView(Intent intent) {
        teacherClass = (TeacherClass) intent.getSerializableExtra("TeacherClass");
        mView.setClassName(teacherClass.getsClassName());
    }
    @Override
    public void modifyClassName() {
        if(mView!=null){
            modifiedClassName = mView.getClassName();
            // Empty input, or input equal to the current name, stops here with a toast and no
            // request; only a changed, non-empty name reaches the model.
            if (TextUtils.isEmpty(modifiedClassName)) {
                mView.showToast("班级名称不能为空！");
            } else if(modifiedClassName.equals(teacherClass.getsClassName())){
                mView.showToast("请输入新的班级名称！");
            }else {
                mView.showProgress();
                // The user id falls back to 0 when AppConfig holds no "user_id".
                myClassModel.modifyClassName(AppConfig.get("user_id", 0), teacherClass.getsClassId(), modifiedClassName, modifyClassNameCallBack);
            }
        }
    }

    /**
     * Progress is hidden on both outcomes; only success changes the local class and tells the view
     * the rename finished.
     */
    private RequestCallBack.ModifyClassNameCallBack modifyClassNameCallBack = new RequestCallBack.ModifyClassNameCallBack() {
        @Override
        public void success() {
            if(mView!=null){
                mView.hideProgress();
                teacherClass.setsClassName(modifiedClassName);
                mView.showToast("班级名称修改成功");
                mView.modifyClassNameSuccess();
            }
        }

        @Override
        public void failed() {
            if(mView!=null){
                mView.hideProgress();
                mView.showToast("班级名称修改失败");
            }
        }
    };

    public TeacherClass getTeacherClass() {
        return teacherClass;
    }
}
