/*
 * Shows the teacher's books as RecyclerView rows, each with a cover, name, size, in-use badge and
 * one action button. onBindViewHolder picks the button label and colours from three inputs: the
 * shared application's current download id and progress, the book's state, and the stored in-use
 * book id. Clicks go to the ViewHolder, which sends cover taps to OnItemClicker.gotoDetail and
 * action taps to OnItemClicker.operate. When a download or update is accepted, the ViewHolder
 * switches the button to a downloading look itself. Callers swap the data with refresh or
 * itemChange.
 */
package com.xh.writechineseteacher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.xh.common.base.XHApplication;
import com.xh.common.util.Utils;
import com.xh.widget.CircleLoadingView;
import com.xh.writechineseteacher.AppConfig;
import com.xh.writechineseteacher.R;
import com.xh.writechineseteacher.model.db.parsebean.bean.Book;
import com.xh.writechineseteacher.util.CommonUtil;
import com.xh.writechineseteacher.util.VToast;

import java.util.List;

public class BookRackAdapter extends RecyclerView.Adapter<BookRackAdapter.ViewHolder> {
    private Context context;
    private List<Book> bookList;
    private OnItemClicker onItemClicker;
    public int newCheckedIndex = 0;
    private XHApplication app;

    public BookRackAdapter(Context context, List<Book> books, OnItemClicker onItemClicker) {
        bookList = books;
        this.context = context;
        this.onItemClicker = onItemClicker;
        app = XHApplication.getXHApplication();
    }


    //刷新
    public void refresh(List<Book> books) {
        bookList = books;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list but redraws only one row, so the caller must pass a list whose other
     * positions still hold the same books as before.
     */
    public void itemChange(List<Book> books, int position) {
        bookList = books;
        notifyItemChanged(position);
    }


    /**
     * Row holder; the bound view fields are not private because ButterKnife assigns them directly
     * from the binder class.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Bind(R.id.img_book_cover)
        ImageView bookCoverImageView;
        @Bind(R.id.img_book_used)
        public ImageView usedBookImageView;
        @Bind(R.id.tv_operate)
        public TextView operateTextView;
        @Bind(R.id.tv_book_name)
        TextView bookNameTextView;
        @Bind(R.id.tv_book_size)
        TextView bookSizeTextView;
        @Bind(R.id.loading)
        public CircleLoadingView loading;


        private OnItemClicker onCheckedItemClicker;

        public ViewHolder(View itemView, OnItemClicker onCheckedItemClicker) {
            super(itemView);
            // Binds the view fields before the listeners are attached below, since those fields
            // are null until this call.
            ButterKnife.bind(this, itemView);
            bookCoverImageView.setOnClickListener(this);
            operateTextView.setOnClickListener(this);
            this.onCheckedItemClicker = onCheckedItemClicker;
        }

        @Override
        public void onClick(View v) {
            // A tap is dropped whenever Utils.isFastDoubleClick returns true, for both the cover
            // and the action button.
            if (!Utils.isFastDoubleClick()) {
                if (v == bookCoverImageView) {
                    onCheckedItemClicker.gotoDetail(v, getAdapterPosition());
                } else {
                    // The action is chosen from the button's current label, which onBindViewHolder
                    // or this method set earlier.
                    String s = ((TextView) v).getText().toString();

                    // Rows labelled in use, downloading or unzipping take no action.
                    if ("已  用".equals(s) || "下载中".equals(s) || "解压中".equals(s)) {
                        return;
                    } else if ("使  用".equals(s) || !VToast.neterro()) {
                        boolean b = onCheckedItemClicker.operate(v, getAdapterPosition());
                        // When operate accepts a download or update, the row switches to the
                        // downloading look at once instead of waiting for a rebind; the progress
                        // view comes from the button tag that onBindViewHolder stores.
                        if (b && ("下  载".equals(s) || "更  新".equals(s))) {
                            Log.v("aaaa", "下载中");
                            ((TextView) v).setText("下载中");
                            CircleLoadingView tag = (CircleLoadingView) v.getTag();
                            if (tag != null) {
                                tag.setVisibility(View.VISIBLE);
                                tag.setPercent(0);
                            }
                            ((TextView) v).setTextColor(context.getResources().getColor(R.color.white));

                            ((TextView) v).setBackgroundResource(R.drawable.shape_grey_solid_10dp_corner);
                        }
                    }

                }

            }
        }
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Glide.with(context)
                .load(bookList.get(position).getsCoverUrl())
                .fitCenter()
                .placeholder(R.mipmap.ic_default_book_cover)
                .into(holder.bookCoverImageView);

        Book bk = bookList.get(position);
        // A book whose id matches the application's current download id shows the downloading
        // label and progress whatever its state, so a recycled row reflects a running download.
        if (bk.getiQBankId() == app.getDownBkId()) {
            holder.loading.setVisibility(View.VISIBLE);
            holder.operateTextView.setText("下载中");
            holder.operateTextView.setTextColor(context.getResources().getColor(R.color.white));

            holder.operateTextView.setBackgroundResource(R.drawable.shape_grey_solid_10dp_corner);
            holder.loading.setPercent(app.getDownNow());
        } else {
            holder.loading.setVisibility(View.GONE);
            // State 0 shows the download action, state 1 shows either in use or use, and states 2
            // and 3 show the update action.
            if (bookList.get(position).getState() == 0) {

                holder.operateTextView.setText("下  载");
                holder.operateTextView.setBackgroundResource(R.drawable.shape_blue_solid_10dp_corner);
                holder.operateTextView.setTextColor(context.getResources().getColor(R.color.white));
            } else if (bookList.get(position).getState() == 1) {
                // The cast unboxes the Integer fallback, which is 0 when no id is stored. Example:
                // stored id 12 and a state-1 book with id 12 gives the grey in-use label and the
                // badge.
                if (bookList.get(position).getiQBankId() == (int) AppConfig.get(AppConfig.USED_BOOK_ID, 0)) {
                    holder.usedBookImageView.setVisibility(View.VISIBLE);
                    holder.operateTextView.setText("已  用");

                    holder.operateTextView.setTextColor(context.getResources().getColor(R.color.white));
                    holder.operateTextView.setBackgroundResource(R.drawable.shape_grey_solid_10dp_corner);

                } else {

                    holder.usedBookImageView.setVisibility(View.GONE);
                    holder.operateTextView.setText("使  用");
                    holder.operateTextView.setBackgroundResource(R.drawable.shape_yellow_solid_10dp_corner);
                    holder.operateTextView.setTextColor(context.getResources().getColor(R.color.color_use));
                }
            } else if (bookList.get(position).getState() == 2 || bookList.get(position).getState() == 3) {
                holder.operateTextView.setText("更  新");
                holder.operateTextView.setTextColor(context.getResources().getColor(R.color.text_color_primary));
                holder.operateTextView.setBackgroundResource(R.drawable.shape_blue_stroke_grey_solid_10dp_corner);
                if (bookList.get(position).getiQBankId() == (int) AppConfig.get(AppConfig.USED_BOOK_ID, 0)) {
                    holder.usedBookImageView.setVisibility(View.VISIBLE);
                } else {
                    holder.usedBookImageView.setVisibility(View.GONE);
                }
            }
        }

        // Sets the in-use badge for every row after the branches above, so it also covers the
        // downloading case that those branches leave alone.
        if(bookList.get(position).getiQBankId() == (int) AppConfig.get(AppConfig.USED_BOOK_ID, 0)){
            holder.usedBookImageView.setVisibility(View.VISIBLE);
        }else{
            holder.usedBookImageView.setVisibility(View.GONE);
        }
        holder.bookNameTextView.setText(bookList.get(position).getsBookName());
        holder.bookSizeTextView.setText(CommonUtil.getBookSize(bookList.get(position).getiQBookSize()));
        // Links the button to its progress view so onClick can show that view without a holder
        // reference.
        holder.operateTextView.setTag(holder.loading);
    }


    @Override
    public BookRackAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lv_bookrack, parent, false);
        ImageView bookCoverView = (ImageView) view.findViewById(R.id.img_book_cover);
        LinearLayout bookInfoLayout = (LinearLayout) view.findViewById(R.id.layout_book_info);

        return new ViewHolder(view, onItemClicker);
    }

    @Override
    public int getItemCount() {
        // bookList must not be null, since its size is read directly.
        return bookList.size();
    }

    /**
     * operate returns whether the action was accepted; a true result for a download or update
     * makes the holder show the downloading state.
     */
    public interface OnItemClicker {
        boolean operate(View view, int position);

        void gotoDetail(View view, int position);

    }

    public void setNewCheckedIndex(int index) {
        newCheckedIndex = index;
    }

    /**
     * Reads the default display's width in pixels through the window service.
     */
    private int getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);

        return dm.widthPixels;
    }

}
