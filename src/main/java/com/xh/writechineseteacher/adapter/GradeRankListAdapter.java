/*
 * Fills a ranking list in which each row shows a Rank entry's rank, student name, proficiency
 * level, score and class name. For ranks 1, 2 and 3 a medal image replaces the number and both row
 * containers take that rank's colours. All other rows show the plain number on white. Every bind
 * sets each styled property in all cases, so a reused holder that last showed a top-three row
 * loses its medal.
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
 * 排行榜单
 */
public class GradeRankListAdapter extends RecyclerView.Adapter<GradeRankListAdapter.ViewHolder> {

    private List<Rank> rankList;
    private Context ctx;
    private int itemHeight = -1;

    public GradeRankListAdapter(Context context, List<Rank> rankList) {
        this.rankList = rankList;
        ctx = context;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // This number is kept only for ranks other than 1 to 3; the switch below blanks it for
        // those, so the medal image shows alone.
        holder.rankTextView.setText(String.valueOf(rankList.get(position).getNo()));
        holder.stuNameTextView.setText(rankList.get(position).getsUserName());
        // -999 is shown as 0: a level of -999 displays "0" and a level of 7 displays "7".
        holder.proficiencyDegreeTextView.setText(rankList.get(position).getiLevel() == -999 ? "0" : rankList.get(position).getiLevel() + "");
        holder.scoreTextView.setText(String.valueOf(rankList.get(position).getiScore()));

        holder.schoolNameTextView.setVisibility(View.VISIBLE);
        holder.schoolNameTextView.setText(rankList.get(position).getsClassName());
        int number = rankList.get(position).getNo();
        // Styling follows the entry's own number, not its list position, so two entries numbered 1
        // would both get first-place colours.
        switch (number) {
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
                holder.rankTextView.setText(String.valueOf(number));
                // Undoes any medal from an earlier bind of this holder: the number is written back
                // and Utils.setBackground is called with null for the rank text.
                Utils.setBackground(holder.rankTextView, null, null);
                holder.noLayout.setBackgroundResource(R.color.white);
                holder.infoLayout.setBackgroundResource(R.color.white);
                break;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lv_grade_rank, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return rankList.size();
    }

    /**
     * Static, so it holds no reference to the adapter and receives its data only through
     * onBindViewHolder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_rank)
        TextView rankTextView;
        @Bind(R.id.tv_student_name)
        TextView stuNameTextView;
        @Bind(R.id.tv_proficiency_degree)
        TextView proficiencyDegreeTextView;
        @Bind(R.id.tv_score)
        TextView scoreTextView;
        @Bind(R.id.tv_school_name)
        TextView schoolNameTextView;
        @Bind(R.id.item_rank_no_ll)
        LinearLayout noLayout;
        @Bind(R.id.item_rank_info_ll)
        LinearLayout infoLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
