/*
 * Shows one book's details and lets the user download, update or select it, following the progress
 * reported by a download service. initView binds DownloadService and then asks the presenter to
 * read the intent and push the book info and the unit/section summary back through showBookInfo
 * and showDescInfo. Once the service connects, the activity registers as its listener, and down()
 * receives progress, error and unzip states for the shown book, updating the operate button and
 * the progress ring. A tap on the operate button hands its current label to the presenter. Marking
 * a book used sets a flag that turns the activity result into RESULT_OK on exit.
 */
package com.xh.writechineseteacher.task.ui.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.xh.common.base.BaseActivity;
import com.xh.common.base.XHApplication;
import com.xh.common.util.Utils;
import com.xh.widget.CircleLoadingView;
import com.xh.widget.HeaderView;
import com.xh.writechineseteacher.AppConfig;
import com.xh.writechineseteacher.R;
import com.xh.writechineseteacher.inteface.BackDao;
import com.xh.writechineseteacher.inteface.IDownLoad;
import com.xh.writechineseteacher.inteface.IRefreshView;
import com.xh.writechineseteacher.model.db.parsebean.bean.Book;
import com.xh.writechineseteacher.model.db.parsebean.bean.BookDownload;
import com.xh.writechineseteacher.model.db.parsebean.bean.Desc;
import com.xh.writechineseteacher.service.DownloadService;
import com.xh.writechineseteacher.task.presenter.impl.BookDetailPresenter;
import com.xh.writechineseteacher.task.ui.IBookDetailView;
import com.xh.writechineseteacher.util.CommonUtil;
import com.xh.writechineseteacher.util.VToast;

public class BookDetailActivity extends BaseActivity<IBookDetailView, BookDetailPresenter> implements IBookDetailView, IDownLoad<BookDownload>, BackDao, IRefreshView {


    @Bind(R.id.toolbar_back)
    ImageButton toolbarBack;
    @Bind(R.id.img_book_cover)
    ImageView bookCoverImageView;
    @Bind(R.id.tv_book_name)
    TextView bookNameTextView;
    @Bind(R.id.tv_book_brief_intro)
    TextView briefIntroTextView;
    @Bind(R.id.tv_author)
    TextView authorTextView;
    @Bind(R.id.tv_size)
    TextView sizeTextView;
    @Bind(R.id.tv_operate)
    TextView operateTextView;
    @Bind(R.id.tv_book_catalogue)
    TextView tv_book_catalogue;
    @Bind(R.id.layout_book_info)
    LinearLayout layoutBookInfo;
    @Bind(R.id.img_book_used)
    ImageView img_book_used;
    @Bind(R.id.loading)
    CircleLoadingView loading;

    /**
     * The application object, read for the id and percent of the download in progress and told
     * about the foreground activity in onResume.
     */
    private XHApplication app;

    /**
     * Set only by refreshList once the book is marked used; onBackPressed and back read it to
     * choose the result code.
     */
    private boolean change = false;

    /**
     * Null until the service connects and null again after it disconnects, which is why onDestroy
     * checks it before removing the listener.
     */
    private DownloadService downLoadService;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_book_detail;
    }

    @Override
    public void initView() {

        app = (XHApplication) BookDetailActivity.this.getApplication();

        Intent intent = new Intent(this, DownloadService.class);
        // Binding is asynchronous, so the listener registration happens later in
        // onServiceConnected, and until then down() gets no callbacks. BIND_AUTO_CREATE creates
        // the service if it is not already running.
        this.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);

        presenter.getBundleData(getIntent());


        new HeaderView(this).setTitle("课本详情");

        presenter.showBookInfo();

        presenter.showDesc();

    }


    @Override
    public BookDetailPresenter initPresenter() {
        return new BookDetailPresenter();
    }

    //服务配置
    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast requires the binder to be the service's own ServiceBinder, which means an
            // in-process service.
            downLoadService = ((DownloadService.ServiceBinder) service).getService();
            // From here on, down() receives the service's updates, and the presenter is handed the
            // same service instance.
            downLoadService.addListener(BookDetailActivity.this);

            presenter.setDownloadService(downLoadService);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            downLoadService = null;
        }
    };

    @Override
    public void refreshView(Object o) {
        // Any refresh notification is treated as the book having been marked used; the argument is
        // ignored.
        refreshList();
    }

    @Override
    public void refreshList() {
        // Marks that the used book changed, so the result reported on exit is RESULT_OK. The
        // onBackPressed call below also closes the screen right away.
        change = true;
        // The button switches to the used look just before onBackPressed sets RESULT_OK and
        // finishes the screen.
        operateTextView.setText("已用");
        img_book_used.setVisibility(View.VISIBLE);
        operateTextView.setTextColor(getResources().getColor(R.color.white));
        operateTextView.setBackgroundResource(R.drawable.shape_grey_solid_10dp_corner);
        onBackPressed();
    }

    @Override
    public void showDescInfo(Desc desc) {
        layoutBookInfo.setVisibility(View.VISIBLE);

        // Sums each unit's sub count and skips units whose subs are null or empty. For example,
        // units with 3, null and 2 subs give 3 units and 5 sections. desc.getSubs() itself must
        // not be null.
        int allSection = 0;

        for (int i = 0; i < desc.getSubs().size(); i++) {
            if (desc.getSubs().get(i).getSubs() != null && desc.getSubs().get(i).getSubs().size() != 0) {
                allSection = allSection + desc.getSubs().get(i).getSubs().size();
            }
        }

        tv_book_catalogue.setText("共" + desc.getSubs().size() + "单元，" + allSection + "篇段");
    }

    @Override
    public void showBookInfo(final Book book) {
        Glide.with(this)
                .load(book.getsCoverUrl())
                .fitCenter()
                .placeholder(R.mipmap.ic_default_book_cover)
                .into(bookCoverImageView);
        bookNameTextView.setText(book.getsBookName());
        briefIntroTextView.setText(getText("书的简介：", book.getmBookIntro()));
        authorTextView.setText(getText("作者：", ""));
        // The author is given an empty value and hidden with INVISIBLE, so it still takes up its
        // space in the layout.
        authorTextView.setVisibility(View.INVISIBLE);
        sizeTextView.setText(getText("大小：", CommonUtil.getBookSize(book.getiQBookSize())));


        // A download of this book that is already running in the application takes priority, and
        // the ring resumes at the application's stored percent. Otherwise state 0 shows download,
        // state 1 shows used or use, and states 2 and 3 show update. Any other state leaves the
        // button as the layout defines it.
        if (app.getDownBkId() == book.getiQBankId()) {
            loading.setVisibility(View.VISIBLE);
            loading.setPercent(app.getDownNow());
            operateTextView.setText("下载中");
            operateTextView.setTextColor(getResources().getColor(R.color.white));
            operateTextView.setBackgroundResource(R.drawable.shape_grey_solid_10dp_corner);
        } else {
            //判断按钮状态
            if (book.getState() == 0) {
                operateTextView.setText("下载");
                operateTextView.setBackgroundResource(R.drawable.shape_blue_solid_10dp_corner);
                operateTextView.setTextColor(getResources().getColor(R.color.white));
            } else if (book.getState() == 1) {
                // The book counts as used when its id equals the stored used_book_id, which falls
                // back to 0 when no value is stored.
                if (book.getiQBankId() == AppConfig.get("used_book_id", 0)) {
                    operateTextView.setText("已用");
                    img_book_used.setVisibility(View.VISIBLE);
                    operateTextView.setTextColor(getResources().getColor(R.color.white));
                    operateTextView.setBackgroundResource(R.drawable.shape_grey_solid_10dp_corner);
                } else {
                    operateTextView.setText("使用");
                    img_book_used.setVisibility(View.GONE);
                    operateTextView.setBackgroundResource(R.drawable.shape_yellow_solid_10dp_corner);
                    operateTextView.setTextColor(getResources().getColor(R.color.color_use));
                }
            } else if (book.getState() == 2 || book.getState() == 3) {
                operateTextView.setText("更新");
                operateTextView.setBackgroundResource(R.drawable.shape_blue_stroke_grey_solid_10dp_corner);
                operateTextView.setTextColor(getResources().getColor(R.color.text_color_primary));
            }
        }
    }


    @Override
    public void refreshStateView() {
        // Puts the button into its downloading look with the ring at 0 until down() reports
        // progress.
        loading.setVisibility(View.VISIBLE);
        loading.setPercent(0);
        operateTextView.setText("下载中");
        operateTextView.setTextColor(getResources().getColor(R.color.white));
        operateTextView.setBackgroundResource(R.drawable.shape_grey_solid_10dp_corner);
    }

    @Override
    public void jumpToNext(Book book, Desc desc) {
        Intent intent = new Intent(this, BookCatalogueActivity.class);
        // Both objects travel as intent extras, so Desc and Book must be Serializable or
        // Parcelable.
        intent.putExtra("BookCatalogue", desc);
        intent.putExtra("Book", book);
        startActivity(intent);
    }

    @Override
    public void showDescNumInfo(int size, int allSection) {
        tv_book_catalogue.setText("共" + size + "单元，" + allSection + "篇段");
    }

    @OnClick({R.id.layout_book_catalogue, R.id.tv_operate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_operate:
                // operateBookClick receives the visible label rather than a state code, so the
                // labels set throughout this class are its input. Rapid second taps are ignored by
                // the fast-double-click check.
                if (!Utils.isFastDoubleClick()) {
                    String content = operateTextView.getText().toString();
                    presenter.operateBookClick(content);
                }
                break;
            case R.id.layout_book_catalogue:
                presenter.jumpToNextAct();
                break;
            default:
                break;
        }
    }

    @Override
    public void down(BookDownload bdl) {
        try {
            Book book = presenter.getBook();
            // The service reports on any book, so callbacks for other book ids are ignored.
            if (bdl.getBookId() == book.getiQBankId()) {
                if (bdl.getState() == BookDownload.STATE_ERROR) {
                    VToast.showShort(bdl.getErrorMsg());
                    loading.setVisibility(View.GONE);
                    loading.setPercent(0);
                    operateTextView.setText("下载");
                    operateTextView.setBackgroundResource(R.drawable.shape_blue_solid_10dp_corner);
                    operateTextView.setTextColor(getResources().getColor(R.color.white));
                } else if (bdl.getState() == BookDownload.STATE_DOWNLOADING) {
                    loading.setVisibility(View.VISIBLE);
                    // The percent is now*100/total computed in double and then truncated. For
                    // example, now 512 of total 2048 gives 25.
                    loading.setPercent((int) (bdl.getNow() * 100.0 / bdl.getTotal()));
                    operateTextView.setText("下载中");
                    operateTextView.setTextColor(getResources().getColor(R.color.white));
                    operateTextView.setBackgroundResource(R.drawable.shape_grey_solid_10dp_corner);
                } else {
                    // Any state other than error or downloading is treated as finished
                    // downloading. An unzip result of 1 means extraction is still running, so the
                    // ring stays visible.
                    if (1 == bdl.getUnZipResult()) {
                        VToast.showShort("书本解压中，请稍后");
                        loading.setVisibility(View.VISIBLE);
                        loading.setPercent((int) (bdl.getNow() * 100.0 / bdl.getTotal()));
                        operateTextView.setText("解压中");
                        operateTextView.setTextColor(getResources().getColor(R.color.white));
                        operateTextView.setBackgroundResource(R.drawable.shape_grey_solid_10dp_corner);
                    } else {
                        // The state is reread through the presenter so the button reflects the
                        // stored book. State 0 leaves the label unchanged here.
                        book = presenter.getBookState(book);

                        loading.setVisibility(View.GONE);
                        if (book.getState() == 1) {
                            operateTextView.setText("使用");
                            operateTextView.setBackgroundResource(R.drawable.shape_yellow_solid_10dp_corner);
                            operateTextView.setTextColor(getResources().getColor(R.color.color_use));
                        } else if (book.getState() == 2 || book.getState() == 3) {
                            operateTextView.setText("更新");
                            operateTextView.setBackgroundResource(R.drawable.shape_blue_stroke_grey_solid_10dp_corner);
                            operateTextView.setTextColor(getResources().getColor(R.color.text_color_primary));
                        }

                        layoutBookInfo.setVisibility(View.VISIBLE);
                        presenter.getDescFromDb();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the application always points at the most recently shown
        // instance.
        app.setActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // the service may not be connected yet, or already disconnected
        if (downLoadService != null) {
            downLoadService.remove(BookDetailActivity.this);
        }
        this.unbindService(serviceConnection);
    }


    @Override
    public void onBackPressed() {
        // The caller sees RESULT_OK only after a book was marked used.
        if (change) {
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
        // The result is set before finish so the caller receives it.
        finish();

    }

    @Override
    public void back() {
        // Sets the same result as onBackPressed but does not finish, so closing the screen is left
        // to the caller.
        if (change) {
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
    }

    /**
     * Colours the title in the primary text colour and the content in the tertiary colour. For
     * example, a title of length 3 and content of length 4 get spans 0–3 and 3–7.
     */
    private SpannableString getText(String title, String content) {
        SpannableString spannableString = new SpannableString(title + content);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_primary)), 0
                , title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_tertiary)), title.length()
                , (title + content).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
