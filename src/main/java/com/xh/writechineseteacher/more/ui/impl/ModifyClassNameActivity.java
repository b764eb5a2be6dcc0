/*
 * Screen that renames an existing class. initView hands the launching intent to the presenter,
 * which can fill the field through setClassName, and the confirm button asks the presenter to
 * rename. On success modifyClassNameSuccess returns the presenter's class object under
 * "TeacherClass" with RESULT_OK and closes, so the opener can update its copy.
 */
package com.xh.writechineseteacher.more.ui.impl;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.xh.common.base.BaseActivity;
import com.xh.widget.HeaderView;
import com.xh.writechineseteacher.R;
import com.xh.writechineseteacher.more.presenter.impl.ModifyClassNamePresenter;
import com.xh.writechineseteacher.more.ui.IModifyClassNameView;
import com.xh.writechineseteacher.util.CommonUtil;
import com.xh.writechineseteacher.util.VToast;

/**
 * Renames the class given as extra "TeacherClass" and hands the renamed class back with RESULT_OK.
 */
public class ModifyClassNameActivity extends BaseActivity<IModifyClassNameView, ModifyClassNamePresenter> implements IModifyClassNameView {
    private EditText classNameEdit;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_modify_class_name;
    }

    @Override
    public void initView() {
        new HeaderView(this).setTitle("修改班级名称");
        classNameEdit = (EditText) findViewById(R.id.et_class_name);
        findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.modifyClassName();
            }
        });
        // Called last in initView, after classNameEdit is found, because the presenter may call
        // setClassName straight away and that needs the field.
        presenter.initView(getIntent());
    }

    @Override
    public ModifyClassNamePresenter initPresenter() {
        return new ModifyClassNamePresenter();
    }

    @Override
    public void setClassName(String className) {
        classNameEdit.setText(className);
    }

    @Override
    public String getClassName() {
        return classNameEdit.getText().toString();
    }

    @Override
    public void modifyClassNameSuccess() {
        // The object returned comes from the presenter, not from the text field, so it carries
        // whatever the presenter stored for the rename.
        setResult(RESULT_OK, new Intent().putExtra("TeacherClass", presenter.getTeacherClass()));
        finish();
    }

    @Override
    public void showProgress(String... msg) {
        CommonUtil.showLoadingView(this);
    }

    @Override
    public void hideProgress() {
        CommonUtil.dismissLoadingView(this);
    }

    @Override
    public void showToast(String content) {
        VToast.showShort(content);
    }
}
