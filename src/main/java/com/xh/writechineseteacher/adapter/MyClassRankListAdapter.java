/*
 * Lists class ranking entries in a RecyclerView, one row for each Rank in the list passed to the
 * constructor. onCreateViewHolder inflates a rank row and binds its views through the holder.
 * onBindViewHolder fills in rank, name, proficiency and score, then styles the row by its rank
 * number. Ranks 1 to 3 show a medal image instead of the number, on colored backgrounds; every
 * other rank shows the number on white.
 */
package com.xh.writechineseteacher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.xh.common.util.Utils;
import com.xh.writechineseteacher.R;
import com.xh.writechineseteacher.model.db.parsebean.bean.Rank;

import java.util.List;

/**
 * 我的班级排行列表适配器
 */
public class MyClassRankListAdapter extends RecyclerView.Adapter<MyClassRankListAdapter.ViewHolder> {

    /**
     * Kept by reference; getItemCount and onBindViewHolder read it directly, so it must not be
     * null.
     */
    private List<Rank> rankList;
    private Context context;

    public MyClassRankListAdapter(Context context, List<Rank> rankList) {
        this.rankList = rankList;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // For ranks 1 to 3 this text is blanked again in the switch below.
        holder.rankTextView.setText(rankList.get(position)
                                            .getNo() + "");
        holder.stuNameTextView.setText(rankList.get(position)
                                               .getsUserName());
        // A level of -999 is shown as 0. Any other level is shown as its number, so 12 shows as
        // 12.
        holder.proficiencyDegreeTextView.setText(rankList.get(position)
                                                         .getiLevel() == -999 ? "0" : rankList.get(
                position)
                                                              .getiLevel() + "");
        holder.scoreTextView.setText(rankList.get(position)
                                             .getiScore() + "");
        int no = rankList.get(position)
                         .getNo();
        // Every branch sets the rank text, the rank background and both layout backgrounds. This
        // fully resets a recycled row that showed a medal when it is bound to a lower rank.
        switch (no) {
            case 1:
                holder.rankTextView.setText("");
                holder.rankTextView.setBackgroundResource(R.mipmap.iv_first);
                holder.noLayout.setBackgroundResource(R.color.blue_rank_1);
                holder.infoLayout.setBackgroundResource(R.color.bg_rank_one);
                break;
            case 2:
                holder.rankTextView.setText("");
                holder.rankTextView.setBackgroundResource(R.mipmap.iv_second);
                holder.noLayout.setBackgroundResource(R.color.blue_rank_2);
                holder.infoLayout.setBackgroundResource(R.color.bg_rank_two);
                break;
            case 3:
                holder.rankTextView.setText("");
                holder.rankTextView.setBackgroundResource(R.mipmap.iv_third);
                holder.noLayout.setBackgroundResource(R.color.blue_rank_3);
                holder.infoLayout.setBackgroundResource(R.color.bg_rank_three);
                break;
            default:
                // Restores the number that the top-three cases blank out, and resets the rank
                // view's background through Utils.setBackground in place of the medal.
                holder.rankTextView.setText(no + "");
                Utils.setBackground(holder.rankTextView, null, null);
                holder.noLayout.setBackgroundResource(R.color.white);
                holder.infoLayout.setBackgroundResource(R.color.white);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context and attachToRoot set to false, because RecyclerView
        // adds item views itself.
        View view = LayoutInflater.from(parent.getContext())
                                  .inflate(R.layout.item_lv_my_class_rank, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return rankList.size();
    }

    /**
     * ButterKnife ViewHolder
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_rank)
        TextView rankTextView;
        @Bind(R.id.tv_student_name)
        TextView stuNameTextView;
        @Bind(R.id.tv_proficiency_degree)
        TextView proficiencyDegreeTextView;
        @Bind(R.id.tv_score)
        TextView scoreTextView;
        @Bind(R.id.item_rank_no_ll)
        LinearLayout noLayout;
        @Bind(R.id.item_rank_info_ll)
        LinearLayout infoLayout;

        /**
         * Binds the annotated fields to views in itemView once for each holder created.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
