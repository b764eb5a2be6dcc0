/*
 * Lists students in a RecyclerView with a 1-based number, the name and a check box that follows
 * each Student's selectState: 1 unchecked, 2 hidden and ignoring clicks, any other value checked.
 * A row click toggles the box and reports the new state, 1 or 3, to the OnItemClickListener. The
 * adapter never writes selectState itself, so the stored state changes only if the listener
 * updates it.
 */
package com.xh.writechineseteacher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.xh.widget.box.SmoothCheckBox;
import com.xh.writechineseteacher.R;
import com.xh.writechineseteacher.model.db.parsebean.bean.Student;

import java.util.List;

/**
 * Description: 学生选择
 */
public class ChooseStudentAdapter extends RecyclerView.Adapter<ChooseStudentAdapter.ViewHolder> {

    private Context context;
    private List<Student> studentList;

    public ChooseStudentAdapter(Context context, List<Student> studentList) {
        this.studentList = studentList;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The position comes from the holder and is captured by the click listener below, so a
        // click uses the position from the last bind.
        final int tmpPosition = holder.getAdapterPosition();
        holder.positionTextView.setText(String.valueOf(tmpPosition + 1));
        holder.stuNameTextView.setText(studentList.get(tmpPosition).getSStuName());
        //1 取消选中状态
        if (studentList.get(tmpPosition).getSelectState() == 1) {
            // Binding uses setChecked with a second false argument, while the click path calls the
            // one-argument form.
            holder.checkImageView.setChecked(false, false);
            holder.checkImageView.setVisibility(View.VISIBLE);
            //2 无效的状态
        } else if (studentList.get(tmpPosition).getSelectState() == 2) {
            // INVISIBLE keeps the box's space, so names stay aligned with the other rows.
            holder.checkImageView.setVisibility(View.INVISIBLE);
        } else {
            //3 选中状态
            holder.checkImageView.setChecked(true, false);
            holder.checkImageView.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //3 选中状态
                if (studentList.get(tmpPosition).getSelectState() == 3) {
                    // With no listener set, the box still toggles but the stored state stays the
                    // same, so the next click takes the same branch again.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(holder.itemView, tmpPosition, 1);
                    }
                    holder.checkImageView.setChecked(false);
                } else if (studentList.get(tmpPosition).getSelectState() != 2) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(holder.itemView, tmpPosition, 3);
                    }
                    holder.checkImageView.setChecked(true);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_choose_student, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return studentList.size();
    }

    /**
     * selectState is the new state after the click: 1 for unchecked, 3 for checked.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, int selectState);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.img_check_logo)
        SmoothCheckBox checkImageView;
        @Bind(R.id.tv_position)
        TextView positionTextView;
        @Bind(R.id.tv_student_name)
        TextView stuNameTextView;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
