/*
 * A two-column grid of teacher classes where at most one class is selected at a time. setData
 * installs the list and creates the adapter on first use, or refreshes it later. Tapping a row
 * records its position and class and marks that row selected. changeState then clears the row that
 * was selected before. getCheckedClass returns the last tapped class, or null before any tap.
 */
package com.xh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xh.acbktch.R;
import com.xh.widget.box.SmoothCheckBox;
import com.xh.writechineseteacher.model.base.ViewHolder;
import com.xh.writechineseteacher.model.db.parsebean.bean.TeacherClass;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级列表控件
 */

public class ClassView extends GridView{
    private Context context;
    private List<TeacherClass> classes = new ArrayList<>();
    private Adapter adapter;
    /**
     * Class from the most recent tap. It is set only by the row click listener.
     */
    private TeacherClass checkedClass;

    /**
     * Only this constructor calls init. The two AttributeSet constructors used for layout
     * inflation leave columns and spacing to the attributes.
     */
    public ClassView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ClassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ClassView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    private void init () {
        // Full width and wrap-content height, two columns, and 10 px spacing in both
        // directions.
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setNumColumns(2);
        setHorizontalSpacing(10);
        setVerticalSpacing(10);
    }

    public TeacherClass getCheckedClass() {
        return checkedClass;
    }

    /**
     * null becomes an empty list. The first call creates and attaches the adapter; later calls
     * only ask it to redraw with the new list.
     */
    public void setData (List<TeacherClass> classes) {
        this.classes = classes == null ? new ArrayList<TeacherClass>() : classes;
        if (adapter == null) {
            adapter = new Adapter();
            setAdapter(adapter);
        }
        else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Besides the selected position, the adapter keeps the views of the selected row in v, cb and
     * text. That lets a new selection clear the old row directly without rebinding it.
     */
    private class Adapter extends BaseAdapter {
        private View v;
        private SmoothCheckBox cb;
        private TextView text;
        /**
         * -1 means no row has been tapped, so every row binds as unselected.
         */
        private int position = -1;

        @Override
        public int getCount() {
            return classes.size();
        }

        @Override
        public TeacherClass getItem(int position) {
            return classes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final TeacherClass t = getItem(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_class, parent, false);
            }
            final SmoothCheckBox cb = ViewHolder.getView(convertView, R.id.checkbox);
            final TextView text = ViewHolder.getView(convertView, R.id.text);
            text.setText(t.getsClassName());

            // The selected row shows as selected only once v has been stored by a tap. Every other
            // row is cleared so recycled views don't keep a stale selected look.
            if (position == this.position) {
                if (v != null) {
                    changeState(convertView, cb, text, true);
                }
                else {
                    changeState(convertView, cb, text, false);
                }
            }
            else {
                convertView.setSelected(false);
                cb.setChecked(false,false);
                text.setSelected(false);
            }

            final View finalConvertView = convertView;
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap on the row that is already selected returns early. Otherwise the
                    // position and class are recorded before the row is drawn as selected.
                    if (position == Adapter.this.position) return;
                    Adapter.this.position = position;
                    ClassView.this.checkedClass = t;
                    changeState(finalConvertView, cb, text, true);
                }
            });
            return convertView;
        }

        /**
         * Sets the row, box and label to the given state. When selecting, it first clears the
         * previously stored row (if it is a different view) through a recursive call with false.
         * Then it stores the new row's views for the next change.
         */
        private void changeState (View v, SmoothCheckBox cb, TextView tv, boolean select) {
            v.setSelected(select);
            cb.setChecked(select);
            tv.setSelected(select);

            if (select) {
                if (this.v != null && this.v != v) {
                    changeState(this.v, this.cb, text, false);
                }
                this.v = v;
                this.cb = cb;
                this.text = tv;
            }
        }
    }
}
