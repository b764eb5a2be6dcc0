/*
 * Shows the teacher's classes as a row of tabs and highlights one of them as checked. Each tab's
 * width is fixed when its holder is created, from the screen width and the number of classes, and
 * the checked position is kept in newCheckedIndex. A tap writes the tab's position into that field
 * through the inner holder and reports the position and item count to the OnCheckedItemClicker.
 * The colours only change when the list is bound again, which neither the click nor
 * setNewCheckedIndex triggers.
 */
package com.xh.writechineseteacher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.xh.writechineseteacher.R;
import com.xh.writechineseteacher.model.db.parsebean.bean.TeacherClass;

import java.util.List;

public class ClassTabAdapter extends RecyclerView.Adapter<ClassTabAdapter.ViewHolder> {

    private List<TeacherClass> studentClassList;
    private Context context;
    private OnCheckedItemClicker onCheckedItemClicker;
    /**
     * Position of the highlighted tab; it starts at 0, so the first class shows as checked until a
     * tap or setNewCheckedIndex changes it.
     */
    public int newCheckedIndex = 0;

    public ClassTabAdapter(Context context, List<TeacherClass> studentClassList, OnCheckedItemClicker onCheckedItemClicker) {
        this.studentClassList = studentClassList;
        this.context = context;
        this.onCheckedItemClicker = onCheckedItemClicker;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.classNameTextView.setText(studentClassList.get(position).getsClassName());
        // Both branches set the colour and the underline visibility because a recycled holder
        // keeps the styling of the position it showed before.
        if (position == newCheckedIndex) {
            holder.classNameTextView.setTextColor(context.getResources().getColor(R.color.blue_base));
            holder.bottomLineTextView.setVisibility(View.VISIBLE);
        } else {
            holder.bottomLineTextView.setVisibility(View.INVISIBLE);
            holder.classNameTextView.setTextColor(context.getResources().getColor(R.color.text_color_primary));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lv_class_banner, parent, false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Up to five tabs share the full screen width evenly, and with more than five each tab is
        // a fifth of it: on a 1080 px screen, three classes get 360 px each and eight classes get
        // 216 px each.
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
        return studentClassList.size();
    }

    public void setNewCheckedIndex(int newCheckedIndex) {
        this.newCheckedIndex = newCheckedIndex;
    }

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
            // NO_POSITION means the holder is no longer tied to an adapter item, so such taps are
            // ignored; with a null callback the checked index is not updated either.
            if (onCheckedItemClicker != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                // The holder is an inner class, so this writes the enclosing adapter's field.
                newCheckedIndex = getAdapterPosition();
                onCheckedItemClicker.onItemChecked(v, getAdapterPosition(), getItemCount());
            }
        }
    }

    public interface OnCheckedItemClicker {
        void onItemChecked(View v, int position, int itemCount);
    }

    /**
     * 获取屏幕宽度
     */
    private int getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        // Width in pixels of the default display, read through the window service of the context
        // given to the constructor.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(dm);
        return dm.widthPixels;
    }
}
