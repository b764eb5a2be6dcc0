/*
 * Shows one row per student in a homework's detail list inside a RecyclerView. Each row holds the
 * row number, the student's name, the class name when all classes are listed, and the upload
 * count, level and score from the entry's upload info. The constructor fixes the list, the
 * all-classes flag, the type and the full-mark score, and onBindViewHolder reads them to choose
 * what each cell shows. Rows are reused, so each bind rewrites every cell.
 */
package com.xh.writechineseteacher.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.xh.common.util.Utils;
import com.xh.writechineseteacher.R;
import com.xh.writechineseteacher.model.db.parsebean.output.WorkDetailOutput;

import java.util.List;

public class WorkDetailAdapter extends RecyclerView.Adapter<WorkDetailAdapter.ViewHolder> {

    private List<WorkDetailOutput.WorkDetail> workDetails;
    private boolean isAllClass;
    private int type;
    private int workNum;

    /**
     * workNum is the score that counts as full marks when type is 1.
     */
    public WorkDetailAdapter(int workNum, List<WorkDetailOutput.WorkDetail> workDetails, boolean isAllClass, int type) {
        this.workDetails = workDetails;
        this.isAllClass = isAllClass;
        this.type = type;
        this.workNum = workNum;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_work_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WorkDetailOutput.WorkDetail workDetail = workDetails.get(position);
        // Numbers are 1-based: position 0 shows 1.
        holder.tv_no.setText(String.valueOf(position + 1));
        holder.tv_name.setText(workDetail.getsStuName());
        // The class cell is blanked rather than left alone, because a reused row may still show an
        // earlier class name.
        if (isAllClass) {
            holder.tv_class.setText(workDetail.getSClassName());
        } else {
            holder.tv_class.setText("");
        }

        WorkDetailOutput.WorkDetail.UpLoadInfo uploadInfo = workDetail.getUploadInfo();
        // Both score cells go through Utils.setBackground with null arguments first, because a
        // reused row may still carry the full-mark image set further down.
        Utils.setBackground(holder.tv_level, null, null);
        Utils.setBackground(holder.tv_score, null, null);
        // With no uploads, every number cell shows 0 and the state and type checks are skipped.
        if (uploadInfo.getAll() == 0) {
            holder.tv_level.setText("0");
            holder.tv_score.setText("0");
            holder.tv_num.setText(String.valueOf(0));
        } else {
            // A level of -999 is shown as 0.
            int level = uploadInfo.getiLevel() == -999 ? 0 : uploadInfo.getiLevel();
            boolean isFinish = false;
            // Only a do-state of 4 counts as finished. Any other state shows 0 uploads and, below,
            // a level and score of 0.
            if (4 == workDetail.getiDoState()) {
                // 完成
                isFinish = true;
                holder.tv_num.setText(String.valueOf(uploadInfo.getAll()));
            } else {
                holder.tv_num.setText(String.valueOf(0));
            }

            // With type 1, the tv_level cell shows the score and tv_score shows the level. Full
            // marks means the score equals workNum: with workNum 20 and a score of 20, tv_level
            // gets the full-mark image.
            if (1 == type) {
                if (!isFinish) {
                    holder.tv_level.setText(String.valueOf(0));
                    holder.tv_score.setText(String.valueOf(0));
                } else {
                    if (uploadInfo.getiScore() == workNum) {
                        // 满分
                        holder.tv_level.setText("");
                        holder.tv_level.setBackgroundResource(R.mipmap.iv_full);
                    } else {
                        holder.tv_level.setText(String.valueOf(uploadInfo.getiScore()));
                    }
                    holder.tv_score.setText(String.valueOf(level));
                }
            } else {
                if (!isFinish) {
                    holder.tv_level.setText(String.valueOf(0));
                    holder.tv_score.setText(String.valueOf(0));
                } else {
                    // For other types, full marks means the score is ten times the upload count.
                    // With 5 uploads, a score of 50 puts the image in tv_score, while a score of
                    // 48 shows as the number 48.
                    if (uploadInfo.getAll() * 10 == uploadInfo.getiScore()) {
                        // 满分
                        holder.tv_level.setText(String.valueOf(level));
                        holder.tv_score.setText("");
                        holder.tv_score.setBackgroundResource(R.mipmap.iv_full);
                    } else {
                        holder.tv_level.setText(String.valueOf(level));
                        holder.tv_score.setText(String.valueOf(uploadInfo.getiScore()));
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return workDetails == null ? 0 : workDetails.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_no)
        TextView tv_no;
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_class)
        TextView tv_class;
        @Bind(R.id.tv_num)
        TextView tv_num;
        @Bind(R.id.tv_level)
        TextView tv_level;
        @Bind(R.id.tv_score)
        TextView tv_score;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
