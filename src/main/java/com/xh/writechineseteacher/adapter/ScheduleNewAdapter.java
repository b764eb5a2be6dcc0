/*
 * Lists join-class requests through the swipe library's BaseSwipeAdapter, which calls generateView
 * to build a row and fillValues to show an entry in it. generateView wires the pass and delete
 * buttons once per row. fillValues tags both buttons with the row's current position, so the
 * handlers and the outside listeners can tell from the clicked view's tag which entry was hit.
 * Only requests in state 0 reach the pass listener; a delete click closes the row's swipe and then
 * reaches the delete listener.
 */
package com.xh.writechineseteacher.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.xh.writechineseteacher.R;
import com.xh.writechineseteacher.model.db.parsebean.bean.ScheduleEntity;
import com.xh.writechineseteacher.util.ScreenUtil;

import java.util.List;

/**
 * 加入班级/申请加入班级 Adapter
 */
public class ScheduleNewAdapter extends BaseSwipeAdapter {

    /**
     * Holds one row's views and sets up its swipe layout; the private setters attach listeners to
     * the pass button, the delete button and the swipe layout.
     */
    static class ViewHolder {
        private SwipeLayout swipeLayout;

        //排名
        private TextView positionTextView;
        //学生姓名
        private TextView studentNameTextView;
        //班级名称
        private TextView classNameTextView;
        //状态
        private TextView stateTextView;
        //删除
        private TextView deleteTextView;

        ViewHolder(View view, int swipeLayoutId) {
            swipeLayout = ButterKnife.findById(view, swipeLayoutId);
            positionTextView = ButterKnife.findById(view, R.id.tv_position);
            studentNameTextView = ButterKnife.findById(view, R.id.tv_student_name);
            classNameTextView = ButterKnife.findById(view, R.id.tv_class_name);
            stateTextView = ButterKnife.findById(view, R.id.tv_state);
            deleteTextView = ButterKnife.findById(view, R.id.tv_delete);
            // In PullOut mode the hidden view moves in together with the surface; the delete view
            // is attached to the left drag edge, and left-edge swiping is then switched off.
            swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
            swipeLayout.addDrag(SwipeLayout.DragEdge.Left, deleteTextView);
            swipeLayout.setLeftSwipeEnabled(false);
        }

        /**
         * 设置通过按钮响应事件
         */
        private void setPassBtnClickListener(View.OnClickListener onClickListener) {
            stateTextView.setOnClickListener(onClickListener);
        }

        /**
         * 设置删除按钮响应事件
         */
        private void setOnDeleteClickListener(View.OnClickListener onDeleteClickListener) {
            deleteTextView.setOnClickListener(onDeleteClickListener);
        }

        /**
         * 设置滑动布局触摸响应事件
         */
        private void setOnSwipeTouchListener(View.OnTouchListener onTouchListener) {
            swipeLayout.setOnTouchListener(onTouchListener);
        }
    }

    private Context context;
    private LayoutInflater layoutInflater;
    private View.OnClickListener onPassClickListener;//通过点击响应
    private View.OnClickListener onDeleteClickListener;//删除点击响应
    private float lastSwipeX;
    /**
     * Null when the one-argument constructor is used, until setDatas or notifyData supplies a
     * list; getCount and getItem treat null as empty.
     */
    private List<ScheduleEntity> scheduleList;

    /**
     * Both setters return the adapter so they can be chained; a listener left null is simply
     * skipped on click.
     */
    public ScheduleNewAdapter setOnPassClickListener(View.OnClickListener onPassClickListener) {
        this.onPassClickListener = onPassClickListener;
        return this;
    }

    public ScheduleNewAdapter setOnDeleteClickListener(View.OnClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
        return this;
    }

    public ScheduleNewAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    public ScheduleNewAdapter(Context context, List<ScheduleEntity> scheduleList) {
        this.context = context;
        this.scheduleList = scheduleList;
        this.layoutInflater = LayoutInflater.from(context);
    }


    /**
     * Unlike notifyData, this does not redraw; notifyDataSetChanged must follow for the new list
     * to appear.
     */
    public void setDatas(List<ScheduleEntity> scheduleList) {
        this.scheduleList = scheduleList;
        lastSwipeX = 0;
    }

    public void notifyData(List<ScheduleEntity> scheduleList) {
        this.scheduleList = scheduleList;
        lastSwipeX = 0;
        notifyDataSetChanged();
    }

    public void closeDeleteView() {
    }

    /**
     * Every row uses the same swipe layout id, whatever the position.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.item_schedule_swipe;
    }

    @Override
    public View generateView(final int position, ViewGroup parent) {
        // Called when a new row view is needed, so the listeners set here stay with that view for
        // every entry it later shows.
        View view = layoutInflater.inflate(R.layout.item_lv_schedule_new, null);
        final ViewHolder viewHolder = new ViewHolder(view, getSwipeLayoutResourceId(position));
        viewHolder.swipeLayout.close();
        // The handler reads the state from the list on each click, so it follows whatever entry
        // the row shows then: state 1 and values other than 0 do nothing, and 0 calls the pass
        // listener with the tagged view.
        viewHolder.setPassBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry this row shows now, from the position fillValues tags it with.
                int stateFlag = scheduleList.get((Integer) v.getTag()).getIDoState();
                //申请状态
                if (stateFlag == 1) {
                    // 已通过

                } else {
                    // 加入班级
                    if (stateFlag == 0) {
                        if (onPassClickListener != null) {
                            onPassClickListener.onClick(v);
                        }
                    } else {
                        // 已拒绝
                    }

                }
            }
        });
        viewHolder.setOnDeleteClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The swipe is closed before the delete listener runs, so the row is already shut
                // if that listener removes the entry.
                viewHolder.swipeLayout.close();
                if (onDeleteClickListener != null) {
                    onDeleteClickListener.onClick(v);
                }
            }
        });
        // With click-to-close on, tapping the surface of an opened row closes it.
        viewHolder.swipeLayout.setClickToClose(true);
        view.setTag(viewHolder);
        return view;
    }

    @Override
    public void fillValues(int position, View convertView) {
        // The holder is the tag stored on the view in generateView.
        final ViewHolder holder = (ViewHolder) convertView.getTag();
        //设置左边布局的宽度为屏幕宽度
        final RelativeLayout leftLayout = (RelativeLayout) convertView.findViewById(R.id.layout_left);
        RelativeLayout.LayoutParams leftParam = (RelativeLayout.LayoutParams) leftLayout.getLayoutParams();
        // A screen-wide left part keeps the delete view outside the visible row until it is swiped
        // in.
        leftParam.width = ScreenUtil.getInstance(context).getWidth();
        leftLayout.setLayoutParams(leftParam);


        // A new one-shot listener is added on every fill; after the next layout it removes itself
        // and copies the left part's measured height to the delete view.
        leftLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                leftLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                //设置删除按钮的高度和左边布局一样高
                ViewGroup.LayoutParams deleteParam = holder.deleteTextView.getLayoutParams();
                deleteParam.height = leftLayout.getHeight();
                holder.deleteTextView.setLayoutParams(deleteParam);
            }
        });

        final ScheduleEntity schedule = scheduleList.get(position);

        holder.positionTextView.setText(String.valueOf(position + 1));
        holder.studentNameTextView.setText(schedule.getSStuName());
        holder.classNameTextView.setText("申请加入“" + schedule.getSClassName() + "”");
        int stateFlag = schedule.getIDoState();
        // These tags are how the pass handler and both outside listeners learn the position; the
        // third row, for example, carries tag 2 and shows "3".
        holder.stateTextView.setTag(position);
        holder.deleteTextView.setTag(position);
        // Here state 1 means approved, 0 waiting with a pass button, and any other value refused;
        // this only sets the look, as clicks are sorted out in the handler from generateView.
        if (stateFlag == 1) {
            holder.stateTextView.setText("已通过");
            holder.classNameTextView.setTextColor(Color.parseColor("#999999"));
            holder.stateTextView.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.stateTextView.setTextColor(context.getResources().getColor(R.color.text_color_primary));
        } else if (stateFlag == 0) {
            holder.stateTextView.setText("通过");
            holder.classNameTextView.setTextColor(Color.parseColor("#666666"));
            holder.stateTextView.setBackgroundResource(R.drawable.shape_blue_solid_10dp_corner);
            holder.stateTextView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.stateTextView.setText("已拒绝");
            holder.classNameTextView.setTextColor(context.getResources().getColor(R.color.text_color_tertiary));
            holder.stateTextView.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.stateTextView.setTextColor(context.getResources().getColor(R.color.text_color_primary));
        }
    }

    @Override
    public int getCount() {
        return scheduleList != null ? scheduleList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return scheduleList != null ? scheduleList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }
}
