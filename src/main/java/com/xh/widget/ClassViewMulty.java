/*
 * A grid of teacher classes that allows many to be selected, shown in a RecyclerView with two
 * columns. The selection lives on each TeacherClass through isChecked and setChecked, not in the
 * adapter. Binding draws each row from its flag, and a tap flips both the views and the flag.
 * Callers read the result back through getClasses.
 */
package com.xh.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xh.acbktch.R;
import com.xh.widget.box.SmoothCheckBox;
import com.xh.writechineseteacher.model.db.parsebean.bean.TeacherClass;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级列表控件(可多选)
 */

public class ClassViewMulty extends RecyclerView {
    private Context context;
    private List<TeacherClass> classes = new ArrayList<>();
    private ClassViewMulty.Adapter adapter;

    /**
     * Only this constructor calls init. It needs an Activity context for the display height; the
     * AttributeSet constructors set no size or layout manager.
     */
    public ClassViewMulty(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ClassViewMulty(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ClassViewMulty(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    private void init() {
        int height = ((Activity) context).getWindow().getWindowManager().getDefaultDisplay().getHeight();
        // The height is a fifth of the display height, for example 1920 / 5 = 384 px. The width
        // fills the parent.
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height / 5));
        int spanCount = 2; // 2 columns
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), spanCount);
        setLayoutManager(gridLayoutManager);
    }

    public List<TeacherClass> getClasses() {
        return classes;
    }

    public void setData(List<TeacherClass> classes) {
        // null becomes an empty list. A given list is kept by reference, and its items' checked
        // flags are changed in place, so getClasses returns the selection.
        this.classes = classes == null ? new ArrayList<TeacherClass>() : classes;
        if (adapter == null) {
            adapter = new ClassViewMulty.Adapter();
            setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    class Holder extends RecyclerView.ViewHolder {
        private SmoothCheckBox cb;
        private TextView text;

        public Holder(View itemView) {
            super(itemView);
            cb = (SmoothCheckBox) itemView.findViewById(R.id.checkbox);
            text = (TextView) itemView.findViewById(R.id.text);
        }
    }

    private class Adapter extends RecyclerView.Adapter<ClassViewMulty.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(final Holder holder, final int position) {
            final TeacherClass t = classes.get(position);
            if (t.isClazz()) {
                // A class for which isClazz is true gets a fixed label before its name, which sets
                // it apart from the others.
                holder.text.setText("(行政班)" + t.getsClassName());
            } else {
                holder.text.setText(t.getsClassName());
            }

            // The row, box and label are all redrawn from the class's flag on every bind. A
            // recycled holder therefore never keeps another class's state.
            holder.itemView.setSelected(t.isChecked());
            holder.cb.setChecked(t.isChecked(), false);
            holder.text.setSelected(t.isChecked());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The views are switched to the opposite of the current flag first, and then
                    // the flag is flipped, so both end in the same state.
                    changeState(holder.itemView, holder.cb, holder.text, !t.isChecked());
                    t.setChecked(!t.isChecked());
                }
            });
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            // The null check only matters before setData, since setData never stores null.
            return classes == null ? 0 : classes.size();
        }

        private void changeState(View v, SmoothCheckBox cb, TextView tv, boolean select) {
            v.setSelected(select);
            cb.setChecked(select);
            tv.setSelected(select);
        }
    }
}
