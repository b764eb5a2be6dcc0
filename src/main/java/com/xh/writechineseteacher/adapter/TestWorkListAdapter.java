/*
 * Lists one row per WorkDetail with the student's name, the class name when isAllClass is true,
 * and the upload result. A row with no upload info, or whose getAll is 0, gets empty level and
 * score texts. Otherwise the row shows the level as "熟练值" plus the number. It also shows either
 * the score with "分" or, for a score of exactly 50, the full-mark image in place of the score
 * text. The list passed in is kept by reference.
 */
package com.xh.writechineseteacher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.xh.writechineseteacher.R;
import com.xh.writechineseteacher.model.db.parsebean.output.WorkDetailOutput;

import java.util.List;
import java.util.Locale;

public class TestWorkListAdapter extends RecyclerView.Adapter<TestWorkListAdapter.ViewHolder> {

  private List<WorkDetailOutput.WorkDetail> workDetailList;
  private Context context;
  /**
   * Set once at construction; when true, every row shows its class name, otherwise the class name
   * is hidden.
   */
  private boolean isAllClass;

  public TestWorkListAdapter(Context context, List<WorkDetailOutput.WorkDetail> operationList, boolean isAllClass) {
    this.workDetailList = operationList;
    this.context = context;
    this.isAllClass = isAllClass;
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    WorkDetailOutput.WorkDetail detail = workDetailList.get(position);
    holder.studentNameTextView.setText(detail.getsStuName());
    holder.classNameTextView.setText(detail.getSClassName());
    // Visibility is set on both branches because holders are reused and may still carry the other
    // state.
    if (isAllClass) {
      holder.classNameTextView.setVisibility(View.VISIBLE);
    } else {
      holder.classNameTextView.setVisibility(View.GONE);
    }
    // With no upload info, or when getAll is 0, both the level text and the score text are left
    // empty, and no full-mark image shows.
    if (detail.getUploadInfo() == null || detail.getUploadInfo().getAll() == 0) {
      holder.levelTextView.setText("");
      holder.scoreTextView.setText("");
      holder.scoreTextView.setVisibility(View.VISIBLE);
      holder.fullMarkImageView.setVisibility(View.GONE);
    } else {
      // A score of exactly 50 swaps the score text for the image. A score of 48, for example, goes
      // to the else branch and shows "48分".
      if (detail.getUploadInfo().getiScore() == 50) {
        holder.scoreTextView.setVisibility(View.GONE);
        holder.fullMarkImageView.setVisibility(View.VISIBLE);
      } else {
        holder.scoreTextView.setVisibility(View.VISIBLE);
        holder.fullMarkImageView.setVisibility(View.GONE);
        // Uses the default locale so the digits follow the device's settings.
        holder.scoreTextView.setText(String.format(Locale.getDefault(), "%d分",
                detail.getUploadInfo().getiScore()));
      }
      // The level is shown in both score cases; a level of 3 shows "熟练值3".
      holder.levelTextView.setText(
              String.format(Locale.getDefault(), "熟练值%d",
                      detail.getUploadInfo().getiLevel()));
    }
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflates against the parent without attaching, so the row gets the parent's layout
    // parameters and context.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_test_work, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public int getItemCount() {
    return workDetailList.size();
  }

  /**
   * Declared static, so a holder keeps no reference to the adapter.
   */
  static class ViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.tv_student_name)
    TextView studentNameTextView;
    @Bind(R.id.tv_class)
    TextView classNameTextView;
    @Bind(R.id.tv_level)
    TextView levelTextView;
    @Bind(R.id.tv_score)
    TextView scoreTextView;
    @Bind(R.id.img_full_mark)
    ImageView fullMarkImageView;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
