/*
 * Shows a teacher's classes in a list whose rows are swipeable SlidingButtonView items with a
 * delete area. Row, delete and pigeonhole taps are passed on to an IonSlidingViewClickListener set
 * through setClickLister. getView inflates and sizes each new row, fills it from the TeacherClass
 * at that position and attaches click handlers. The adapter registers itself as each row's sliding
 * listener: onMenuIsOpen records the row with an open menu in mMenu, and onDownOrMove closes it
 * when another row is touched. setClickLister must be called before any tap, because the handlers
 * call the listener without a null check.
 */
package com.xh.writechineseteacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.xh.widget.RedTipTextView;
import com.xh.writechineseteacher.R;
import com.xh.writechineseteacher.model.db.parsebean.bean.TeacherClass;
import com.xh.writechineseteacher.util.ScreenUtil;
import com.xh.writechineseteacher.util.SlidingButtonView;

import java.util.List;

/**
 * 我的班级列表适配器
 */
public class MyClassAdapter extends BaseAdapter implements SlidingButtonView.IonSlidingButtonListener {

    /**
     * Kept by reference, not copied; getCount and getView read it directly.
     */
    private List<TeacherClass> teacherClassList;

    /**
     * The row whose slide menu is open, or null when none is; menuIsOpen only tests this for null.
     */
    private SlidingButtonView mMenu = null;

    private Context mContext;

    private IonSlidingViewClickListener mIonSlidingViewClickListener;

    public MyClassAdapter(Context context, List<TeacherClass> classList) {
        teacherClassList = classList;
        mContext = context;

    }

    /**
     * A null argument is ignored, so any listener set earlier stays in place.
     */
    public void setClickLister(IonSlidingViewClickListener iDeleteBtnClickListener) {
        if (iDeleteBtnClickListener != null) {
            mIonSlidingViewClickListener = iDeleteBtnClickListener;
        }

    }

    @Override
    public int getCount() {
        return teacherClassList.size();
    }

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
        // New rows are set up here only once. Recycled rows take their holder from the tag and
        // skip the sizing below.
        if (convertView == null) {
            // The cast requires the root of the row layout to be a SlidingButtonView.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_my_class, parent, false);
            ((SlidingButtonView) convertView).setSlidingButtonListener(this);

            final RelativeLayout leftLayout = (RelativeLayout) convertView.findViewById(R.id.layout_left);
            RelativeLayout.LayoutParams leftParam = (RelativeLayout.LayoutParams) leftLayout
                    .getLayoutParams();
            // Widens the left content part to the full screen width from ScreenUtil, whatever
            // width the layout gave it.
            leftParam.width = ScreenUtil.getInstance(mContext)
                    .getWidth();
            leftLayout.setLayoutParams(leftParam);

            final TextView deleteTextView = (TextView) convertView.findViewById(R.id.tv_delete);
            // Row height is known only after layout, so the delete text's height is matched to the
            // left part once a layout pass has finished.
            leftLayout.getViewTreeObserver()
                      .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                          @Override
                          public void onGlobalLayout() {
                              // The listener removes itself first, so the resize runs once per
                              // row. removeGlobalOnLayoutListener is the older name of
                              // removeOnGlobalLayoutListener.
                              leftLayout.getViewTreeObserver()
                                        .removeGlobalOnLayoutListener(this);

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

        // Classes with isClazz true get the prefix and hide the delete area; all others show it.
        // Both branches set visibility because a recycled row may come from the other kind.
        if (teacherClassList.get(position)
                            .isClazz()) {
            holder.classNameTextView.setText("(行政班)" + teacherClassList.get(position)
                                                                       .getsClassName());
            holder.layoutDelete.setVisibility(View.GONE);
        } else {
            holder.classNameTextView.setText(teacherClassList.get(position)
                                                             .getsClassName());
            holder.layoutDelete.setVisibility(View.VISIBLE);
        }
        // The student count gets a suffix, so for example iNum 35 shows as 35人.
        holder.stuNumTextView.setText(teacherClassList.get(position)
                                                      .getiNum() + "人");

        // Listeners are set again on every bind, so each one captures the current position and not
        // the position the recycled row was first built for.
        holder.pigeonholeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIonSlidingViewClickListener.onPigeonholeClick(v, position);
            }
        });
        // While any row's menu is open, a tap only closes that menu and is not reported as an item
        // click.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuIsOpen()) {
                    closeMenu();
                } else {
                    mIonSlidingViewClickListener.onItemClick(v, position);
                }
            }
        });
        // Long presses are always consumed. They close an open menu and do nothing else.
        holder.rootLayout.setOnLongClickListener(new View.OnLongClickListener() {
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
                mIonSlidingViewClickListener.onDeleteBtnClick(v, position);
            }
        });

        return convertView;
    }

    @Override
    public void onMenuIsOpen(View view) {
        mMenu = (SlidingButtonView) view;
    }

    /**
     * mMenu is dereferenced, so callers check menuIsOpen first. Clearing it afterwards marks that
     * no menu is open.
     */
    public void closeMenu() {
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
    public void onDownOrMove(SlidingButtonView slidingButtonView) {
        if (menuIsOpen()) {
            if (mMenu != slidingButtonView) {
                closeMenu();
            }
        }
    }

    /**
     * Receives the tapped view and its list position for item, delete and pigeonhole taps.
     */
    public interface IonSlidingViewClickListener {

        void onItemClick(View view, int position);

        void onDeleteBtnClick(View view, int position);

        void onPigeonholeClick(View view, int position);
    }

    /**
     * ButterKnife ViewHolder
     */
    static class ViewHolder {
        @Bind(R.id.layout_left)
        RelativeLayout leftLayout;
        @Bind(R.id.layout_delete)
        RelativeLayout layoutDelete;
        @Bind(R.id.tv_class_name)
        TextView classNameTextView;
        @Bind(R.id.tv_student_num)
        RedTipTextView stuNumTextView;
        @Bind(R.id.tv_pigeonhole)
        TextView pigeonholeTextView;
        @Bind(R.id.tv_delete)
        TextView deleteTextView;
        @Bind(R.id.relative_layout_root)
        RelativeLayout rootLayout;

        /**
         * Fills the Bind-annotated fields from the row view. getView stores the holder as the
         * row's tag so recycled rows reuse it.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
