/*
 * Lists the teacher's classes in a ListView whose MyClassAdapter is bound once to the classList
 * field. Every refresh replaces that list's contents in place, so the adapter always reads the
 * same object. Data is requested in onResume, so returning from CreateClassActivity or the detail
 * screen reloads it. Row taps and the delete and pigeonhole buttons arrive from the adapter with a
 * position, which either opens the detail screen or goes to the presenter.
 */
package com.xh.writechineseteacher.more.ui.impl;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.xh.common.base.BaseActivity;
import com.xh.widget.HeaderView;
import com.xh.writechineseteacher.R;
import com.xh.writechineseteacher.adapter.MyClassAdapter;
import com.xh.writechineseteacher.model.db.parsebean.bean.TeacherClass;
import com.xh.writechineseteacher.more.presenter.impl.MyClassPresenter;
import com.xh.writechineseteacher.more.ui.IMyClassView;
import com.xh.writechineseteacher.util.CommonUtil;
import com.xh.writechineseteacher.util.VToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The teacher's classes: open one, delete or pigeonhole it, or create a new one. The list reloads
 * whenever the screen comes back.
 */
public class MyClassActivity extends BaseActivity<IMyClassView, MyClassPresenter> implements IMyClassView, MyClassAdapter.IonSlidingViewClickListener {
    /**
     * Shared with the adapter, so it is only cleared and refilled, never reassigned; a new list
     * would leave the adapter showing the old one.
     */
    private List<TeacherClass> classList = new ArrayList<>();
    private MyClassAdapter adapter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_class;
    }

    @Override
    public void initView() {
        new HeaderView(this).setTitle("我的班级").setAction1("创建班级");
        findViewById(R.id.toolbar_action_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyClassActivity.this, CreateClassActivity.class));
            }
        });
        adapter = new MyClassAdapter(this, classList);
        adapter.setClickLister(this);
        ((ListView) findViewById(R.id.lv_my_class)).setAdapter(adapter);
    }

    @Override
    public MyClassPresenter initPresenter() {
        return new MyClassPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the screen comes to the foreground, including its first show.
        presenter.getClassList();
    }

    @Override
    public void refreshClassList(List<TeacherClass> teacherClassList) {
        classList.clear();
        // A null result empties the list instead of failing.
        if (teacherClassList != null) {
            classList.addAll(teacherClassList);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this, ClassDetailActivity.class);
        // The tapped item comes from classList, while the whole list comes from the presenter and
        // is copied into an ArrayList, which is Serializable and so fits putExtra.
        intent.putExtra("TeacherClass", classList.get(position));
        intent.putExtra("TeacherClassList", new ArrayList<>(presenter.getTeacherClassList()));
        startActivity(intent);
    }

    @Override
    public void onDeleteBtnClick(View view, int position) {
        presenter.deleteClass(position);
    }

    @Override
    public void onPigeonholeClick(View view, int position) {
        presenter.pigeonholeClass(position);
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
