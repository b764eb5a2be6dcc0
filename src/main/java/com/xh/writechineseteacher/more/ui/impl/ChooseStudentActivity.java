/*
 * Connects a searchable student list to ChooseStudentPresenter. The screen sends search text,
 * ticks and the add button to the presenter, and the IChooseStudentView methods it implements
 * update the title, the list, the progress view and toasts, and close the screen. studentList is
 * the list the RecyclerView shows and is refilled in place on each refresh, while chosenList
 * collects ticked students apart from whatever the search currently shows.
 */
package com.xh.writechineseteacher.more.ui.impl;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.xh.common.base.BaseActivity;
import com.xh.widget.HeaderView;
import com.xh.writechineseteacher.R;
import com.xh.writechineseteacher.adapter.ChooseStudentAdapter;
import com.xh.writechineseteacher.model.db.parsebean.bean.Student;
import com.xh.writechineseteacher.more.presenter.impl.ChooseStudentPresenter;
import com.xh.writechineseteacher.more.ui.IChooseStudentView;
import com.xh.writechineseteacher.util.CommonUtil;
import com.xh.writechineseteacher.util.VToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the students of the class given as "TeacherClassFrom"; the ticked ones are added to
 * "TeacherClassTo".
 */
public class ChooseStudentActivity extends BaseActivity<IChooseStudentView, ChooseStudentPresenter> implements IChooseStudentView {
    private HeaderView headerView;
    /**
     * refreshStudentList changes this list in place and then calls notifyDataSetChanged, keeping
     * the same instance the adapter was created with.
     */
    private List<Student> studentList = new ArrayList<>();
    /** Every student ticked in the source class, whether or not the search shows them now. */
    private List<Student> chosenList = new ArrayList<>();
    private ChooseStudentAdapter adapter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_choose_student;
    }

    @Override
    public void initView() {
        headerView = new HeaderView(this);
        adapter = new ChooseStudentAdapter(this, studentList);
        adapter.setOnItemClickListener(new ChooseStudentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int selectState) {
                // position indexes the list as it is shown now, which may be a filtered search
                // result.
                Student student = studentList.get(position);
                student.setSelectState(selectState);
                // The student is removed first and added back only for state 3, so the same object
                // never appears twice and any other state drops it.
                chosenList.remove(student);
                if (selectState == 3) {
                    chosenList.add(student);
                }
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_student);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        ((EditText) findViewById(R.id.et_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit sends the full current text to the presenter for a new search.
                presenter.searchStudentList(s.toString());
            }
        });
        findViewById(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes chosenList itself, including ticked students that the current search
                // hides.
                presenter.addStudentToClass(chosenList);
            }
        });
        // Runs last, after the header, adapter and listeners exist, so any title or list sent back
        // already has somewhere to go.
        presenter.initView(getIntent());
    }

    @Override
    public ChooseStudentPresenter initPresenter() {
        return new ChooseStudentPresenter();
    }

    @Override
    public void refreshTitle(String title) {
        headerView.setTitle(title);
    }

    @Override
    public void refreshStudentList(List<Student> students) {
        studentList.clear();
        studentList.addAll(students);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void finishActivity() {
        finish();
    }

    /**
     * The msg arguments are ignored; the same loading view is shown every time.
     */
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
