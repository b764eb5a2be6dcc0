/*
 * Drives a RecyclerView of homework rows, each with a delete menu that appears when the row
 * slides. onBindViewHolder fills each row with its mode, finished and total counts, creation date
 * and weekday, a countdown or a deadline date, class names, and the book name with its unit names.
 * Unit names come from the lookup table that setBookNameArray hands in, so it must be set before
 * rows bind. Open menus are tracked in mMenu: SlidingButtonView reports an opened menu through
 * onMenuIsOpen, and a press on another row, a tap, a long press or setBookList closes it again.
 */
package com.xh.writechineseteacher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.xh.common.util.Utils;
import com.xh.common.util.date.DateTimeUtil;
import com.xh.widget.time.CountdownView;
import com.xh.writechineseteacher.R;
import com.xh.writechineseteacher.model.db.parsebean.bean.Book;
import com.xh.writechineseteacher.model.db.parsebean.bean.HomeWork;
import com.xh.writechineseteacher.model.db.parsebean.bean.TeacherClass;
import com.xh.writechineseteacher.util.NumberUtil;
import com.xh.writechineseteacher.util.ScreenUtil;
import com.xh.writechineseteacher.util.SlidingButtonView;
import com.xh.xhcore.common.util.XHLog;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class SlidingRecyclerViewAdapter extends RecyclerView.Adapter<SlidingRecyclerViewAdapter.ViewHolder> implements SlidingButtonView.IonSlidingButtonListener {
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private IonSlidingViewClickListener mIonSlidingViewClickListener;
    /**
     * The row whose delete menu is open, or null when none is; menuIsOpen tests nothing but this
     * field.
     */
    private SlidingButtonView mMenu = null;
    private List<HomeWork.WorkBean> workBeanList;
    private List<Book> bookList;
    /**
     * Outer key is a book id, inner key an id drawn from the work's quest structures, and the
     * value is the name shown in parentheses after the book name.
     */
    private SparseArray<SparseArray<String>> bookNameArray;

    public interface IonSlidingViewClickListener {
        void onItemClick(View view, int position);

        void onDeleteBtnClick(View view, int position);

        void onLongItemClick(View view, int position);
    }

    /**
     * Keeps a reference to the caller's list; getItemCount and binding read it directly.
     */
    public SlidingRecyclerViewAdapter(Context context, List<HomeWork.WorkBean> workBeanList) {
        this.workBeanList = workBeanList;
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * A null argument leaves any earlier listener in place; the row click handlers call the
     * listener without a null check, so it must be set before a row is tapped.
     */
    public void setDeleteLister(IonSlidingViewClickListener iDeleteBtnClickListener) {
        if (iDeleteBtnClickListener != null) {
            this.mIonSlidingViewClickListener = iDeleteBtnClickListener;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_home_work, parent, false);
        ((SlidingButtonView) view).setSlidingButtonListener(this);
        final RelativeLayout leftLayout = (RelativeLayout) view.findViewById(R.id.layout_left);
        final RelativeLayout.LayoutParams leftParam = (RelativeLayout.LayoutParams) leftLayout.getLayoutParams();
        // The left content gets ScreenUtil's width, so the delete view sits beyond that width
        // until the row slides.
        leftParam.width = ScreenUtil.getInstance(mContext).getWidth();
        leftLayout.setLayoutParams(leftParam);
        final TextView deleteTextView = (TextView) view.findViewById(R.id.tv_delete);
        //设置删除按钮高度与item同高
        ViewTreeObserver vto = leftLayout.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The height is known only after layout, so this waits for one layout pass and
                // then unregisters, making the resize run once per created holder.
                leftLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                ViewGroup.LayoutParams deleteParam = deleteTextView.getLayoutParams();
                deleteParam.height = leftLayout.getHeight();
                deleteTextView.setLayoutParams(deleteParam);
            }
        });
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final HomeWork.WorkBean workBean = workBeanList.get(position);
        if (null != workBean) {
            // Type 1 hides the level; any other type shows it. For a level of 3 the text is "熟练值
            // 3", and the span runs from the space at index 3 to length 5, which colours the
            // number orange.
            if (workBean.getIType() == 1) {
                holder.workModeTextView.setText("测试");
                holder.level.setVisibility(View.INVISIBLE);
            } else {
                holder.workModeTextView.setText("个性练习");
                holder.level.setVisibility(View.VISIBLE);
                String tmpStr = String.format(Locale.getDefault(), "熟练值 %d", workBean.getiLevel());
                holder.level.setText(Utils.getSpannableStringBuilder(mContext, tmpStr, true, R.color.orange, false, tmpStr.indexOf(" "), tmpStr.length()));
            }
            // The end and create times are seconds; the long literal 1000L keeps the millisecond
            // product from overflowing int.
            final long time = workBean.getIEndTime() * 1000L;
            long now = System.currentTimeMillis();
            holder.pushedNumTextView.setText(String.valueOf(workBean.getDoinfo().getFinish()));
            holder.tv_all.setText(String.valueOf(workBean.getDoinfo().getAll()));
            holder.date.setText(DateTimeUtil.timeMillisToString(workBean.getICreateTime() * 1000L, "MM-dd") + "  " + DateTimeUtil.getWeek(workBean.getICreateTime() * 1000L).getCn_s());
            // A positive gap means the deadline is still ahead and a countdown shows; zero or
            // negative shows the deadline date instead.
            long timeGap = time - now;
            if (timeGap > 0) {
                holder.pushedNumTextView.setTextColor(Utils.getColor(mContext, R.color.blue_base));
                holder.lineLeft.setBackgroundColor(Utils.getColor(mContext, R.color.blue_base));
                holder.tag.setText("剩余时间");
                holder.time.setVisibility(View.VISIBLE);
                holder.state.setVisibility(View.GONE);
                holder.time.start(position, time);
                // When the countdown ends, the row switches to the expired look of the else branch
                // below, but always with the triangle_line bar colour.
                holder.time.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        cv.setVisibility(View.GONE);
                        holder.pushedNumTextView.setTextColor(Utils.getColor(mContext, R.color.text_color_tertiary));
                        holder.lineLeft.setBackgroundColor(Utils.getColor(mContext, R.color.triangle_line));
                        holder.tag.setText("上交截止");
                        holder.time.setVisibility(View.GONE);
                        holder.state.setVisibility(View.VISIBLE);
                        holder.state.setText(DateTimeUtil.timeMillisToString(time, "MM-dd"));
                    }
                });
            } else {
                holder.pushedNumTextView.setTextColor(Utils.getColor(mContext, R.color.text_color_tertiary));
                holder.tag.setText("上交截止");
                holder.time.setVisibility(View.GONE);
                holder.state.setVisibility(View.VISIBLE);
                holder.state.setText(DateTimeUtil.timeMillisToString(time, "MM-dd"));
                // 截止超过7天
                if (Math.abs(timeGap) > 604800000L) {
                    holder.lineLeft.setBackgroundColor(Utils.getColor(mContext, R.color.gray_light));
                } else {
                    holder.lineLeft.setBackgroundColor(Utils.getColor(mContext, R.color.triangle_line));
                }
            }
            String classes = getClasses(workBean.getAClassId());
            holder.classesTextView.setText(classes);
            String bookNameStr = getBookNameById(workBean.getIBookId());
            String unitNameStr = getArrangeUnit(workBean.getIBookId(), workBean.getIsWholeBook(), workBean.getQuestStructList());
            // With units, the book view ends in an open full-width parenthesis and the tv view
            // supplies the closing one. Book "语文" with units "一,二" shows "语文（一,二" followed by "）".
            if (TextUtils.isEmpty(unitNameStr)) {
                holder.bookNameTextView.setText(bookNameStr);
                holder.tv.setText("");
            } else {
                holder.bookNameTextView.setText(String.format(Locale.getDefault(), "%s（%s", bookNameStr, unitNameStr));
                holder.tv.setText("）");
            }
            holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //如果菜单处于打开状态，先关闭菜单
                    if (menuIsOpen()) {
                        closeMenu();
                    } else {
                        // The position is read when the tap happens, not taken from the bound
                        // position, so it follows later inserts or removals.
                        mIonSlidingViewClickListener.onItemClick(v, holder.getAdapterPosition());
                    }
                }
            });
            holder.rootLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    //如果菜单处于打开状态，先关闭菜单
                    if (menuIsOpen()) {
                        closeMenu();
                    } else {
                        mIonSlidingViewClickListener.onLongItemClick(v, holder.getLayoutPosition());
                    }
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
            holder.deleteTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //如果菜单处于打开状态，先关闭菜单
                    if (menuIsOpen()) {
                        closeMenu();
                    }
                    // Unlike the row taps, the delete callback fires even when an open menu was
                    // just closed.
                    mIonSlidingViewClickListener.onDeleteBtnClick(v, holder.getLayoutPosition());
                }
            });
        }
    }

    /**
     * The fields are filled by ButterKnife.bind through the holder's view binder; each type must
     * match its view in item_rv_home_work.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_work_mode)
        TextView workModeTextView;
        @Bind(R.id.tv_pushed_num)
        TextView pushedNumTextView;
        @Bind(R.id.tv_classes)
        TextView classesTextView;
        @Bind(R.id.tv_book_name)
        TextView bookNameTextView;
        @Bind(R.id.tv)
        TextView tv;
        @Bind(R.id.tv_delete)
        TextView deleteTextView;
        @Bind(R.id.linearlayout_root)
        RelativeLayout rootLayout;
        @Bind(R.id.layout_left)
        RelativeLayout leftLayout;
        @Bind(R.id.tv_all)
        TextView tv_all;
        @Bind(R.id.date)
        TextView date;
        @Bind(R.id.tag)
        TextView tag;
        @Bind(R.id.time)
        CountdownView time;
        @Bind(R.id.state)
        TextView state;
        @Bind(R.id.tv_level)
        TextView level;
        @Bind(R.id.tv_line_left)
        TextView lineLeft;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setBookList(List<Book> bookList) {
        // An open menu is closed before the book list is replaced.
        if (menuIsOpen()) {
            closeMenu();
        }
        this.bookList = bookList;
    }

    public void setBookNameArray(SparseArray<SparseArray<String>> bookNameArray) {
        this.bookNameArray = bookNameArray;
    }

    /**
     * Joins class names with commas and no spaces; names A and B give "A,B", and a null or empty
     * list gives "".
     */
    private String getClasses(List<TeacherClass> classIdBeanList) {
        String classes = "";
        if (null != classIdBeanList) {
            for (int i = 0; i < classIdBeanList.size(); i++) {
                if (i == 0) {
                    classes += classIdBeanList.get(i).getsClassName();
                } else {
                    classes += "," + classIdBeanList.get(i).getsClassName();
                }
            }
        }
        return classes;
    }

    /**
     * Linear scan that returns the name of the first book whose iQBankId equals bookId; a null
     * list, an empty list or no match gives "".
     */
    private String getBookNameById(int bookId) {
        if (null != bookList && bookList.size() != 0) {
            Iterator<Book> iterator = bookList.iterator();
            while (iterator.hasNext()) {
                Book book = iterator.next();
                if (book.getiQBankId() == bookId) {
                    return book.getsBookName();
                }
            }
            return "";
        } else {
            return "";
        }
    }

    /**
     * Whole-book works list every unit name of the book in key order. Otherwise ids are gathered
     * from each struct, getS() when getAll() is 0 and getU() otherwise, then split on commas. So
     * {all 0, s "3,5"} and {all 1, u 7} give ids 3, 5 and 7, and the names of those found are
     * joined. Ids with no name are skipped.
     */
    private String getArrangeUnit(int bookId, int isWholeBook, List<HomeWork.WorkBean.QuestStruct> questStructList) {
        String arrangeUnitStr = "";
        SparseArray<String> nameArray = bookNameArray.get(bookId);
        if (bookNameArray.size() == 0) {
            return "";
        } else if (nameArray == null) {
            return "";
        } else if (isWholeBook == 1) {
            for (int i = 0; i < nameArray.size(); i++) {
                arrangeUnitStr += nameArray.get(nameArray.keyAt(i)) + ",";
            }
            // Drops the comma left after the last name.
            arrangeUnitStr = arrangeUnitStr.substring(0, arrangeUnitStr.length() - 1);
        } else {
            if (Utils.isListEmpty(questStructList)) {
                return "";
            }
            String idsStr = "";
            for (HomeWork.WorkBean.QuestStruct questStruct : questStructList) {
                if (questStruct.getAll() == 0) {
                    idsStr += questStruct.getS() + ",";
                } else {
                    idsStr += String.valueOf(questStruct.getU()) + ",";
                }
            }
            if (TextUtils.isEmpty(idsStr)) {
                return "";
            }
            // Trims the trailing comma before splitting, so the split yields no empty final id.
            idsStr = idsStr.substring(0, idsStr.length() - 1);
            for (String idStr : idsStr.split(",")) {
                int id = NumberUtil.toInt(idStr);
                if (!TextUtils.isEmpty(nameArray.get(id))) {
                    arrangeUnitStr += nameArray.get(id) + ",";
                }
            }
            if (TextUtils.isEmpty(arrangeUnitStr)) {
                return "";
            }
            // Drops the comma left after the last found name; the empty check above guarantees
            // there is one to drop.
            arrangeUnitStr = arrangeUnitStr.substring(0, arrangeUnitStr.length() - 1);
        }
        return arrangeUnitStr;
    }


    /**
     * 获取item数量
     */
    @Override
    public int getItemCount() {
        // Reads the list given to the constructor, so changes to that list must be followed by a
        // notify call before layout.
        return workBeanList.size();
    }


    /**
     * item左滑删除菜单打开时的回调
     */
    @Override
    public void onMenuIsOpen(View view) {
        XHLog.i("TAG", "onMenuIsOpen   23");
        // Remembers the opened row so later taps and presses know a menu is open.
        mMenu = (SlidingButtonView) view;
        XHLog.i("TAG", "删除菜单打开信息接收");
    }

    /**
     * Needs mMenu to be non-null; every caller checks menuIsOpen first.
     */
    private void closeMenu() {
        XHLog.i("TAG", "关闭菜单");
        mMenu.closeMenu();
        mMenu = null;
    }

    /**
     * The answer depends on mMenu alone; the log lines have no effect on it.
     */
    private Boolean menuIsOpen() {
        if (mMenu != null) {
            XHLog.i("asd", "删除菜单处于打开状态");
            return true;
        }
        XHLog.i("asd", "删除菜单处于关闭状态");
        return false;
    }

    /**
     * 在其他item按下或拖动的时候关闭已打开的删除菜单
     *
     * @param slidingButtonView
     */
    @Override
    public void onDownOrMove(SlidingButtonView slidingButtonView) {
        XHLog.i("TAG", "onDownOrMove    22");
        //如果菜单处于打开状态，先关闭菜单
        if (menuIsOpen()) {
            // A press on the row whose menu is open leaves it open, so that row can slide it shut
            // itself.
            if (mMenu != slidingButtonView) {
                XHLog.i("TAG", "关闭删除菜单111");
                closeMenu();
            }
        }
    }

}
