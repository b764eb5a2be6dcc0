/*
 * Shows one textbook's details and its practice statistics, with the presenter driving the screen
 * by calling this activity's view methods. initView asks the presenter for the book's details, and
 * showBookDescInfo fills in the header fields and then builds the expandable unit list. Building
 * the list asks the presenter for book-wide levels, and each unit the user expands requests that
 * unit's section levels. Those results return through refreshListView and refreshSectionInfo,
 * which update the shared adapter. Only one unit group stays open at a time.
 */
package com.xh.writechineseteacher.task.ui.impl;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.xh.common.base.BaseActivity;
import com.xh.common.util.CallBack;
import com.xh.widget.HeaderView;
import com.xh.writechineseteacher.R;
import com.xh.writechineseteacher.adapter.BookUseInfoAdapter;
import com.xh.writechineseteacher.model.db.parsebean.bean.Book;
import com.xh.writechineseteacher.model.db.parsebean.bean.BookLevel;
import com.xh.writechineseteacher.model.db.parsebean.bean.Desc;
import com.xh.writechineseteacher.model.db.parsebean.bean.SectionLevel;
import com.xh.writechineseteacher.task.presenter.impl.BookUseInfoPresenter;
import com.xh.writechineseteacher.task.ui.IBookUseInfoView;
import com.xh.writechineseteacher.util.CommonUtil;

import java.util.Locale;

public class BookUseInfoActivity extends BaseActivity<IBookUseInfoView, BookUseInfoPresenter> implements IBookUseInfoView {

    @Bind(R.id.img_book_cover)
    ImageView bookCoverImageView;
    @Bind(R.id.tv_book_name)
    TextView  bookNameTextView;
    @Bind(R.id.tv_size)
    TextView  sizeTextView;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.count_num)
    TextView count_num;
    @Bind(R.id.level_num)
    TextView level_num;
    @Bind(R.id.score_num)
    TextView score_num;
    @Bind(R.id.list)
    ExpandableListView list;
    /**
     * Created in detail, so it is null until showBookDescInfo runs, and the refresh methods skip
     * updates until then.
     */
    private BookUseInfoAdapter adapter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_book_use_info;
    }

    @Override
    public void initView() {
        HeaderView headerView = new HeaderView(this);
        headerView.setTitle("课本详情");

        presenter.showBookDetailsInfo();
    }

    @Override
    public BookUseInfoPresenter initPresenter() {
        return new BookUseInfoPresenter();
    }

    /**
     * 关闭当前界面
     */
    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void showBookCover(String url) {
        Glide.with(this).load(url).fitCenter().placeholder(R.mipmap.ic_default_book_cover).into
            (bookCoverImageView);
    }

    @Override
    public void showBookDescInfo(Book book, Desc desc) {
        bookNameTextView.setText(book.getsBookName());
        name.setText(book.getsBookName());
        // Shows the size with the label and the value in two colours, using getText.
        sizeTextView.setText(getText("大小：", CommonUtil.getBookSize(book.getiQBookSize())));
        count_num.setText("共"+desc.getNumber()+"个");

        detail(desc);
    }

    @Override
    public void showNotDo(String text) {
        level_num.setText(text);
    }

    @Override
    public void showDoneLevel(int value) {
        level_num.setText(String.format(Locale.getDefault(), "熟练值%d", value));
    }

    @Override
    public void showPercent(int num, int all) {
        score_num.setText(String.format(Locale.getDefault(), "(%d/%d)", num, all));
    }

    /**
     * 刷新课本的等级信息
     */
    @Override
    public void refreshListView(BookLevel bookProLevel) {
        // Level data that arrives before the adapter exists is dropped, not queued.
        if (adapter != null){
            adapter.refresh(bookProLevel);
        }
    }

    @Override
    public void refreshSectionInfo(SectionLevel sectionProLevel) {
        if (adapter != null){
            adapter.refreshSection(sectionProLevel);
        }
    }

    private void detail(Desc desc) {
        // The adapter is assigned before the level request, so a response that arrives right away
        // finds a non-null adapter in refreshListView.
        adapter = new BookUseInfoAdapter(this, desc);

        presenter.getBookLevelStatic();
        adapter.setOnExpandCallback(new CallBack() {
            @Override
            public void back(int tag, Object value) {
                // The callback value must be an Integer unit id, because the int cast unboxes it
                // and fails on any other type.
                int unitId = (int) value;
                presenter.getSectionLevelStatic(unitId);
            }
        });

        // 展开一组时收起其余各组
        list.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Collapsing every other group gives accordion behaviour, so expanding group 2
                // closes groups 0, 1 and any later ones.
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    if (groupPosition != i) {
                        list.collapseGroup(i);
                    }
                }
            }
        });
        list.setAdapter(adapter);
        // Opens the first unit by default. The expand listener runs and requests that unit's
        // section levels through the adapter callback.
        list.expandGroup(0);
    }

    private SpannableString getText(String title, String content) {
        SpannableString spannableString;
        spannableString = new SpannableString(title + content);
        // Colours the label and the content separately. With title "大小：" (3 chars) and content
        // "2.5M", chars 0 to 3 get the primary colour and chars 3 to 7 get the tertiary colour.
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color
                .text_color_primary)), 0
            , title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color
            .text_color_tertiary)), title.length(), (title + content).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public void showProgress(String... msg) {
        // The message arguments are ignored, and only a generic loading view is shown.
        CommonUtil.showLoadingView(this);
    }

    @Override
    public void hideProgress() {
        CommonUtil.dismissLoadingView(this);
    }
}
