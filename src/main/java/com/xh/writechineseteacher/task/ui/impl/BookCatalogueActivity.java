/*
 * Shows the catalogue of one book as an expandable list under a book-name heading and a catalogue
 * heading. initView gives the presenter the launching intent, and the presenter then drives the
 * screen through the contract callbacks. initListView builds the adapter from the presenter's
 * catalogue, and the refresh methods update the list and the two headings. Expanding a group
 * collapses the others, and the toolbar back button closes the screen.
 */
package com.xh.writechineseteacher.task.ui.impl;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.xh.common.base.BaseActivity;
import com.xh.widget.HeaderView;
import com.xh.writechineseteacher.R;
import com.xh.writechineseteacher.adapter.BookCatalogueAdapter;
import com.xh.writechineseteacher.task.presenter.impl.BookCataloguePresenter;
import com.xh.writechineseteacher.task.ui.BookCatalogueContract;
import com.xh.writechineseteacher.util.VToast;

public class BookCatalogueActivity extends BaseActivity<BookCatalogueContract.View, BookCataloguePresenter>
        implements BookCatalogueContract.View {
    @Bind(R.id.tv_book_name)
    TextView bookNameTextView;
    @Bind(R.id.tv_book_catalogue)
    TextView bookCatalogueTextView;
    @Bind(R.id.expandListView)
    ExpandableListView expandListView;

    private BookCatalogueAdapter adapter;

    private MediaPlayer mediaPlayer;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_book_catalogue;
    }

    @Override
    public void initView() {
        new HeaderView(this).setTitle("目录");
        // The intent carries the "BookCatalogue" and "Book" extras that
        // BookDetailActivity.jumpToNext puts into it.
        presenter.initView(getIntent());
    }

    @Override
    public void initListView() {
        // The adapter is created here and nowhere else, so refreshListView can only run after this
        // method, because before that the adapter is still null.
        adapter = new BookCatalogueAdapter(this, presenter.getBookCatalogue());
        expandListView.setAdapter(adapter);
        expandListView.setOnGroupExpandListener(groupExpandListener);
    }

    @OnClick(R.id.toolbar_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * Keeps a single group open. For example, with four units, expanding group 2 collapses groups
     * 0, 1 and 3. The loop bound is the catalogue's sub count, not the adapter's group count, so
     * the two must agree.
     */
    private ExpandableListView.OnGroupExpandListener groupExpandListener = new ExpandableListView.OnGroupExpandListener() {
        @Override
        public void onGroupExpand(int groupPosition) {
            for (int i = 0; i < presenter.getBookCatalogue().getSubs().size(); i++) {
                if (groupPosition != i) {//判断要操作的不是正展开的
                    expandListView.collapseGroup(i);    //收缩其他所有二级列表
                }
            }
        }
    };


    @Override
    public void refreshListView() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void refreshBookName(String bookName) {
        bookNameTextView.setText(bookName);
    }

    @Override
    public void refreshBookCatalogue(String bookCatalogue) {
        bookCatalogueTextView.setText(bookCatalogue);
    }

    @Override
    public BookCataloguePresenter initPresenter() {
        return new BookCataloguePresenter();
    }

    @Override
    public void showToast(String content) {
        VToast.showLong(content);
    }

    @Override
    protected void onDestroy() {
        // Stops and releases the player only if one was set, and nulls it before the base class
        // tears the activity down.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }
}
