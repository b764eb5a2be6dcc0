/*
 * Shows the user's books in a three-column grid and drives their downloads through a bound
 * DownloadService. BookRackPresenter fetches and owns the book list, and it calls back into
 * refreshBookList, refreshList and jumpToDetail. Grid taps go through onItemClicker, which lets
 * only one download run at a time and otherwise hands the position to the presenter. Once the
 * service connects, the activity registers as its listener. Each progress, error or finish event
 * then arrives in down, which redraws only the affected grid cell when that cell is on screen. The
 * service must be connected before the presenter can start a download, and the listener is removed
 * and the service unbound in onDestroy.
 */
package com.xh.writechineseteacher.task.ui.impl;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.xh.common.base.BaseActivity;
import com.xh.common.base.XHApplication;
import com.xh.common.util.NoAlphaItemAnimator;
import com.xh.widget.HeaderView;
import com.xh.writechineseteacher.R;
import com.xh.writechineseteacher.adapter.BookRackAdapter;
import com.xh.writechineseteacher.inteface.IDownLoad;
import com.xh.writechineseteacher.inteface.IRefreshView;
import com.xh.writechineseteacher.model.db.parsebean.bean.Book;
import com.xh.writechineseteacher.model.db.parsebean.bean.BookDownload;
import com.xh.writechineseteacher.service.DownloadService;
import com.xh.writechineseteacher.task.presenter.impl.BookRackPresenter;
import com.xh.writechineseteacher.task.ui.IBookRackView;
import com.xh.writechineseteacher.util.VToast;
import com.xh.xhcore.common.util.XHLog;

import java.util.List;

/**
 * Acts as the presenter's view, the download listener for BookDownload events, and a general
 * refresh target.
 */
public class BookRackActivity extends BaseActivity<IBookRackView, BookRackPresenter> implements IBookRackView,IDownLoad<BookDownload>,IRefreshView {
    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    @Bind(R.id.toolbar_action_1)
    TextView     toolbarAction1;
    private BookRackAdapter bookRackAdapter;
    /**
     * Holds the list passed in by refreshBookList, and onItemClicker indexes into it by position,
     * so it must be set before any tap is handled.
     */
    private List<Book>      bookList;

    /**
     * Stays null until onServiceConnected runs and becomes null again on disconnect, so callers
     * check it before use.
     */
    private DownloadService downLoadService;


    @Override public int getLayoutResId() {
        return R.layout.activity_bookrack;
    }

    @Override public void initView() {

        HeaderView headerView = new HeaderView(this);
        headerView.setTitle("书架");
        // Starts the counter at zero, and refreshBookList overwrites it with the real count once
        // the list arrives.
        headerView.setAction1("共0本", false);

        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recycleView.setLayoutManager(manager);
        // Uses a custom animator, so partial item updates during a download avoid the default
        // fade.
        recycleView.setItemAnimator(new NoAlphaItemAnimator());

        presenter.getBookListReq();
        //开启并绑定下载服务
        Intent it=new Intent(this,DownloadService.class);
        // BIND_AUTO_CREATE creates the service if it is not already running. The connection result
        // arrives later on serviceConnection, so downLoadService is still null when initView
        // returns.
        bindService(it, serviceConnection, BIND_AUTO_CREATE);


    }

    /**
     * 请求到书本列表数据
     *
     * @param list
     */
    @Override
    public void refreshBookList(List<Book> list) {
        bookList = list;
        toolbarAction1.setText("共" + list.size() + "本");
        // The first list builds the adapter and attaches it, and later lists reuse it through
        // refresh so the RecyclerView keeps its state.
        if (bookRackAdapter == null) {
            bookRackAdapter = new BookRackAdapter(this, list, onItemClicker);
            recycleView.setAdapter(bookRackAdapter);
        } else {
            bookRackAdapter.refresh(list);
        }
    }

    /**
     * 刷新列表
     */
    @Override
    public void refreshList() {
        // Reads the list from the presenter rather than from bookList, so it shows changes the
        // presenter made in place.
        if (bookRackAdapter != null){
            bookRackAdapter.refresh(presenter.getBookList());

        } else {
            bookRackAdapter = new BookRackAdapter(this, presenter.getBookList(), onItemClicker);
            recycleView.setAdapter(bookRackAdapter);
        }
    }

    private BookRackAdapter.OnItemClicker onItemClicker = new BookRackAdapter.OnItemClicker() {
        @Override public boolean operate(View view, int position) {
            // A negative position means the holder is no longer bound to an item, so the tap is
            // ignored.
            if (position < 0) {
                return false;
            }
            // A nonzero getDownBkId means another download is in progress. A book whose state is
            // not 1 is then blocked, and the toast says whether it is the same book (its iQBankId
            // equals getDownBkId) or a different one. Returning false tells the adapter that
            // nothing was started.
            if (1 != bookList.get(position).getState() &&
                XHApplication.getXHApplication().getDownBkId() != 0) {
                if (bookList.get(position).getiQBankId() ==
                    XHApplication.getXHApplication().getDownBkId()) {
                    VToast.showShort("此书正在下载，请稍候。。。");
                } else {
                    VToast.showShort("已经有书本在下载，请稍候。。。");
                }
                return false;
            }
            presenter.operateBook(position);
            return true;
        }

        @Override public void gotoDetail(View view, int position) {
            if (position < 0) {
                return;
            }
            presenter.jumpToDetail( position);
        }
    };

    /**
     * 跳转至详情
     *
     * @param book
     * @param position
     */
    @Override public void jumpToDetail(Book book,int position) {
        Intent intent = new Intent(this, BookDetailActivity.class);
        intent.putExtra("Book", book);
        intent.putExtra("position",position);
        // Request code 0 ties the result to onActivityResult, which closes this screen when the
        // detail screen returns RESULT_OK.
        startActivityForResult(intent,0);
    }

    @Override public BookRackPresenter initPresenter() {
        return new BookRackPresenter();
    }

    @Override protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is removed only if the service ever connected, but unbindService runs in
        // every case to release the binding made in initView.
        if (downLoadService != null) {
            downLoadService.remove(this);
        }
        unbindService(serviceConnection);
    }

    @Override
    public void down(BookDownload object) {
        try {
            // Each event's state selects one of three updates: reset the cell on error, show
            // progress while downloading, or finish or unzip otherwise.
            if (object.getState() == BookDownload.STATE_ERROR) {
                VToast.showShort(object.getErrorMsg());
                if (isCurrentListViewItemVisible(object.getPosition())) {
                    //1.得到ViewHolder
                    BookRackAdapter.ViewHolder holder = (BookRackAdapter.ViewHolder)
                        recycleView.findViewHolderForLayoutPosition(object.getPosition());
                    //2.刷新数据
                    holder.loading.setVisibility(View.GONE);
                    holder.loading.setPercent(0);
                    holder.operateTextView.setText("下  载");
                    holder.operateTextView.setBackgroundResource(R.drawable
                        .shape_blue_solid_10dp_corner);
                    holder.operateTextView.setTextColor(getResources().getColor(R.color.white));
                }
            } else if (object.getState() == BookDownload.STATE_DOWNLOADING) {
                // Converts bytes to a whole percent using float math: now=512 and total=2048 give
                // 512/2048*100 = 25. Integer division here would give 0 until the download
                // completes.
                refreshDownloadView((int) ((float) object.getNow() / (float) object.getTotal() * 100.0F),
                    object.getPosition(), false);
            } else {
                // An unzip result of 1 leaves the bar at 100, which refreshDownloadView labels as
                // unzipping. Any other result replaces the book at that index with a fresh state
                // from the presenter, using remove then add so the index stays the same, and then
                // redraws only that item.
                if (1 == object.getUnZipResult()) {
                    VToast.showShort("书本解压中，请稍后");
                    refreshDownloadView(100, object.getPosition(), false);
                } else {
                    Book book = presenter.getBookState(presenter.getBookList().get(object.getPosition()));
                    presenter.getBookList().remove(object.getPosition());
                    presenter.getBookList().add(object.getPosition(),book);
                    bookRackAdapter.itemChange(presenter.getBookList(),object.getPosition());
                }
            }
        } catch (Exception e) {
            // Any exception thrown while handling the event is printed rather than rethrown, so
            // the listener call returns normally.
            e.printStackTrace();
        }
    }

    /**
     * 局部刷新列表项
     *
     * @param progress
     * @param position
     * @param animationCompleted
     */
    private void refreshDownloadView(int progress, int position, boolean animationCompleted) {
        // Cells that are off screen are skipped. When one scrolls back into view, the adapter
        // draws it from the list data.
        if (isCurrentListViewItemVisible(position)) {
            //1.得到ViewHolder
            BookRackAdapter.ViewHolder holder = (BookRackAdapter.ViewHolder) recycleView.findViewHolderForLayoutPosition(position);
            //2.刷新数据
            if (animationCompleted) {
                holder.loading.setVisibility(View.GONE);
                holder.usedBookImageView.setVisibility(View.GONE);
                holder.operateTextView.setText("使  用");
                holder.operateTextView.setBackgroundResource(R.drawable
                    .shape_yellow_solid_10dp_corner);
                holder.operateTextView.setTextColor(getResources().getColor(R.color.color_use));
            } else {
                // 下载的百分比
                holder.loading.setVisibility(View.VISIBLE);
                holder.loading.setPercent(progress);
                // 解压到100%的时候提示解压中
                if (100 == progress) {
                    holder.operateTextView.setText("解压中");
                } else {
                    String operate = holder.operateTextView.getText().toString();
                    // Sets the label only when it differs, so repeated progress ticks do not reset
                    // the same text.
                    if (!"下载中".equals(operate)) {
                        holder.operateTextView.setText("下载中");
                    }
                }
                holder.operateTextView.setTextColor(getResources().getColor(R.color.white));
                holder.operateTextView.setBackgroundResource(R.drawable.shape_grey_solid_10dp_corner);
            }
        }

    }

    /**
     * 判断指定的Item position当前是否可见
     *
     * @param position
     * @return
     */
    private boolean isCurrentListViewItemVisible(int position) {
        GridLayoutManager manager = (GridLayoutManager) recycleView.getLayoutManager();
        int firstPosition = manager.findFirstVisibleItemPosition();
        int lastPosition = manager.findLastVisibleItemPosition();
        // Positions count as inclusive. With first=3 and last=8, position 5 is visible and
        // position 9 is not.
        return (firstPosition <= position && position <= lastPosition);
    }

    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            XHLog.v("aaaa", "onServiceConnected");
            // The binder must be DownloadService.ServiceBinder, because the cast fails for any
            // other service. The same instance is shared with the presenter so it can start
            // downloads.
            downLoadService = ((DownloadService.ServiceBinder) service).getService();
            downLoadService.addListener(BookRackActivity.this);
            presenter.setDownloadService(downLoadService);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            XHLog.v("aaaa", "onServiceDisconnected");
            downLoadService = null;
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from the detail screen closes the rack as well, and any other result keeps it
        // open.
        if (RESULT_OK == resultCode){
            finish();
        }
    }

	/**
	 * Ignores its argument and reloads the grid from the presenter's list.
	 */
	@Override public void refreshView(Object object) {
		refreshList();
	}
}
