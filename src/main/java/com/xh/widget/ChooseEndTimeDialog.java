/*
 * A dialog for picking one of three submission times and reporting it to a listener. onCreate
 * fills three CheckView rows from the first three entries of endTimeList. Tapping a row selects
 * it, clears the previous one and records its index. The confirm button then passes that entry and
 * index to the IChooseEndTime listener. A title can be set before or after the dialog is created.
 */
package com.xh.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xh.acbktch.R;
import com.xh.common.util.Utils;
import com.xh.writechineseteacher.model.db.parsebean.bean.EndTime;
import com.xh.writechineseteacher.util.VToast;

import java.util.List;

public class ChooseEndTimeDialog extends Dialog implements View.OnClickListener {
    /**
     * cv is the row selected now, or null before the first tap. It lets a new tap clear exactly
     * one previous row.
     */
    private CheckView cv, now, next, next2;
    private TextView confirmOneTextView, ce_title;
    private Context context;
    private List<EndTime> endTimeList;
    private IChooseEndTime iChooseEndTime;
    private String title;
    /**
     * -1 means no row has been chosen yet. Confirm refuses to proceed in that state.
     */
    private int currentItem = -1;

    public ChooseEndTimeDialog(Context context, int themeResId, List<EndTime> datas) {
        super(context, themeResId);
        this.context = context;
        this.endTimeList = datas;
    }

    public void setChooseEndTimeListener(IChooseEndTime iChooseEndTime) {
        this.iChooseEndTime = iChooseEndTime;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LinearLayout.inflate(context, R.layout.dialog_choose_time, null);
        view.setBackgroundResource(android.R.color.transparent);
        setContentView(view);
        confirmOneTextView = (TextView) findViewById(R.id.confirm_two);
        confirmOneTextView.setOnClickListener(this);

        ce_title = (TextView) view.findViewById(R.id.ce_title);
        // setTitle may have been called before onCreate, while ce_title was still null. The stored
        // title is applied here so it is not lost.
        if (title != null) {
            ce_title.setText(title);
        }
        now = (CheckView) view.findViewById(R.id.now);
        now.setOnClickListener(this);
        // Indices 0, 1 and 2 are read directly, so the list must hold at least three entries.
        // Entry 0 goes to the now row, entry 1 to next and entry 2 to next2.
        now.setTitle(endTimeList.get(0).getDay());
        now.setText(endTimeList.get(0).getDetail());

        next = (CheckView) view.findViewById(R.id.next);
        next.setOnClickListener(this);
        next.setTitle(endTimeList.get(1).getDay());
        next.setText(endTimeList.get(1).getDetail());

        next2 = (CheckView) view.findViewById(R.id.next2);
        next2.setOnClickListener(this);
        next2.setTitle(endTimeList.get(2).getDay());
        next2.setText(endTimeList.get(2).getDetail());
    }


    public String getTitle() {
        return title;
    }

    /**
     * The title is always stored. The view is updated at once only after onCreate has found it;
     * before that, onCreate applies the stored value.
     */
    public void setTitle(String title) {
        this.title = title;
        if (ce_title != null) {
            ce_title.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_two:
                // Taps that Utils.isFastDoubleClick flags are ignored here and in each row case,
                // so a quick second tap does nothing.
                if (!Utils.isFastDoubleClick()) {
                    // With nothing chosen, a short toast asks the user to pick a time, and the
                    // dialog stays open.
                    if (-1 == currentItem) {
                        VToast.showShort("请选择上交时间！");
                        return;
                    }
                    // The listener is called before dismiss. It must have been set through
                    // setChooseEndTimeListener before the user confirms.
                    iChooseEndTime.itemOnChecked(endTimeList.get(currentItem), currentItem);
                    dismiss();
                }
                break;
            case R.id.now:
                if (!Utils.isFastDoubleClick()) {
                    // Tapping the row that is already selected returns early, leaving the
                    // selection and currentItem unchanged. The next and next2 cases follow the
                    // same steps with indices 1 and 2.
                    if (cv == now) {
                        return;
                    }
                    if (cv != null) {
                        cv.setSelected(false);
                    }
                    now.setSelected(true);
                    cv = now;
                    currentItem = 0;
                }
                break;
            case R.id.next:
                if (!Utils.isFastDoubleClick()) {
                    if (cv == next) {
                        return;
                    }
                    if (cv != null) {
                        cv.setSelected(false);
                    }
                    next.setSelected(true);
                    cv = next;
                    currentItem = 1;
                }
                break;
            case R.id.next2:
                if (!Utils.isFastDoubleClick()) {
                    if (cv == next2) {
                        return;
                    }
                    if (cv != null) {
                        cv.setSelected(false);
                    }
                    next2.setSelected(true);
                    cv = next2;
                    currentItem = 2;
                }
                break;
            default:
        }
    }

    public interface IChooseEndTime {
        void itemOnChecked(EndTime endTime, int position);
    }
}
