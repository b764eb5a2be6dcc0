/*
 * Shows the "more" tab: the user's student and school names, rows that each open another screen,
 * and a red marker. initView fills the header and the names from stored settings and registers the
 * fragment as click listener, and onClick maps each row id to the activity to start. Every
 * onResume asks the presenter for the schedule list. show(boolean) is the view callback that
 * toggles the red marker.
 */
package com.xh.writechineseteacher.more.ui.impl;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.xh.common.base.BaseFragment;
import com.xh.writechineseteacher.AppConfig;
import com.xh.writechineseteacher.R;
import com.xh.writechineseteacher.more.presenter.impl.MorePresenter;
import com.xh.writechineseteacher.more.ui.IMoreView;

public class MoreFragment extends BaseFragment<IMoreView, MorePresenter> implements IMoreView, View.OnClickListener {

    /**
     * bind view
     */
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_back)
    ImageButton toolbarBack;
    @Bind(R.id.tv_student_name)
    TextView tvStudentName;
    @Bind(R.id.tv_school_name)
    TextView tvSchoolName;
    @Bind(R.id.img_photo)
    ImageView imgPhoto;
    @Bind(R.id.layout_my_class)
    LinearLayout layoutMyClass;
    @Bind(R.id.red)
    ImageView red;
    @Bind(R.id.layout_schedule)
    LinearLayout layoutSchedule;
    @Bind(R.id.layout_feedback)
    LinearLayout layoutFeedback;
    @Bind(R.id.layout_about)
    LinearLayout layoutAbout;


    @Override
    protected int layoutId() {
        return R.layout.fragment_more;
    }

    @Override
    protected void getBundleData() {

    }

    @Override
    protected void initView() {
        // GONE hides the back button and also removes it from the layout, so it takes no space.
        toolbarBack.setVisibility(View.GONE);
        toolbarTitle.setText("更多");
        // All five views share this fragment as their listener, and onClick tells them apart by
        // view id.
        imgPhoto.setOnClickListener(this);
        layoutSchedule.setOnClickListener(this);
        layoutMyClass.setOnClickListener(this);
        layoutFeedback.setOnClickListener(this);
        layoutAbout.setOnClickListener(this);
        // Empty strings are the fallback when nothing is stored under these keys, so the labels
        // show blank.
        tvStudentName.setText(AppConfig.get("user_name", ""));
        tvSchoolName.setText(AppConfig.get("school_name", ""));
    }

    @Override
    public MorePresenter initPresenter() {
        return new MorePresenter();
    }

    @Override
    public void onClick(View view) {
        // Each row id starts its own activity through an explicit intent; ids without a case do
        // nothing.
        switch (view.getId()) {
            case R.id.layout_my_class:
                Intent myClassIntent = new Intent(getActivity(), MyClassActivity.class);
                startActivity(myClassIntent);
                break;

            case R.id.layout_schedule:
                Intent scheduleIntent = new Intent(getActivity(), ScheduleActivity.class);
                startActivity(scheduleIntent);
                break;

            case R.id.layout_feedback:
                Intent feedbackIntent = new Intent(getActivity(), FeedBackActivity.class);
                startActivity(feedbackIntent);
                break;

            case R.id.layout_about:
                Intent aboutIntent = new Intent(getActivity(), AboutActivity.class);
                startActivity(aboutIntent);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The request runs on every resume, including the return from any screen started in
        // onClick, not only once in initView.
        presenter.getScheduleList();
    }

    @Override
    public void show(boolean isShow) {
        if (isShow) {
            red.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the marker but keeps its space, so the surrounding row does not
            // shift when it toggles.
            red.setVisibility(View.INVISIBLE);
        }
    }
}
