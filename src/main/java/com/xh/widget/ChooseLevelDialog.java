/*
 * A dialog that shows student levels on a WheelView and reports the confirmed level to a listener.
 * onCreate fills the wheel with level numbers, starts it at the caller's index and shows that
 * level's number and task count. When scrolling finishes, the wheel's current item is stored and
 * both labels are refreshed. Only the confirm_two button is visible. It passes the level at
 * currentItem to the IChooseLevel listener, which must be set beforehand.
 */
package com.xh.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xh.acbktch.R;
import com.xh.writechineseteacher.adapter.OneWheelViewAdapter;
import com.xh.writechineseteacher.model.db.parsebean.bean.StudentLevel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ChooseLevelDialog extends Dialog implements View.OnClickListener {
    private TextView levelTextView, personNumTextView, confirmTwoTextView, confirmOneTextView;
    private Context context;
    private List<StudentLevel> studentLevelList;
    private WheelView wheelView;
    private IChooseLevel iChooseLevel;
    /**
     * Initial wheel position from the caller. It is used only in onCreate, while currentItem
     * follows later scrolls.
     */
    private int checkedLevelIndex;
    private int currentItem = 0;

    public ChooseLevelDialog(Context context, int themeResId, List<StudentLevel> datas, int checkedLevelIndex) {
        super(context, themeResId);
        this.context = context;
        this.studentLevelList = datas;
        this.checkedLevelIndex = checkedLevelIndex;
    }

    public void setChooseLevelListener(IChooseLevel iChooseLevel) {
        this.iChooseLevel = iChooseLevel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LinearLayout.inflate(context, R.layout.dialog_choose_level, null);
        view.setBackgroundResource(android.R.color.transparent);
        setContentView(view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        wheelView = (WheelView) findViewById(R.id.province);
        confirmTwoTextView = (TextView) findViewById(R.id.confirm_two);
        confirmOneTextView = (TextView) findViewById(R.id.confirm_one);
        // confirm_one is hidden, so confirm_two is the only visible button. Its listener is still
        // attached below.
        confirmOneTextView.setVisibility(View.GONE);
        levelTextView = (TextView) findViewById(R.id.tv_level);
        personNumTextView = (TextView) findViewById(R.id.tv_person_num);

        // The labels are filled only if the index is within the list. Otherwise they keep their
        // layout text until the first scroll. For example, an index of 2 with two levels skips
        // this block.
        if (studentLevelList.size() > checkedLevelIndex) {
            levelTextView.setText(context.getString(R.string.level) + studentLevelList.get(checkedLevelIndex).getiLevel());
            // Level 3 with 12 students would show the level string followed by 3, and a count
            // label starting with 12. The number is formatted in the default locale.
            personNumTextView.setText(String.format(Locale.getDefault(), "%d人有任务", studentLevelList.get(checkedLevelIndex).getNum()));
        }

        wheelView.setAdapter(new OneWheelViewAdapter(getLevelString(studentLevelList)));
        wheelView.setCurrentItem(checkedLevelIndex);
        // currentItem is read back from the wheel rather than copied from checkedLevelIndex, so it
        // holds whatever position the wheel actually accepted.
        currentItem = wheelView.getCurrentItem();
        wheelView.notifyScrollingListenersAboutStart();
        wheelView.addScrollingListener(new WheelView.OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // The wheel's items come from getLevelString in list order, so the wheel position
                // doubles as the studentLevelList index.
                currentItem = wheel.getCurrentItem();
                levelTextView.setText(context.getString(R.string.level) + studentLevelList.get(currentItem).getiLevel());
                personNumTextView.setText(String.format(Locale.getDefault(), "%d人有任务", studentLevelList.get(currentItem).getNum()));
            }
        });

        confirmTwoTextView.setOnClickListener(this);
        confirmOneTextView.setOnClickListener(this);
    }

    /**
     * Turns each level's number into text by appending an empty string. Positions stay the same,
     * so item i on the wheel is studentLevelList.get(i).
     */
    private List<String> getLevelString(List<StudentLevel> studentLevelList) {
        List<String> levelList = new ArrayList<>();
        for (int i = 0; i < studentLevelList.size(); i++) {
            levelList.add(studentLevelList.get(i).getiLevel() + "");
        }
        return levelList;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_one:
                dismiss();
                break;
            case R.id.confirm_two:
                // The listener gets the level at the wheel's last settled position, then the
                // dialog closes.
                iChooseLevel.itemOnChecked(studentLevelList.get(currentItem), currentItem);
                dismiss();
                break;
            default:
        }
    }

    public interface IChooseLevel {
        void itemOnChecked(StudentLevel studentLevel, int position);
    }
}
