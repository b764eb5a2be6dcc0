/*
 * Shows one class's settings: its name, an enrollment switch with a status label and an
 * explanation, and routes taps to the presenter or to the rename and time screens. initView passes
 * the launching Intent to SettingClassPresenter, which calls back setClassName, setClassExplain
 * and setToggleButtonChecked to fill the views. The change flag records whether a toggle succeeded
 * or the name was edited. back turns that flag into the result returned to the caller, carrying
 * the presenter's TeacherClass.
 */
package com.xh.writechineseteacher.more.ui.impl;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.xh.common.base.BaseActivity;
import com.xh.widget.HeaderView;
import com.xh.widget.SwitchView;
import com.xh.writechineseteacher.R;
import com.xh.writechineseteacher.inteface.BackDao;
import com.xh.writechineseteacher.model.db.parsebean.bean.TeacherClass;
import com.xh.writechineseteacher.more.presenter.impl.SettingClassPresenter;
import com.xh.writechineseteacher.more.ui.ISettingClassView;
import com.xh.writechineseteacher.util.CommonUtil;
import com.xh.writechineseteacher.util.VToast;

import java.util.Locale;

public class SettingClassActivity extends BaseActivity<ISettingClassView, SettingClassPresenter> implements ISettingClassView,BackDao {

    @Bind(R.id.tv_class_name)
    TextView classNameTextView;
    @Bind(R.id.layout_modify_class_name)
    RelativeLayout modifyClassNameLayout;
    @Bind(R.id.toggleButton)
    SwitchView toggleButton;
    @Bind(R.id.state)
    TextView state;
    @Bind(R.id.content)
    TextView content;

    /**
     * Starts false and becomes true after lockOrUnlockClassSuccess or a successful rename. Nothing
     * resets it, so one edit is enough for back to report RESULT_OK.
     */
    private boolean change=false;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_setting_class;
    }

    @Override
    public void initView() {
        HeaderView headerView = new HeaderView(this);
        headerView.setTitle("班级设置");
        presenter.initView(getIntent());
    }


    @Override
    public void showProgress(String... args) {
        CommonUtil.showLoadingView(this);
    }

    @Override
    public void hideProgress() {
        CommonUtil.dismissLoadingView(this);
    }

    @Override
    public void showToast(String content) {
        VToast.showLong(content);
    }


    @Override
    public void lockOrUnlockClassSuccess() {
        // Reads the switch's current position rather than a value from the presenter, so the label
        // matches whatever the switch shows once the request succeeds.
        state.setText(toggleButton.isOpened()?"报名开放中":"报名已关闭");
        change=true;
    }

    @Override
    public SettingClassPresenter initPresenter() {
        return new SettingClassPresenter();
    }


    @OnClick({R.id.layout_modify_class_name, R.id.toggleButton, R.id.layout_set_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_modify_class_name:
                Intent intent = new Intent(this, ModifyClassNameActivity.class);
                intent.putExtra("TeacherClass", presenter.getTeacherClass());
                // Request code 0 is the value onActivityResult checks to pick up the renamed
                // class.
                startActivityForResult(intent, 0);
                break;
            case R.id.toggleButton:
                // Sends the switch position read at click time. The label changes only when the
                // presenter reports success through lockOrUnlockClassSuccess.
                presenter.lockOrUnlockClass(toggleButton.isOpened());
                break;
            case R.id.layout_set_time:
                Intent timeIntent = new Intent(this, SettingTimeActivity.class);
                timeIntent.putExtra("KEY_CLASS_ID",presenter.getClassId());
                startActivity(timeIntent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == RESULT_OK) {
            change=true;
            if (data != null) {
                // If the extra is missing, change is still set, so the caller gets RESULT_OK with
                // the presenter's existing TeacherClass.
                TeacherClass teacherClass = (TeacherClass) data.getSerializableExtra("TeacherClass");
                if (teacherClass!=null){
                    presenter.setTeacherClass(teacherClass);
                    setClassName(teacherClass.getsClassName());
                }
            }
        }
    }


    @Override
    public void setToggleButtonChecked(boolean isCheck) {
        toggleButton.setOpened(isCheck);
        state.setText(isCheck?"报名开放中":"报名已关闭");
    }

    @Override
    public void setClassName(String className) {
        classNameTextView.setText(className);
    }

    @Override
    public void setClassExplain(String classExplain) {
        // The fixed prefix is joined directly to the explanation with no separator. For example,
        // an explanation X shows as the prefix followed by X.
        content.setText(String.format(Locale.getDefault(), "%s%s", "班级说明：", classExplain));
    }

    @Override
    public void back() {
        if (change){
            Intent intent=new Intent();
        intent.putExtra("TeacherClass", presenter.getTeacherClass());
          setResult(RESULT_OK,intent);
        }else {
          setResult(RESULT_CANCELED);
        }
    }

    @Override
    public void onBackPressed() {
        // back only records the result and finish is what delivers it, so back must run first.
        back();
        finish();
    }
}
