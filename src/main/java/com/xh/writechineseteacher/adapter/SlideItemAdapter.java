/*
 * Displays a list of homework entries in a RecyclerView whose rows can be slid sideways to expose
 * a delete control. onBindViewHolder fills each row from a WorkBean: the mode text depends on its
 * type, the class names come from its class list and the book name from the book list given
 * through setBookList. Clicks on the row or on delete report the row position to the
 * IItemClickListener. When the adapter is attached, it stores the RecyclerView and registers an
 * ItemSlideHelper, which calls back through getHorizontalRange, getChildViewHolder and
 * findTargetView.
 */
package com.xh.writechineseteacher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.xh.writechineseteacher.R;
import com.xh.writechineseteacher.model.db.parsebean.bean.Book;
import com.xh.writechineseteacher.model.db.parsebean.bean.HomeWork;
import com.xh.writechineseteacher.model.db.parsebean.bean.TeacherClass;
import com.xh.writechineseteacher.util.ItemSlideHelper;
import com.xh.writechineseteacher.util.ScreenUtil;
import com.xh.xhcore.common.util.XHLog;

import java.util.List;

public class SlideItemAdapter extends RecyclerView.Adapter<SlideItemAdapter.ViewHolder> implements ItemSlideHelper.Callback {

    /**
     * Backs the rows: getItemCount and onBindViewHolder read it directly, so it must not be null.
     */
    private List<HomeWork.WorkBean> workBeanList;

    private Context               context;

    /**
     * Stays null until setBookList is called; until then every book name shows as empty.
     */
    private List<Book> bookList;

    /**
     * Assigned in onAttachedToRecyclerView; the slide callbacks below dereference it, so they need
     * that call first.
     */
    private RecyclerView mRecyclerView;

    private IItemClickListener itemClickListener;



    public SlideItemAdapter(Context mContext, List<HomeWork.WorkBean> workBeanList) {
        this.workBeanList = workBeanList;
        this.context = mContext;
    }

    public void setItemClickListener(IItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_rv_home_work, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        final int tmpPosition = position;
        // Sets the left part to the width from ScreenUtil, so it takes the full row and the second
        // child only comes into view by sliding.
        viewHolder.leftLayout.getLayoutParams().width = ScreenUtil.getInstance(context).getWidth();

        HomeWork.WorkBean workBean = workBeanList.get(tmpPosition);
        // Type 1 shows the test text; every other value shows the practice text.
        if(workBean.getIType() == 1){
            viewHolder.workModeTextView.setText(context.getString(R.string.arrange_test));
        }else{
            viewHolder.workModeTextView.setText(context.getString(R.string.arrange_pricties));
        }
        // Cleared on every bind, so a recycled holder shows no count left over from an earlier
        // row.
        viewHolder.pushedNumTextView.setText("");
        // For classes named A and B this gives "对象：A,B"; a null or empty list leaves only the
        // prefix.
        String classes = "对象："+getClasses(workBean.getAClassId());
        viewHolder.classesTextView.setText(classes);
        viewHolder.bookNameTextView.setText(getBookNameById(workBean.getIBookId()));

        // Listeners are set again on each bind, so a recycled holder reports the row it now shows;
        // clicks do nothing while no listener is set.
        viewHolder.rootLayout.setOnClickListener(new View.OnClickListener()

                                                 {
                                                     @Override
                                                     public void onClick(View v) {
                                                         XHLog.d("SlideItemAdapter", "item click tmpPosition =" + tmpPosition);
                                                         if (itemClickListener != null) {
                                                             itemClickListener.layoutClick(tmpPosition);
                                                         }
                                                     }
                                                 }

        );
        viewHolder.deleteTextView.setOnClickListener(new View.OnClickListener()

                                                     {
                                                         @Override
                                                         public void onClick(View v) {
                                                             XHLog.d("SlideItemAdapter", "delete click position =" + tmpPosition);
                                                             if (itemClickListener != null) {
                                                                 itemClickListener.deleteClick(tmpPosition);
                                                             }
                                                         }
                                                     }

        );
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        // Each attach adds one new touch helper to the RecyclerView.
        mRecyclerView.addOnItemTouchListener(new ItemSlideHelper(mRecyclerView.getContext(), this));
    }

    @Override
    public int getItemCount() {
        return workBeanList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_work_mode)
        TextView workModeTextView;
        @Bind(R.id.tv_pushed_num)
        TextView pushedNumTextView;
        @Bind(R.id.tv_classes)
        TextView classesTextView;
        @Bind(R.id.tv_book_name)
        TextView bookNameTextView;
        @Bind(R.id.tv_delete)
        TextView deleteTextView;
        @Bind(R.id.linearlayout_root)
        RelativeLayout rootLayout;
        @Bind(R.id.layout_left)
        LinearLayout leftLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getHorizontalRange(RecyclerView.ViewHolder holder) {
        // The slide distance is the set width of the second child, but only if the row root is a
        // LinearLayout with exactly two children; otherwise 0 is returned.
        if (holder.itemView instanceof LinearLayout) {
            ViewGroup viewGroup = (ViewGroup) holder.itemView;
            if (viewGroup.getChildCount() == 2) {
                return viewGroup.getChildAt(1).getLayoutParams().width;
            }
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder getChildViewHolder(View childView) {
        return mRecyclerView.getChildViewHolder(childView);
    }

    @Override
    public View findTargetView(float x, float y) {
        return mRecyclerView.findChildViewUnder(x, y);
    }

    public void setBookList(List<Book> bookList) {
        this.bookList = bookList;
    }

    /**
     * Joins the class names with commas and no spaces, in list order.
     */
    private String getClasses(List<TeacherClass> classIdBeanList){

        String classes = "";
        if(classIdBeanList != null){
            for(int i = 0; i<classIdBeanList.size();i++){
                if(i == 0){
                    classes+=classIdBeanList.get(i).getsClassName();
                }else{
                    classes+=","+classIdBeanList.get(i).getsClassName();
                }
            }
        }

        return classes;
    }
    /**
     * Returns the name of the first book whose getiQBankId equals bookId, or "" if there is no
     * list or no match.
     */
    private String getBookNameById(int bookId){
        if(bookList == null || bookList.size() == 0){
            return "";
        }
        for(Book book : bookList){
            if(book.getiQBankId() == bookId){
                return book.getsBookName();
            }
        }
        return "";
    }

    /**
     * Both callbacks receive the position that was captured when the row was bound.
     */
    public interface IItemClickListener {
        void layoutClick(int position);

        void deleteClick(int position);
    }
}
