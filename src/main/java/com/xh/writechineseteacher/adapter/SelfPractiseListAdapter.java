/*
 * Shows a self-practice ranking in a RecyclerView, one row per SelfPractise entry, with name,
 * score, level and two "done/total" counts. onCreateViewHolder inflates a row and lets ButterKnife
 * fill the holder, and onBindViewHolder writes one entry into it. When isAllClass is set, each
 * name also carries its class name.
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

import com.xh.common.util.Utils;
import com.xh.writechineseteacher.R;
import com.xh.writechineseteacher.model.db.parsebean.bean.SelfPractise;

import java.util.List;
import java.util.Locale;

/**
 * 自主练习榜 Adapter
 */
public class SelfPractiseListAdapter extends RecyclerView.Adapter<SelfPractiseListAdapter.ViewHolder> {

    static class ViewHolder extends RecyclerView.ViewHolder {
        //学生姓名
        @Bind(R.id.tv_student_name)
        TextView studentNameTextView;
        //分数
        @Bind(R.id.tv_score)
        TextView scoreTextView;
        //自主练习
        @Bind(R.id.tv_self_practise)
        TextView selfPractiseTextView;
        //自测
        @Bind(R.id.tv_self_test)
        TextView selfTestTextView;
        //层级
        @Bind(R.id.tv_level)
        TextView levelTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private List<SelfPractise> selfPractiseList;
    private Context context;
    /**
     * Fixed at construction; true appends the class in brackets, as in "Name(Class)".
     */
    private boolean isAllClass;

    public SelfPractiseListAdapter(Context context, List<SelfPractise> rankList, boolean isAllClass) {
        this.selfPractiseList = rankList;
        this.context = context;
        this.isAllClass = isAllClass;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (isAllClass) {
            holder.studentNameTextView.setText(selfPractiseList.get(position).getSStuName() + "(" + selfPractiseList.get(position).getSClassName() + ")");
        } else {
            holder.studentNameTextView.setText(selfPractiseList.get(position).getSStuName());
        }
        holder.scoreTextView.setText(String.valueOf(selfPractiseList.get(position).getIScore()));
        // A level of -999 is shown as "0"; any other value is printed as it is.
        holder.levelTextView.setText(selfPractiseList.get(position).getILevel() == -999 ? "0" : selfPractiseList.get(position).getILevel() + "");
        // The counts are formatted as done/total, so 3 and 10 give "3/10局"; the slash is at index
        // 1, and the range from 0 to the slash index is passed to Utils with the blue_text colour
        // to mark the part before the slash.
        String selfPractiseStr = String.format(Locale.getDefault(), "%d/%d局", selfPractiseList.get(position).getISelfpra(), selfPractiseList.get(position).getISelfpraAll());
        holder.selfPractiseTextView.setText(Utils.getSpannableStringBuilder(context, selfPractiseStr, true, R.color.blue_text, true, 0, selfPractiseStr.indexOf("/")));
        // Self-test counts use the same format and the same range up to the slash.
        String selfTestStr = String.format(Locale.getDefault(), "%d/%d局", selfPractiseList.get(position).getISelftest(), selfPractiseList.get(position).getISelftestAll());
        holder.selfTestTextView.setText(Utils.getSpannableStringBuilder(context, selfTestStr, true, R.color.blue_text, true, 0, selfTestStr.indexOf("/")));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_stu_self_practise, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return selfPractiseList == null ? 0 : selfPractiseList.size();
    }
}
