/*
 * Shows a list of students as rows with a 1-based number, the class name and the student name.
 * Each row is a SlidingButtonView that exposes a delete button. The adapter registers itself as
 * every row's sliding listener and keeps the one row whose menu is open in mMenu. onMenuIsOpen
 * sets it, and a touch on another row, a tap or a long press on a row closes it through closeMenu,
 * which clears it again. Delete taps go to the listener given to setClickListener, along with the
 * current position and the Student bound to that row. When clazz is true, every row's delete area
 * is hidden. The student list is kept by reference, not copied.
 */
package com.xh.writechineseteacher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.xh.writechineseteacher.R;
import com.xh.writechineseteacher.model.db.parsebean.bean.Student;
import com.xh.writechineseteacher.util.ScreenUtil;
import com.xh.writechineseteacher.util.SlidingButtonView;
import com.xh.xhcore.common.util.XHLog;

import java.util.List;

public class StudentListAdapter extends RecyclerView.Adapter<StudentListAdapter.ViewHolder> implements SlidingButtonView.IonSlidingButtonListener {

  private List<Student> studentList;
  /**
   * When true, onBindViewHolder hides the delete area in every row.
   */
  private final boolean clazz;
  private Context mContext;
  private LayoutInflater mLayoutInflater;
  private String className;

  private IonSlidingViewClickListener mIonSlidingViewClickListener;
  /**
   * The open row, or null when none is open; menuIsOpen checks only this field.
   */
  private SlidingButtonView mMenu = null;

  public StudentListAdapter(Context context, boolean clazz, List<Student> studentList, String className) {
    this.studentList = studentList;
    this.clazz = clazz;
    mContext = context;
    mLayoutInflater = LayoutInflater.from(mContext);
    this.className = className;
  }

  /**
   * A null argument is ignored and the earlier listener is kept. Delete taps call the listener
   * without a null check, so one must be set before rows can be tapped.
   */
  public void setClickListener(IonSlidingViewClickListener iDeleteBtnClickListener) {
    if (iDeleteBtnClickListener != null) {
      mIonSlidingViewClickListener = iDeleteBtnClickListener;
    }
  }

  public interface IonSlidingViewClickListener {
    void onDeleteBtnClick(View view, int position, Student student);
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The layout's root view must be a SlidingButtonView, or the cast on the next line fails.
    View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_student, parent, false);
    ((SlidingButtonView) view).setSlidingButtonListener(this);
    final LinearLayout leftLayout = (LinearLayout) view.findViewById(R.id.layout_left);
    RelativeLayout.LayoutParams leftParam = (RelativeLayout.LayoutParams) leftLayout.getLayoutParams();
    // Sets the left content to the full screen width so that it alone fills the screen, with the
    // delete view laid out after it.
    leftParam.width = ScreenUtil.getInstance(mContext).getWidth();
    leftLayout.setLayoutParams(leftParam);
    //动态设置右侧按钮的高度和linearlayout一样
    final TextView deleteTextView = (TextView) view.findViewById(R.id.tv_delete);
    // The left layout's height is only known after layout. The listener removes itself first so
    // the delete view's height is copied just once per created row.
    leftLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        leftLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        ViewGroup.LayoutParams deleteParam = deleteTextView.getLayoutParams();
        deleteParam.height = leftLayout.getHeight();
        deleteTextView.setLayoutParams(deleteParam);
      }
    });
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(final ViewHolder holder, int position) {
    // The Student is captured here for the delete click. The shown number is the position plus
    // one, so position 0 shows "1".
    final Student student = studentList.get(position);
    holder.positionTextView.setText(String.valueOf(position + 1));
    holder.stuNameTextView.setText(student.getSStuName());
    holder.classNameTextView.setText(className);
    if (clazz) {
      holder.layoutDelete.setVisibility(View.GONE);
    } else {
      holder.layoutDelete.setVisibility(View.VISIBLE);
    }
    // A tap on the row only closes an open menu; with no menu open, it does nothing.
    holder.rootLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (menuIsOpen()) {
          closeMenu();
        }
      }
    });

    holder.rootLayout.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        if (menuIsOpen())
          closeMenu();
        // Returning true consumes the long press even when no menu was open.
        return true;
      }
    });

    holder.deleteTextView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // getLayoutPosition is read at tap time rather than using the position this row was bound
        // at, which can be stale once items move.
        mIonSlidingViewClickListener.onDeleteBtnClick(v, holder.getLayoutPosition(), student);
      }
    });
  }

  @Override
  public int getItemCount() {
    return studentList.size();
  }

  @Override
  public void onMenuIsOpen(View view) {
    XHLog.i("TAG", "onMenuIsOpen   23");
    // The view passed here is cast to SlidingButtonView and becomes the single tracked open row.
    mMenu = (SlidingButtonView) view;
    XHLog.i("TAG", "删除菜单打开信息接收");
  }

  /**
   * @描述：关闭菜单
   */
  public void closeMenu() {
    XHLog.i("TAG", "关闭菜单");
    // mMenu must be non-null here, so callers check menuIsOpen first. Clearing it afterwards marks
    // that no menu is open.
    mMenu.closeMenu();
    mMenu = null;
  }

  /**
   * Returns true exactly when mMenu is set. The result is never null.
   */
  public Boolean menuIsOpen() {
    Boolean isOpen;
    if (mMenu != null) {
      XHLog.i("asd", "删除菜单处于打开状态");
      isOpen = true;
    } else {
      XHLog.i("asd", "删除菜单处于关闭状态");
      isOpen = false;
    }
    return isOpen;
  }

  @Override
  public void onDownOrMove(SlidingButtonView slidingButtonView) {
    XHLog.i("TAG", "onDownOrMove    22");
    if (menuIsOpen()) {
      // A touch on the row that is already open leaves it open; a touch on any other row closes
      // the open one first.
      if (mMenu != slidingButtonView) {
        XHLog.i("TAG", "关闭删除菜单111");
        closeMenu();
      }
    }
  }

  class ViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.tv_position)
    TextView positionTextView;
    @Bind(R.id.tv_class_name)
    TextView classNameTextView;
    @Bind(R.id.tv_student_name)
    TextView stuNameTextView;
    @Bind(R.id.tv_delete)
    TextView deleteTextView;
    @Bind(R.id.linearlayout_root)
    RelativeLayout rootLayout;
    @Bind(R.id.layout_left)
    LinearLayout leftLayout;
    @Bind(R.id.layout_delete)
    RelativeLayout layoutDelete;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
