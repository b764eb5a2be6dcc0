/*
 * Lists requests to join classes in a ListView, one row per ScheduleEntity, where each row is a
 * SlidingButtonView that can slide sideways to show a delete button. The adapter registers itself
 * as the sliding listener of every row it inflates, so rows report an opened menu through
 * onMenuIsOpen and touches through onDownOrMove. mMenu holds the one open row and is cleared by
 * closeMenu. Clicks on a row's state button or delete button first close any open menu and then
 * go, with the row position, to the listener given to setDeleteLister.
 */
package com.xh.writechineseteacher.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.xh.writechineseteacher.R;
import com.xh.writechineseteacher.model.db.parsebean.bean.ScheduleEntity;
import com.xh.writechineseteacher.util.ScreenUtil;
import com.xh.writechineseteacher.util.SlidingButtonView;

import java.util.List;

/**
 * 加入班级/申请加入班级 Adapter
 */
public class ScheduleAdapter extends BaseAdapter implements SlidingButtonView.IonSlidingButtonListener {

    /**
     * Caches a row's views so a recycled row is not searched again; ButterKnife.bind in the
     * constructor fills the fields.
     */
    static class ViewHolder {
        //排名
        @Bind(R.id.tv_position)
        TextView positionTextView;
        //学生姓名
        @Bind(R.id.tv_student_name)
        TextView studentNameTextView;
        //班级名称
        @Bind(R.id.tv_class_name)
        TextView classNameTextView;
        //状态
        @Bind(R.id.tv_state)
        TextView stateTextView;
        //左边布局
        @Bind(R.id.layout_left)
        RelativeLayout leftLayout;
        //删除
        @Bind(R.id.tv_delete)
        TextView deleteTextView;
        //根布局
        @Bind(R.id.relative_layout_root)
        RelativeLayout rootLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private Context mContext;
    private List<ScheduleEntity> scheduleList;

    public ScheduleAdapter(Context context, List<ScheduleEntity> scheduleList) {
        this.scheduleList = scheduleList;
        mContext = context;
    }

    /**
     * Shuts any slid-open row before the list is swapped, so no row stays open across the data
     * change, then asks the list to redraw.
     */
    public void notifyData(List<ScheduleEntity> scheduleList) {
        if (menuIsOpen()) {
            closeMenu();
        }
        this.scheduleList = scheduleList;
        notifyDataSetChanged();
    }

    @Override
    public void onMenuIsOpen(View view) {
        mMenu = (SlidingButtonView) view;
    }


    /**
     * The row whose menu is open now, or null; only one row is tracked at a time.
     */
    private SlidingButtonView mMenu = null;
    private IonSlidingViewClickListener mIonSlidingViewClickListener;

    /**
     * A null argument is ignored, so an earlier listener stays in place.
     */
    public void setDeleteLister(IonSlidingViewClickListener iDeleteBtnClickListener) {
        if (iDeleteBtnClickListener != null) {
            this.mIonSlidingViewClickListener = iDeleteBtnClickListener;
        }
    }

    /**
     * Receives the clicked view and the row's list position, one method for the state button and
     * one for the delete button.
     */
    public interface IonSlidingViewClickListener {
        void onStateClick(View view, int position);

        void onDeleteBtnClick(View view, int position);
    }

    /**
     * Called when a row is touched; if a different row's menu is open it is closed, while touching
     * the open row itself leaves it as it is.
     */
    @Override
    public void onDownOrMove(SlidingButtonView slidingButtonView) {
        if (menuIsOpen()) {
            if (mMenu != slidingButtonView) {
                closeMenu();
            }
        }
    }

    /**
     * 关闭Menu
     */
    public void closeMenu() {
        // Assumes mMenu is non-null; every caller in this class checks menuIsOpen first.
        mMenu.closeMenu();
        mMenu = null;
    }

    public Boolean menuIsOpen() {
        if (mMenu != null) {
            return true;
        }
        return false;
    }

    @Override
    public int getCount() {
        return scheduleList.size();
    }

    /**
     * Rows read scheduleList directly by position, so getItem returns null and getItemId returns 0
     * for every row.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Only a freshly inflated row needs this set-up; the listener registration, width and
        // height rule stay with the view when it is recycled.
        if (convertView == null) {
            // The layout's root is cast to SlidingButtonView, so item_lv_schedule must have one at
            // its root.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_schedule, parent, false);
            ((SlidingButtonView) convertView).setSlidingButtonListener(ScheduleAdapter.this);
            //设置左边布局的宽度为屏幕宽度
            final RelativeLayout leftLayout = (RelativeLayout) convertView.findViewById(R.id.layout_left);
            RelativeLayout.LayoutParams leftParam = (RelativeLayout.LayoutParams) leftLayout.getLayoutParams();
            // Making the left part as wide as the screen pushes the delete button past the right
            // edge, where it shows only once the row slides.
            leftParam.width = ScreenUtil.getInstance(mContext).getWidth();
            leftLayout.setLayoutParams(leftParam);
            final TextView deleteTextView = (TextView) convertView.findViewById(R.id.tv_delete);

            // The left part's height is known only after layout, so the listener waits for the
            // first layout pass, removes itself so it runs once, and then gives the delete button
            // the same height.
            leftLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    leftLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    //设置删除按钮的高度和左边布局一样高
                    ViewGroup.LayoutParams deleteParam = deleteTextView.getLayoutParams();
                    deleteParam.height = leftLayout.getHeight();
                    deleteTextView.setLayoutParams(deleteParam);
                }
            });

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Positions are shown from 1: position 0 displays "1".
        holder.positionTextView.setText(String.valueOf(position + 1));
        holder.studentNameTextView.setText(scheduleList.get(position).getSStuName());
        holder.classNameTextView.setText("申请加入“" + scheduleList.get(position).getSClassName() + "”");
        // State 2 shows the request as approved and state 1 as waiting with a clickable pass
        // button; any other value, such as 0 or 3, is shown as refused.
        int stateFlag = scheduleList.get(position).getIDoState();
        if (stateFlag == 2) {
            holder.stateTextView.setText("已通过");
            holder.classNameTextView.setTextColor(Color.parseColor("#999999"));
            holder.stateTextView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.stateTextView.setTextColor(mContext.getResources().getColor(R.color.text_color_primary));
            // A do-nothing listener replaces the one a recycled row may still carry from state 1,
            // so an approved row cannot call onStateClick.
            holder.stateTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else if (stateFlag == 1) {
            holder.stateTextView.setText("通过");
            holder.classNameTextView.setTextColor(Color.parseColor("#666666"));
            holder.stateTextView.setBackgroundResource(R.drawable.shape_blue_solid_10dp_corner);
            holder.stateTextView.setTextColor(mContext.getResources().getColor(R.color.white));
            // The listener from setDeleteLister is called here without a null check, so it must be
            // set before a pass or delete click.
            holder.stateTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //菜单打开时先关闭菜单
                    if (menuIsOpen()) {
                        closeMenu();
                    }
                    // 加入班级
                    mIonSlidingViewClickListener.onStateClick(v, position);
                }
            });
        } else {
            holder.stateTextView.setText("已拒绝");
            holder.classNameTextView.setTextColor(mContext.getResources().getColor(R.color.text_color_tertiary));
            holder.stateTextView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.stateTextView.setTextColor(mContext.getResources().getColor(R.color.text_color_primary));
            holder.stateTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        //根布局单击事件
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //菜单打开时先关闭菜单
                if (menuIsOpen()) {
                    closeMenu();
                }
            }
        });

        //根布局长按事件
        holder.rootLayout.setOnLongClickListener(new View.OnLongClickListener() {
            // Returning true consumes the long press, so no further long-click handling runs for
            // the row.
            @Override
            public boolean onLongClick(View v) {
                if (menuIsOpen()) {
                    closeMenu();
                }
                return true;
            }
        });

        holder.deleteTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //菜单打开时先关闭菜单
                if (menuIsOpen()) {
                    closeMenu();
                }
                // position is the one captured when this getView call bound the row; each rebind
                // installs new listeners, so a recycled row reports its current position.
                mIonSlidingViewClickListener.onDeleteBtnClick(v, position);
            }
        });
        return convertView;
    }
}
