/*
 * A dialog that shows the given teacher classes in a three-column grid and hands the adapter's
 * list to a callback on confirm. onCreate sizes the window, builds the grid with
 * ChooseClassesAdapter and wires the cancel and confirm buttons. Any choosing happens inside the
 * adapter. onClick reads the result back with getTeacherClassList only when confirm is tapped.
 */
package com.xh.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xh.acbktch.R;
import com.xh.writechineseteacher.adapter.ChooseClassesAdapter;
import com.xh.writechineseteacher.model.db.parsebean.bean.TeacherClass;
import com.xh.writechineseteacher.util.ScreenUtil;

import java.util.List;

public class ChooseClassesDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private ChooseClassesAdapter adapter;
    private TextView cancelTextView, confirmTextView;
    private IChooseClassCallBack chooseClassCallBack;
    private List<TeacherClass> teacherClassList;

    public ChooseClassesDialog(Context context, int themeResId, List<TeacherClass> datas) {
        super(context, themeResId);
        this.context = context;
        this.teacherClassList = datas;
    }

    public void setChooseClassCallBack(IChooseClassCallBack chooseClassCallBack) {
        this.chooseClassCallBack = chooseClassCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LinearLayout.inflate(getContext(), R.layout.dialog_choose_class, null);
        view.setBackgroundResource(android.R.color.transparent);
        // The division runs before the multiplication, so a 1080 px wide screen gives 1080 / 3 * 2
        // = 720 px. The height is half the screen height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtil.getInstance(context).getWidth() / 3 * 2, ScreenUtil.getInstance(context).getHeight() / 2);
        setContentView(view, layoutParams);

        RecyclerView recycleView = (RecyclerView) findViewById(R.id.recycleView);

        int spanCount = 3; // 3 columns
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), spanCount);
        recycleView.setLayoutManager(gridLayoutManager);

        // The adapter receives the same list object the caller passed in. On confirm, the callback
        // gets whatever list the adapter returns.
        adapter = new ChooseClassesAdapter(getContext(), teacherClassList);
        recycleView.setAdapter(adapter);

        cancelTextView = (TextView) findViewById(R.id.tv_cancel);
        confirmTextView = (TextView) findViewById(R.id.tv_confirm);
        cancelTextView.setOnClickListener(this);
        confirmTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            // Confirm dismisses the dialog first and then calls the callback. It does so only if a
            // callback was set, so confirming without one just closes the dialog.
            case R.id.tv_confirm:
                dismiss();
                if (null != chooseClassCallBack) {
                    chooseClassCallBack.checkedClass(adapter.getTeacherClassList());
                }
                break;
            default:
        }
    }

    public interface IChooseClassCallBack {
        void checkedClass(List<TeacherClass> teacherClassList);
    }
}
