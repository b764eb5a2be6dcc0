/*
 * Screen for a new class: the layout gives two text fields and a create button, and the button
 * hands control to CreateClassPresenter. Through ICreateClassView the presenter can read the name
 * and description back with getClassName and getClassInfo, show progress and toasts, and close the
 * screen with finishActivity. The activity only holds views, while the presenter built in
 * initPresenter drives the request.
 */
package com.xh.writechineseteacher.more.ui.impl;

import android.view.View;
import android.widget.EditText;

import com.xh.common.base.BaseActivity;
import com.xh.widget.HeaderView;
import com.xh.writechineseteacher.R;
import com.xh.writechineseteacher.more.presenter.impl.CreateClassPresenter;
import com.xh.writechineseteacher.more.ui.ICreateClassView;
import com.xh.writechineseteacher.util.CommonUtil;
import com.xh.writechineseteacher.util.VToast;

/**
 * Creates a class from a name and a description; opened from MyClassActivity.
 */
public class CreateClassActivity extends BaseActivity<ICreateClassView, CreateClassPresenter> implements ICreateClassView {
    private EditText classNameEdit;
    private EditText classInfoEdit;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_create_class;
    }

    @Override
    public void initView() {
        new HeaderView(this).setTitle("创建班级");
        classNameEdit = (EditText) findViewById(R.id.et_class_name);
        classInfoEdit = (EditText) findViewById(R.id.et_class_info);
        findViewById(R.id.btn_create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is checked here, so empty fields reach the presenter as they are.
                presenter.createClass();
            }
        });
    }

    @Override
    public CreateClassPresenter initPresenter() {
        return new CreateClassPresenter();
    }

    @Override
    public String getClassName() {
        // Read fresh on every call, so the presenter gets the text as it is at that moment,
        // untrimmed and possibly empty.
        return classNameEdit.getText().toString();
    }

    @Override
    public String getClassInfo() {
        return classInfoEdit.getText().toString();
    }

    @Override
    public void finishActivity() {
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
