/*
 * Lists each student's result for a practice assignment in a RecyclerView, reading from a list of
 * WorkDetailOutput.WorkDetail. The class name column is shown only when the constructor's
 * isAllClass flag is true. A row with upload info and a nonzero all count shows rounds, level and
 * score. Otherwise those columns are blank, except that a do-state of 3 shows 免 in the count
 * column.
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

import com.xh.writechineseteacher.R;
import com.xh.writechineseteacher.model.db.parsebean.output.WorkDetailOutput;

import java.util.List;
import java.util.Locale;

/**
 * 练习作业列表适配器
 */
public class PracticeWorkListAdapter extends RecyclerView.Adapter<PracticeWorkListAdapter.ViewHolder> {

    private List<WorkDetailOutput.WorkDetail> workDetailList;
    private Context context;
    private boolean isAllClass;    // 是否全部班级

    public PracticeWorkListAdapter(Context context, List<WorkDetailOutput.WorkDetail> operationList, boolean isAllClass) {
        this.workDetailList = operationList;
        this.context = context;
        this.isAllClass = isAllClass;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WorkDetailOutput.WorkDetail  workDetail = workDetailList.get(position);
        holder.studentNameTextView.setText(workDetail.getsStuName());
        holder.classNameTextView.setText(workDetail.getSClassName());
        // Visibility is set in both branches so that recycled rows follow the flag.
        if (isAllClass) {
            holder.classNameTextView.setVisibility(View.VISIBLE);
        } else {
            holder.classNameTextView.setVisibility(View.GONE);
        }
        // Upload info is checked for null before getAll is read, and a zero count is treated the
        // same as no upload. Example: all 5, level 80 and score 92 give 5局, 熟练值80 and 92分.
        if (workDetail.getUploadInfo() != null && workDetail.getUploadInfo().getAll() != 0) {
            holder.numTextView.setText(String.format(Locale.getDefault(), "%d局", workDetail.getUploadInfo().getAll()));
            holder.levelTextView.setText(String.format(Locale.getDefault(), "熟练值%d", workDetail.getUploadInfo().getiLevel()));
            holder.scoreTextView.setText(String.format(Locale.getDefault(), "%d分", workDetail.getUploadInfo().getiScore()));
        } else {
            if (workDetail.getiDoState() == 3) { // 免作业
                holder.numTextView.setText("免");
            } else {
                holder.numTextView.setText("");
            }
            // Level and score are cleared in this branch so a recycled row keeps no values from
            // another student.
            holder.levelTextView.setText("");
            holder.scoreTextView.setText("");
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_lv_practice_work, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Read directly from the list passed to the constructor, so that list must not be null.
        return workDetailList.size();
    }

    /**
     * ButterKnife ViewHolder
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_student_name)
        TextView studentNameTextView;
        @Bind(R.id.tv_class)
        TextView classNameTextView;
        @Bind(R.id.tv_num)
        TextView numTextView;
        @Bind(R.id.tv_level)
        TextView levelTextView;
        @Bind(R.id.tv_score)
        TextView scoreTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
