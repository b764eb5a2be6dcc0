/*
 * Shows the teacher's classes as a RecyclerView list of checkboxes, with administrative classes
 * marked by a prefix. Each checkbox writes its state straight into the matching TeacherClass, so
 * getTeacherClassList hands back the same list carrying the user's choices.
 */
package com.xh.writechineseteacher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.xh.writechineseteacher.R;
import com.xh.writechineseteacher.model.db.parsebean.bean.TeacherClass;

import java.util.List;

public class ChooseClassesAdapter extends RecyclerView.Adapter<ChooseClassesAdapter.ViewHolder> {

    private List<TeacherClass> teacherClassList;//班级数据源
    private Context context;

    public int newCheckedIndex = 0;//选中的班级下标 默认为0 第一个班级
    private int resetPosition = -1;
    private String resetText = "";

    public ChooseClassesAdapter(Context context, List<TeacherClass> studentClassList) {
        this.teacherClassList = studentClassList;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final TeacherClass teacherClass = teacherClassList.get(position);
        // isClazz entries get the (行政班) prefix before the class name.
        if (teacherClass.isClazz()) {
            holder.checkBox.setText("(行政班)" + teacherClass.getsClassName());
        } else {
            holder.checkBox.setText(teacherClass.getsClassName());
        }
        // The previous binding's listener is removed first, so setting the state writes nothing back.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(teacherClass.isChecked());

        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The position is read at click time, not captured at bind time, so the flag lands
                // on the item this holder shows now, even if items have shifted.
                teacherClassList.get(holder.getAdapterPosition()).setChecked(isChecked);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lv_choose_class, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since it is read here without a check.
        return teacherClassList.size();
    }

    /**
     * Returns the adapter's own list, with the checked flags written by the checkboxes.
     */
    public List<TeacherClass> getTeacherClassList() {
        return teacherClassList;
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.checkbox)
        CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills checkBox from the item view, so the inflated layout must contain the checkbox
            // id.
            ButterKnife.bind(this, itemView);

        }
    }
}
