/*
 * Shows self-practice results for one class, one book and one time range at a time, with a
 * PractisePresenter fetching data and calling back into the view methods here. initView sets up
 * the header and list, then asks the presenter for the book name and book list; the presenter
 * fills the class tabs through showClassList and the range tabs through refreshTimeRange. The
 * chosen class (tc), range (tr) and bookId are shared state. A class-tab click requests the
 * practice list only once a range exists, and change(position) only once a class exists, so
 * whichever arrives second sends the first request. Each result replaces the list's adapter in
 * refreshPractiseList.
 */
package com.xh.writechineseteacher.chart.ui.impl;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextPaint;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.xh.common.base.BaseActivity;
import com.xh.widget.ChooseBookDialog;
import com.xh.widget.ExChangeClassDialog;
import com.xh.widget.HeaderView;
import com.xh.widget.HorizontalDividerItemDecoration;
import com.xh.widget.PagerIndicator;
import com.xh.writechineseteacher.AppConfig;
import com.xh.writechineseteacher.R;
import com.xh.writechineseteacher.adapter.SelfPractiseListAdapter;
import com.xh.writechineseteacher.chart.presenter.impl.PractisePresenter;
import com.xh.writechineseteacher.chart.ui.IPractiseView;
import com.xh.writechineseteacher.inteface.IChangeSelect;
import com.xh.writechineseteacher.model.db.parsebean.bean.Book;
import com.xh.writechineseteacher.model.db.parsebean.bean.SelfPractise;
import com.xh.writechineseteacher.model.db.parsebean.bean.TeacherClass;
import com.xh.writechineseteacher.model.db.parsebean.bean.TimeRange;
import com.xh.writechineseteacher.util.CommonUtil;
import com.xh.writechineseteacher.util.ScreenUtil;
import com.xh.writechineseteacher.util.VToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Besides the view contract, this is the callback target of the class dialog (checkedClass), the
 * book wheel dialog (wheelOnclick) and IChangeSelect (change).
 */
public class PractiseActivity extends BaseActivity<IPractiseView, PractisePresenter> implements IPractiseView, View.OnClickListener, ExChangeClassDialog.ICheckedClassListener, ChooseBookDialog.IWheelViewDataInterface, IChangeSelect {

    @Bind(R.id.recycleView)
    XRecyclerView xRecycleView;
    @Bind(R.id.tv_student_name_and_class_name)
    TextView stuNameAndClassNameTextView;
    @Bind(R.id.tabs)
    PagerIndicator tabs;

    @Bind(R.id.titles)
    LinearLayout titles;
    /**
     * Tab text view currently highlighted; null after showClassList clears the row, which is what
     * lets the first rebuilt tab select itself.
     */
    private TextView selectedTab;
    /**
     * Width in pixels of each class tab, a quarter of the display width, e.g. 1080 / 4 = 270, so
     * four tabs fill one row.
     */
    private int width;
    HeaderView headerView = null;

    private SelfPractiseListAdapter practiseListAdapter;
    /**
     * Book id sent with every practice-list request: read from AppConfig key used_book_id (0 if
     * unset) in initView, then replaced whenever showBookName receives a non-null book.
     */
    private int bookId;

    private int chosenBookIndex = -1; // 已选书本的下标
    /**
     * Class of the selected tab, set on every tab switch and read by change().
     */
    private TeacherClass tc;
    /**
     * Ranges behind the time tabs, in tab order, so a tab position indexes straight into it.
     */
    private List<TimeRange> timeRangeList;
    /**
     * Range currently selected; stays null until refreshTimeRange runs with a non-empty list.
     */
    private TimeRange tr;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_practise;
    }

    @Override
    public void initView() {

        // Computed first because every tab built by addChild uses it as its fixed width.
        width = getWindow().getWindowManager().getDefaultDisplay().getWidth() / 4;
        headerView = new HeaderView(this);
        headerView.setBack();
        headerView.setTitle("自练情况");
        presenter.getUseBookName();
        initXRecycleView();
        // bookId starts from the stored value, and that same id is handed to the presenter's
        // book-list request.
        bookId = AppConfig.get("used_book_id", 0);
        presenter.getBookList(bookId);
    }

    private void initXRecycleView() {
        // Pull-to-refresh is off, so the list changes only when refreshPractiseList installs a new
        // adapter.
        xRecycleView.setPullRefreshEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecycleView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).build());

        xRecycleView.setLayoutManager(layoutManager);
    }

    @Override
    public void showBookName(Book bk, int position) {
        // A null book only changes the header prompt. The previous bookId and chosenBookIndex are
        // kept.
        if (bk == null) {
            headerView.setAction1("请选择书", true);
        } else {
            headerView.setAction1(bk.getsBookName(), true);
            bookId = bk.getiQBankId();
            chosenBookIndex = position;
        }
    }


    @Override
    public void showStuNameAndClassName(String stuNameAndClassName) {
        stuNameAndClassNameTextView.setText(stuNameAndClassName);
    }

    @Override
    public void showClassList(List<TeacherClass> ts) {

        // Clearing the row and selectedTab together makes addChild auto-click the first new tab;
        // with an empty list no tab is selected and tc keeps its old value.
        titles.removeAllViews();
        selectedTab = null;
        int i = 0;
        for (final TeacherClass sc : ts) {
            titles.addView(addChild(sc, i));
            i++;
        }
    }

    private View addChild(final TeacherClass sc, int position) {
        View v = View.inflate(this, R.layout.item_rank_class, null);
        v.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        final TextView clas = (TextView) v.findViewById(R.id.clas);

        clas.setText(sc.getsClassName());
        clas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedTab != clas) {   // 是否已经选中切换颜色
                    if (selectedTab != null) {
                        // Unhighlight the previous tab: background color 0 (fully transparent),
                        // not selected, not bold; the text size is 20 in both states.
                        selectedTab.setBackgroundColor(0);
                        selectedTab.setTextSize(20);
                        selectedTab.setSelected(false);
                        TextPaint paint = selectedTab.getPaint();
                        paint.setFakeBoldText(false);
                    }
                    selectedTab = clas;
                    // Remember the class so a later range switch in change() can request data for
                    // it.
                    tc = sc;
                    selectedTab.setSelected(true);
                    selectedTab.setBackgroundResource(R.drawable.iv_class_select);
                    selectedTab.setTextSize(20);
                    TextPaint paint = selectedTab.getPaint();
                    paint.setFakeBoldText(true);
                    // Without a range yet nothing is requested; refreshTimeRange ends in
                    // change(0), which then sends the request with this class.
                    if (tr != null) {
                        presenter.getPractiseList(sc.isClazz(), bookId, sc.getsClassId(), tr.getiRangId());
                    }

                }
            }
        });
        // Only the first tab of a rebuild gets here with selectedTab still null, so only that tab
        // is auto-selected.
        if (selectedTab == null) {
            clas.performClick();
        }

        return v;
    }

    @Override
    public void chooseClass(List<TeacherClass> teacherClassList, String currentClassId) {
        // The current class id is handed to the dialog, and this activity is registered as its
        // callback, so a pick arrives in checkedClass.
        ExChangeClassDialog dialog = new ExChangeClassDialog(this, R.style.ExchangeClassDialog, teacherClassList, currentClassId, 0);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.TOP;
        // Pinned to the top of the window and shifted down by 48 dp, converted to pixels for the
        // current screen density.
        lp.y = ScreenUtil.getInstance(this).dip2px(48);
        dialog.getWindow().setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setChooseClassCallBack(this);
        dialog.show();
    }


    @Override
    public void wheelOnclick(Book book, int chosenBookIndex) {
        showBookName(book, chosenBookIndex);
        presenter.getPractiseByBook(chosenBookIndex);
    }

    @OnClick({R.id.toolbar_back, R.id.toolbar_title_width_img, R.id.toolbar_action_1})
    @Override
    public void onClick(View v) {
        // One handler for the three toolbar views wired in the view binder; any other id falls
        // through and does nothing.
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.toolbar_title_width_img:
                presenter.showClassList();
                break;
            case R.id.toolbar_action_1:
                presenter.exChangeBook();
                break;
        }

    }

    @Override
    public void showBookList(List<Book> bookList, int checkedBookIndex) {
        // A null or empty list shows a toast instead of the dialog.
        if (bookList != null && bookList.size() != 0) {
            // Preselects the stored chosenBookIndex, which is the last choice made through
            // showBookName.
            ChooseBookDialog oneWheelViewDialog = new ChooseBookDialog(this, R.style.WheelDialog1,
                    bookList, chosenBookIndex);

            WindowManager windowManager = getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            WindowManager.LayoutParams lp = oneWheelViewDialog.getWindow().getAttributes();
            lp.gravity = Gravity.TOP | Gravity.LEFT;
            // Left edge at three fifths of the display width minus 20 px, e.g. 1080 * 3 / 5 - 20 =
            // 628; y is a fixed 60 px from the top.
            lp.x = display.getWidth() * 3 / 5 - 20; // 新位置X坐标
            lp.y = 60; // 新位置Y坐标
            oneWheelViewDialog.getWindow().setAttributes(lp);
            oneWheelViewDialog.setCanceledOnTouchOutside(true);
            oneWheelViewDialog.setWheelViewClickListener(PractiseActivity.this);
            oneWheelViewDialog.show();
        } else {
            Toast.makeText(this, "还没有书本，请先去书架看看", Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public void initBookName(String useBookNameStr) {
        // Only the header text changes here; bookId and chosenBookIndex are left as they were.
        headerView.setAction1(useBookNameStr, true);
    }

    @Override
    public void checkedClass(TeacherClass classIdBean, int position) {
        // The tabs follow the pick; the tab loads the class with the range selected.
        titles.getChildAt(position).findViewById(R.id.clas).performClick();
    }

    @Override
    public void refreshTimeRange(List<TimeRange> timeRangeList) {
        // Kept so that change(position) can turn a tab position back into a range.
        this.timeRangeList = timeRangeList;
        List<String> ss = new ArrayList<>();
        // Labels are collected in list order, so tab i shows range i.
        for (TimeRange t : timeRangeList) {
            ss.add(t.getsShow());
        }
        tabs.notifyDataSetChanged(ss);
        // Reset to the first tab and call change(0) directly, so the first range becomes tr and,
        // if a class is already chosen, its list is requested.
        tabs.setCurrentItem(0);
        change(0);
    }

    @Override
    public void refreshPractiseList(List<SelfPractise> practiseList, boolean isAllClass) {
        // A fresh adapter for each result, with isAllClass passed through unchanged.
        practiseListAdapter = new SelfPractiseListAdapter(this, practiseList, isAllClass);
        xRecycleView.setAdapter(practiseListAdapter);
    }

    @Override
    public void showProgress(String... args) {
        CommonUtil.showLoadingView(this);
    }

    @Override
    public void hideProgress() {
        CommonUtil.dismissLoadingView(this);
    }

    @Override
    public void showToast(String content) {
        VToast.showLong(content);
    }

    @Override
    public PractisePresenter initPresenter() {
        return new PractisePresenter();
    }

    @Override
    public void change(int position) {
        // Positions outside the loaded list are ignored, e.g. position 3 when only 3 ranges exist
        // (indices 0 to 2), as is any call before refreshTimeRange.
        if (timeRangeList != null && position < timeRangeList.size()) {
            tr = timeRangeList.get(position);
            if (tc != null) {
                // The same request a class-tab click sends, here with the newly chosen range.
                presenter.getPractiseList(tc.isClazz(), bookId, tc.getsClassId(), tr.getiRangId());
            }
        }
    }
}
