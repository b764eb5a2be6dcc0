/*
 * Shows time ranges as selectable items, each labelled with getsShow, splitting the screen width
 * among them. The item at newCheckedIndex is drawn in the blue colour with its underline visible,
 * and the others in the primary text colour with the underline hidden. A click stores the holder's
 * adapter position in newCheckedIndex and then calls the OnCheckedItemClicker with that position
 * and the item count. Neither a click nor setNewCheckedIndex rebinds rows, so the highlight moves
 * only when the rows are bound again.
 */
package com.xh.writechineseteacher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.xh.writechineseteacher.R;
import com.xh.writechineseteacher.model.db.parsebean.bean.TimeRange;

import java.util.List;

public class TimeRangeAdapter extends RecyclerView.Adapter<TimeRangeAdapter.ViewHolder> {
  private List<TimeRange> timeRangeList;
  private Context context;
  private OnCheckedItemClicker onCheckedItemClicker;
  /**
   * The position of the highlighted item, starting at the first one. It is written by clicks and
   * by setNewCheckedIndex, and because it is public, callers can also write it directly.
   */
  public int newCheckedIndex = 0;

  public TimeRangeAdapter(Context context, List<TimeRange> timeRangeList, OnCheckedItemClicker onCheckedItemClicker) {
    this.timeRangeList = timeRangeList;
    this.context = context;
    this.onCheckedItemClicker = onCheckedItemClicker;
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    holder.classNameTextView.setText(timeRangeList.get(position).getsShow());
    //选中状态的字体颜色改变
    if (position == newCheckedIndex) {
      holder.classNameTextView.setTextColor(context.getResources().getColor(R.color.blue_base));
      holder.bottomLineTextView.setVisibility(View.VISIBLE);
    } else {
      // INVISIBLE rather than GONE keeps the underline's space, so the labels do not shift when
      // the selection changes.
      holder.bottomLineTextView.setVisibility(View.INVISIBLE);
      holder.classNameTextView.setTextColor(context.getResources().getColor(R.color.text_color_primary));
    }
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_time_range, parent, false);
    ViewGroup.LayoutParams params = view.getLayoutParams();
    // Up to five items share the screen width equally; with more, each item still takes one fifth.
    // On a 1080-pixel screen, 3 items get 360 pixels each and 8 items get 216 each.
    if (getItemCount() > 5) {
      params.width = getScreenWidth() / 5;
    } else {
      params.width = getScreenWidth() / getItemCount();
    }
    view.setLayoutParams(params);
    return new ViewHolder(view, onCheckedItemClicker);
  }

  @Override
  public int getItemCount() {
    return timeRangeList.size();
  }

  /**
   * Only stores the index. The caller must refresh the adapter for the new highlight to be drawn.
   */
  public void setNewCheckedIndex(int index) {
    this.newCheckedIndex = index;
  }

  /**
   * An inner class rather than a static one, so that onClick can write the adapter's
   * newCheckedIndex and call its getItemCount.
   */
  class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    @Bind(R.id.tv_class_name)
    TextView classNameTextView;
    @Bind(R.id.tv_class_bottom_line)
    TextView bottomLineTextView;
    @Bind(R.id.layout_class_banner)
    RelativeLayout classBannerLayout;
    private OnCheckedItemClicker onCheckedItemClicker;

    public ViewHolder(View itemView, OnCheckedItemClicker onCheckedItemClicker) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      itemView.setOnClickListener(this);
      this.onCheckedItemClicker = onCheckedItemClicker;
    }

    @Override
    public void onClick(View v) {
      if (onCheckedItemClicker != null) {
        // Clicks are ignored when the holder has no adapter position, for example after its item
        // was removed.
        if (getAdapterPosition() != RecyclerView.NO_POSITION) {
          // The index is stored before the callback runs, so the callback already sees the new
          // selection.
          newCheckedIndex = getAdapterPosition();
          onCheckedItemClicker.onItemChecked(v, getAdapterPosition(), getItemCount());
        }
      }
    }
  }

  /**
   * Reads the full width, in pixels, of the window manager's default display.
   */
  private int getScreenWidth() {
    DisplayMetrics displayMetrics = new DisplayMetrics();
    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    windowManager.getDefaultDisplay().getMetrics(displayMetrics);
    return displayMetrics.widthPixels;
  }

  public interface OnCheckedItemClicker {
    void onItemChecked(View v, int position, int itemCount);
  }
}
