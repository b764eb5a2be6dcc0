/*
 * Shows one class's students, with search, removal, class settings and adding students from
 * another class. The presenter holds the current TeacherClass, its student list and the teacher's
 * class list, and the activity reads them through its getters. Settings changes come back through
 * onActivityResult with request code 0 and set change, so that back() reports the updated class to
 * the caller. Picking another class opens ChooseStudentActivity, and an AddStudentSuccessEvent
 * reloads the list.
 */
package com.xh.writechineseteacher.more.ui.impl;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.xh.common.base.BaseActivity;
import com.xh.widget.ClassView;
import com.xh.widget.CommonDialog;
import com.xh.widget.ExChangeClassDialog;
import com.xh.widget.HeaderView;
import com.xh.widget.HorizontalDividerItemDecoration;
import com.xh.writechineseteacher.R;
import com.xh.writechineseteacher.adapter.StudentListAdapter;
import com.xh.writechineseteacher.inteface.BackDao;
import com.xh.writechineseteacher.inteface.IDialog;
import com.xh.writechineseteacher.model.db.parsebean.bean.Student;
import com.xh.writechineseteacher.model.db.parsebean.bean.TeacherClass;
import com.xh.writechineseteacher.model.db.parsebean.event.AddStudentSuccessEvent;
import com.xh.writechineseteacher.more.presenter.impl.ClassDetailPresenter;
import com.xh.writechineseteacher.more.ui.IClassDetailView;
import com.xh.writechineseteacher.util.CommonUtil;
import com.xh.writechineseteacher.util.ScreenUtil;
import com.xh.writechineseteacher.util.VToast;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 班级详情界面
 */

public class ClassDetailActivity extends BaseActivity<IClassDetailView, ClassDetailPresenter>
    implements IClassDetailView, ExChangeClassDialog.ICheckedClassListener
    , StudentListAdapter.IonSlidingViewClickListener, BackDao {
  @Bind(R.id.recycleView) RecyclerView recycleView;
  @Bind(R.id.et_search) EditText searchEditText;
  @Bind(R.id.more) ImageView more;

  private StudentListAdapter adapter;
  /**
   * Stays false until a settings result comes back OK; back() uses it to choose between RESULT_OK
   * and RESULT_CANCELED.
   */
  private boolean change = false;//返回时根据change来执行
  private HeaderView headerView;
  /**
   * Holds only the delete-confirmation dialog, so onDestroy can dismiss it; the class-picker
   * dialog in onClick is a separate local.
   */
  private CommonDialog dialog;

  @Override public int getLayoutResId() {
    return R.layout.activity_class_detail;
  }

  /**
   * The header and RecyclerView are set up before the presenter receives the intent, so any view
   * callback it makes finds them ready.
   */
  @Override public void initView() {
    headerView = new HeaderView(this);
    initRecycleView();
    // editorActionListener is a field initializer, so it is already assigned when initView runs.
    searchEditText.setOnEditorActionListener(editorActionListener);
    searchEditText.setSingleLine();
    presenter.initView(getIntent());
  }

  private void initRecycleView() {
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    recycleView.setLayoutManager(linearLayoutManager);
    recycleView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).build());

  }

  /**
   * Builds a new adapter on every refresh instead of updating the old one; the click listener is
   * set to this so delete taps reach onDeleteBtnClick.
   */
  @Override public void refreshStudentList(boolean isUpdateList, List<Student> data, String className) {
    adapter = new StudentListAdapter(this, isUpdateList, data, className);
    adapter.setClickListener(this);
    recycleView.setAdapter(adapter);
  }

  @SuppressWarnings("unused") @OnClick({ R.id.more, R.id.toolbar_action_1 }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.toolbar_action_1:
        // Request code 0 matches the case in onActivityResult that takes back the edited class.
        Intent intent = new Intent(this, SettingClassActivity.class);
        intent.putExtra("TeacherClass", presenter.getTeacherClass());
        startActivityForResult(intent, 0);
        break;
      case R.id.more:

        CommonDialog dialog = new CommonDialog(this);
        dialog.setTitle("选择班级-添加学生");
        final ClassView v = new ClassView(this);//动态加载布局
        v.setData(presenter.getTeacherClassList());
        dialog.setContent(v, Gravity.TOP);
        dialog.setDialog(new IDialog() {
          @Override
          public void action(Boolean isOK) {
            if (true == isOK) {
              // Position -1 is passed because the picker gives no index, and checkedClass does not
              // read it.
              checkedClass(v.getCheckedClass(), -1);
            }
          }
        });
        dialog.show();
        break;
      default:
        break;
    }
  }

  @Override public void onDeleteBtnClick(View view, int position, final Student student) {
    // Skips building a new dialog while one is still showing, so repeated swipe-deletes cannot
    // stack confirmations.
    if (dialog == null || !dialog.isShowing()) {
      dialog = new CommonDialog(this);
      dialog.setImgId(R.mipmap.ic_delete);
      dialog.setTitle("提示");
      dialog.setContent("是否确定要移除“" + student.getSStuName() + "”同学");
      dialog.setDialog(new IDialog() {
        @Override
        public void action(Boolean isOK) {
          if (true == isOK) {
            presenter.deleteStudent(student.getIStuId());
          }
        }
      });
      dialog.show();
    }
  }

  /**
   * Only RESULT_OK is handled; request code 1 from checkedClass falls to default and does nothing
   * here.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case 0:
          // Set before the data check, so an OK result even without extras makes back() return
          // RESULT_OK with the presenter's current class.
          change = true;

          if (data != null) {
            TeacherClass teacherClass = (TeacherClass) data.getSerializableExtra("TeacherClass");
            if (teacherClass != null) {
              // The new class goes to the presenter first, so requestStudentList loads that
              // class's students.
              presenter.setTeacherClass(teacherClass);
              presenter.requestStudentList();
              showTitleWithImage(teacherClass.getsClassName(), teacherClass.isClazz());
            }
          }
          break;
        default:
          break;
      }
    }
  }

  @Override public void showTitleWithImage(String title, boolean hasImage) {
    headerView.setTitle(title);
    // A true flag hides the class-picker icon; a false one adds the "设置" toolbar action and shows
    // the icon.
    if (hasImage) {
      more.setVisibility(View.GONE);
    } else {
      headerView.setAction1("设置",true);
      more.setVisibility(View.VISIBLE);
    }
  }



  @Override public void checkClass(List<TeacherClass> teacherClassList) {
    // The dialog sits at the top of the window, pushed down by 48dp so it clears the toolbar, with
    // x set to the screen width; its choice comes back through checkedClass.
    ExChangeClassDialog dialog = new ExChangeClassDialog(this, R.style.ExchangeClassDialog, teacherClassList, "-1", 1);
    WindowManager m = getWindowManager();
    m.getDefaultDisplay();
    Window dialogWindow = dialog.getWindow();
    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
    lp.gravity = Gravity.TOP;
    lp.y = ScreenUtil.getInstance(this).dip2px(48);//toolBar->48
    lp.x = ScreenUtil.getInstance(this).getWidth();
    dialog.getWindow().setAttributes(lp);
    dialog.setCanceledOnTouchOutside(true);
    dialog.setChooseClassCallBack(this);
    dialog.show();
  }

  /**
   * A null class only shows a toast; otherwise ChooseStudentActivity gets the source class, the
   * current class as target, and the current student list.
   */
  @Override
  public void checkedClass(TeacherClass teacherClass, int position) {
    if (teacherClass == null) {
      VToast.showShort("您没有选择班级");
    } else {
      Intent intent = new Intent(this, ChooseStudentActivity.class);
      intent.putExtra("TeacherClassFrom", teacherClass);
      intent.putExtra("TeacherClassTo", presenter.getTeacherClass());
      // The cast requires the presenter's list to be a Serializable implementation, or it throws
      // here.
      intent.putExtra("StudentList", (Serializable) presenter.getStudentList());
      startActivityForResult(intent, 1);
    }
  }

  /**
   * The message arguments are ignored; only the shared loading view is shown.
   */
  @Override public void showProgress(String... msg) {
    CommonUtil.showLoadingView(this);
  }

  @Override public void hideProgress() {
    CommonUtil.dismissLoadingView(this);
  }

  @Override public void showToast(String content) {
    VToast.showLong(content);
  }

  /**
   * 搜索栏确定键监听
   */
  private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
      // Reacts only to the keyboard's search action and passes the trimmed query to the presenter.
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        // 执行查询
        presenter.searchStudentList(v.getText().toString().trim());
      }
      // Returning false lets the default handling of the editor action still run.
      return false;
    }
  };

  @Override public ClassDetailPresenter initPresenter() {
    return new ClassDetailPresenter();
  }

  /**
   * Delivered on the main thread while this activity is registered with EventBus, and reloads the
   * current class's students.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(AddStudentSuccessEvent addStudentSuccessEvent) {
    presenter.requestStudentList();
  }

  /**
   * Dismisses the delete dialog if it is still open, so its window does not outlive the activity.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }
  }

  /**
   * Sets the result only; the caller must finish the activity afterwards for it to be delivered.
   */
  @Override
  public void back() {
    if (change) {
      Intent intent = new Intent();
      intent.putExtra("TeacherClass", presenter.getTeacherClass());
      setResult(RESULT_OK, intent);
    } else {
      setResult(RESULT_CANCELED);
    }
  }

  @Override
  public void onBackPressed() {
    // back() runs before finish() so the result is set before the activity closes.
    back();
    finish();
  }
}
