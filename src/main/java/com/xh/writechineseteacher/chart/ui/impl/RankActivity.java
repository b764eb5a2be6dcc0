/*
 * Shows class or grade rankings for the teacher's classes, with a RankPresenter fetching data.
 * initView asks the presenter for the book name, the book list and the class tabs, then sets up
 * two lists: one for class ranks and one for grade ranks. A tab click hands the class id and tab
 * position to the presenter, which answers through refreshClassRankList or refreshGradeRankList.
 * Each of those shows its own list and hides the other, so only one is visible at a time. A book
 * picked on the wheel dialog is forwarded to the presenter as well.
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

import butterknife.Bind;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.xh.common.base.BaseActivity;
import com.xh.widget.ChooseBookDialog;
import com.xh.widget.HeaderView;
import com.xh.widget.HorizontalDividerItemDecoration;
import com.xh.writechineseteacher.R;
import com.xh.writechineseteacher.adapter.GradeRankListAdapter;
import com.xh.writechineseteacher.adapter.MyClassRankListAdapter;
import com.xh.writechineseteacher.chart.presenter.impl.RankPresenter;
import com.xh.writechineseteacher.chart.ui.IRankListView;
import com.xh.writechineseteacher.model.db.parsebean.bean.Book;
import com.xh.writechineseteacher.model.db.parsebean.bean.Rank;
import com.xh.writechineseteacher.model.db.parsebean.bean.TeacherClass;
import com.xh.writechineseteacher.util.CommonUtil;
import com.xh.writechineseteacher.util.VToast;

import java.util.List;

/**
 * Callbacks handled here: onClick for the two toolbar views and wheelOnclick for the book dialog.
 */
public class RankActivity extends BaseActivity<IRankListView, RankPresenter> implements IRankListView, View.OnClickListener, ChooseBookDialog.IWheelViewDataInterface {

    @Bind(R.id.recycleView)
    XRecyclerView recycleView; // 这是排行表

    @Bind(R.id.titles)
    LinearLayout titles;
    @Bind(R.id.rank_name_class)
    TextView nameClassTv;

    private HeaderView headerView;
    /**
     * Highlighted tab text view; refreshClassTabList resets it to null so the first rebuilt tab
     * selects itself.
     */
    private TextView selectedTab;
    /**
     * Tab width in pixels, a quarter of the display width (e.g. 720 / 4 = 180).
     */
    private int width;
    @Bind(R.id.recycleView_grade)
    XRecyclerView gradeRecycleView;
    @Bind(R.id.include_grade_rank_top)
    LinearLayout gradeRankLayout;
    @Bind(R.id.layout_my_class_rank_top)
    LinearLayout myClassRankLayout;
    /**
     * Adapters are recreated on each refresh; these fields hold only the latest one of each kind.
     */
    private GradeRankListAdapter rankListAdapter;
    private MyClassRankListAdapter adapter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_rank;
    }

    @Override
    public void initView() {
        // Must be set before the class tabs are built, since addChild uses it.
        width = getWindow().getWindowManager().getDefaultDisplay().getWidth() / 4;
        headerView = new HeaderView(this);
        headerView.setTitle(getString(R.string.rank));
        presenter.getUseBookName();
        // The book list is requested with true at start, while the toolbar action requests it with
        // false.
        presenter.getBookList(true);
        // Class tabs are requested first; the two lists below are only configured here and get
        // data once a tab is selected.
        initClassTabRecycle();
        initMyClassRecycle();
        initGradeRecycle();
    }

    private void initClassTabRecycle() {
        presenter.getClassTabList();
    }

    private void initMyClassRecycle() {

        recycleView.setPullRefreshEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).build());
        recycleView.setLayoutManager(layoutManager);
    }

    private void initGradeRecycle() {
        gradeRecycleView.setPullRefreshEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        gradeRecycleView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).build());

        gradeRecycleView.setLayoutManager(layoutManager);
        // Not fixed size: the grade list's size may change with its contents.
        gradeRecycleView.setHasFixedSize(false);
    }

    @Override
    public RankPresenter initPresenter() {
        return new RankPresenter();
    }


    @Override
    public void refreshClassTabList(List<TeacherClass> classList) {
        // Clearing selectedTab along with the row makes the first new tab auto-click and load its
        // ranking; an empty list leaves no tab selected.
        titles.removeAllViews();
        selectedTab = null;
        int i = 0;
        for (final TeacherClass sc : classList) {
            titles.addView(addChild(sc, i));
            i++;
        }
    }

    private View addChild(final TeacherClass sc, final int position) {
        View v = View.inflate(this, R.layout.item_rank_class, null);
        v.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        final TextView clas = (TextView) v.findViewById(R.id.clas);

        clas.setText(sc.getsClassName());
        clas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedTab != clas) {   // 是否已经选中切换颜色
                    if (selectedTab != null) {
                        // Old tab goes back to a transparent background, unselected and not bold;
                        // size 20 is the same in both states.
                        selectedTab.setBackgroundColor(0);
                        selectedTab.setTextSize(20);
                        selectedTab.setSelected(false);
                        TextPaint paint = selectedTab.getPaint();
                        paint.setFakeBoldText(false);
                    }
                    selectedTab = clas;
                    selectedTab.setSelected(true);
                    selectedTab.setBackgroundResource(R.drawable.iv_class_select);
                    selectedTab.setTextSize(20);
                    TextPaint paint = selectedTab.getPaint();
                    paint.setFakeBoldText(true);
                    // The tab position is passed along with the class id and its isClazz flag.
                    presenter.onClassClickListener(sc.isClazz(), sc.getsClassId(), position);
                }
            }
        });
        // Only the first tab of a rebuild sees selectedTab still null, so only that tab is
        // auto-selected.
        if (selectedTab == null) {
            clas.performClick();
        }

        return v;
    }

    @OnClick({R.id.toolbar_back, R.id.toolbar_action_1})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.toolbar_action_1:
                // Opens the book choice again through the presenter, this time with false.
                presenter.getBookList(false);
                break;
        }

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
        VToast.showShort(content);
    }



    @Override
    public void refreshClassRankList(List<Rank> rankList) {
        // Class ranking shown, grade ranking hidden; refreshGradeRankList does the reverse.
        recycleView.setVisibility(View.VISIBLE);
        gradeRecycleView.setVisibility(View.GONE);
        adapter = new MyClassRankListAdapter(this, rankList);
        recycleView.setAdapter(adapter);

    }

    @Override
    public void refreshGradeRankList(List<Rank> rankList) {
        recycleView.setVisibility(View.GONE);
        gradeRecycleView.setVisibility(View.VISIBLE);
        rankListAdapter = new GradeRankListAdapter(this, rankList);
        gradeRecycleView.setAdapter(rankListAdapter);

    }

    @Override
    public void setStuNameAndClassName(String stuNameAndClassName) {
        nameClassTv.setText(stuNameAndClassName);
    }

    @Override
    public void initBookName(String useBookNameStr) {
        headerView.setAction1(useBookNameStr, true);
    }

    @Override
    public void showBookList(List<Book> bookList, int chosenBookIndex) {
        // The chosenBookIndex supplied by the presenter preselects the wheel entry.
        ChooseBookDialog oneWheelViewDialog = new ChooseBookDialog(this, R.style.WheelDialog1,
                bookList, chosenBookIndex);

        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = oneWheelViewDialog.getWindow().getAttributes();
        lp.gravity = Gravity.TOP | Gravity.LEFT;
        // Top-left anchoring with x at three fifths of the display width minus 20 px (e.g. 720 * 3
        // / 5 - 20 = 412) and y at a fixed 50 px.
        lp.x = display.getWidth() * 3 / 5 - 20; // 新位置X坐标
        lp.y = 50; // 新位置Y坐标
        oneWheelViewDialog.getWindow().setAttributes(lp);
        oneWheelViewDialog.setCanceledOnTouchOutside(true);
        oneWheelViewDialog.setWheelViewClickListener(RankActivity.this);
        oneWheelViewDialog.show();
    }

    @Override
    public void wheelOnclick(Book book, int chosenBookIndex) {
        // The header text is set directly here, and the presenter gets both the book and its index
        // to act on the choice.
        headerView.setAction1(book.getsBookName());
        presenter.onWheelClickListener(book, chosenBookIndex);
    }
}
