/*
 * Lists feedback entries in a RecyclerView, and each row shows an entry's content and its creation
 * time. The adapter hands its OnItemClicker to every holder it creates, and the holder keeps it in
 * a field of its own.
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
import com.xh.writechineseteacher.model.db.parsebean.bean.FeedBack;

import java.util.List;

public class FeedBackAdapter extends RecyclerView.Adapter<FeedBackAdapter.ViewHolder> {

    private List<FeedBack> feedBackList;
    private Context context;
    private OnItemClicker onItemClicker;
    public int newCheckedIndex = 0;

    public FeedBackAdapter(Context context, List<FeedBack> feedBacks, OnItemClicker onItemClicker) {
        this.feedBackList = feedBacks;
        this.context = context;
        this.onItemClicker = onItemClicker;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Reads the entry at the bound position for both texts, so changes in the shared list
        // appear on the next bind.
        holder.contentTextView.setText(feedBackList.get(position).getsContent());
        holder.timeTextView.setText(feedBackList.get(position).gettCreateTime());
    }

    @Override
    public FeedBackAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false the row takes the parent's layout params without being added to
        // it; RecyclerView attaches it later.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lv_feed_back, parent, false);
        return new ViewHolder(view, onItemClicker);
    }

    @Override
    public int getItemCount() {
        return feedBackList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.tv_content)
        TextView contentTextView;
        @Bind(R.id.tv_push_time)
        TextView timeTextView;

        private OnItemClicker onCheckedItemClicker;

        public ViewHolder(View itemView, OnItemClicker onCheckedItemClicker) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.onCheckedItemClicker = onCheckedItemClicker;
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Callback contract that carries the tapped view and its adapter position. It has one method
     * for an operation on the entry and one for opening its detail.
     */
    public interface OnItemClicker {
        void operate(View v, int position);

        void gotoDetail(View v, int position);
    }
}
