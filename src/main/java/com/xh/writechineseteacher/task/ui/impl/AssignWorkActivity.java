/*
 * First step of assigning homework. Either button asks the presenter for the book's levels, for a
 * test task or a training task. showBookRangeDialog builds a BookRangeDialog whose expand callback
 * asks the presenter for one unit's sections, and refreshDialog passes the sections into that same
 * dialog. A PushTaskSuccessEvent ends the screen with RESULT_OK, so its opener can react.
 */
package com.xh.writechineseteacher.task.ui.impl;

import android.view.View;

import com.xh.common.base.BaseActivity;
import com.xh.common.util.CallBack;
import com.xh.common.util.Constants;
import com.xh.widget.BookRangeDialog;
import com.xh.widget.HeaderView;
import com.xh.writechineseteacher.R;
import com.xh.writechineseteacher.model.db.parsebean.bean.BookLevel;
import com.xh.writechineseteacher.model.db.parsebean.bean.SectionLevel;
import com.xh.writechineseteacher.model.db.parsebean.event.PushTaskSuccessEvent;
import com.xh.writechineseteacher.task.presenter.impl.AssignWorkPresenter;
import com.xh.writechineseteacher.task.ui.IAssignWorkView;
import com.xh.writechineseteacher.util.CommonUtil;
import com.xh.writechineseteacher.util.VToast;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Start of assigning: choose a test or a personalised practice, then the range of the book in
 * BookRangeDialog, which opens the test or practice screen.
 */
public class AssignWorkActivity extends BaseActivity<IAssignWorkView, AssignWorkPresenter> implements IAssignWorkView, View.OnClickListener {
    /**
     * Kept so that refreshDialog can reach the dialog on screen. Each call to showBookRangeDialog
     * replaces it.
     */
    private BookRangeDialog bookRangeDialog;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_assign_work;
    }

    @Override
    public void initView() {
        new HeaderView(this).setTitle("布置作业");
        findViewById(R.id.btn_arrange_test).setOnClickListener(this);
        findViewById(R.id.btn_arrange_practice).setOnClickListener(this);
    }

    @Override
    public AssignWorkPresenter initPresenter() {
        return new AssignWorkPresenter();
    }

    @Override
    public void onClick(View v) {
        // Any click other than the test button counts as training, so this listener only suits the
        // two buttons registered in initView.
        presenter.getBookLevelStatic(v.getId() == R.id.btn_arrange_test ? Constants.TEST_TASK : Constants.TRAINING_TASK);
    }

    @Override
    public void showBookRangeDialog(int taskType, BookLevel bookLevel) {
        bookRangeDialog = new BookRangeDialog(this);
        bookRangeDialog.setTaskType(taskType);
        bookRangeDialog.setBookLevel(bookLevel);
        // Set before show(): the dialog expands its first unit while it is created.
        bookRangeDialog.setOnExpandCallback(new CallBack() {
            @Override
            public void back(int tag, Object value) {
                // tag and value are passed on unchanged. value must be an Integer, or the cast
                // throws ClassCastException.
                presenter.getSectionLevelStatic(tag, (Integer) value);
            }
        });
        bookRangeDialog.show();
    }

    @Override
    public void refreshDialog(SectionLevel sectionLevel) {
        // Ignores sections that arrive before any dialog was built.
        if (bookRangeDialog != null) {
            bookRangeDialog.refreshView(sectionLevel);
        }
    }

    /**
     * Delivered on the main thread, so finish can run directly. It arrives only while this object
     * is registered with EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PushTaskSuccessEvent event) {
        setResult(RESULT_OK);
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
