/*
 * Drives the teacher's task screen, showing either the chosen book or a no-book panel, plus the
 * checked classes and a start button. Data work goes to TaskPresenter, which calls back through
 * the ITaskView methods. A bound DownloadService reports book download progress to down, which
 * draws the loading ring and re-enables assigning once a download ends. An application-wide canDo
 * flag links these pieces: showRefreshBook clears it, while hideRefreshBook and a finished
 * download set it, and the start button opens assignment only while it is set. EventBus handlers
 * for book changes and book updates re-run the presenter's checks.
 */
package com.xh.writechineseteacher.task.ui.impl;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.xh.common.base.BaseFragment;
import com.xh.common.base.XHApplication;
import com.xh.common.util.Utils;
import com.xh.widget.ChooseClassesDialog;
import com.xh.widget.CircleLoadingView;
import com.xh.widget.ClassViewMulty;
import com.xh.widget.CommonDialog;
import com.xh.writechineseteacher.AppConfig;
import com.xh.writechineseteacher.R;
import com.xh.writechineseteacher.inteface.IDialog;
import com.xh.writechineseteacher.inteface.IDownLoad;
import com.xh.writechineseteacher.model.db.parsebean.bean.BookDownload;
import com.xh.writechineseteacher.model.db.parsebean.bean.TeacherClass;
import com.xh.writechineseteacher.model.db.parsebean.event.ChangeBookEvent;
import com.xh.writechineseteacher.model.db.parsebean.event.UpdateBookEvent;
import com.xh.writechineseteacher.service.DownloadService;
import com.xh.writechineseteacher.task.presenter.impl.TaskPresenter;
import com.xh.writechineseteacher.task.ui.ITaskView;
import com.xh.writechineseteacher.util.FileUtil;
import com.xh.writechineseteacher.util.VToast;
import com.xh.xhcore.common.util.XHLog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskFragment extends BaseFragment<ITaskView, TaskPresenter>
        implements ITaskView, ChooseClassesDialog.IChooseClassCallBack, View.OnClickListener, IDownLoad<BookDownload> {

    @Bind(R.id.toolbar_back)
    ImageButton toolbarBack;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_action_1)
    TextView toolbarAction1;
    @Bind(R.id.btn_start)
    Button btnStart;
    @Bind(R.id.tv_classes)
    TextView tvClasses;
    @Bind(R.id.layout_classes)
    LinearLayout layoutClasses;
    @Bind(R.id.layout_choose_book)
    RelativeLayout layoutChooseBook;
    @Bind(R.id.layout_no_book_selected)
    RelativeLayout layoutNoBookSelected;
    @Bind(R.id.img_book_cover)
    ImageView imgBookCover;
    @Bind(R.id.refresh)
    TextView refresh;
    @Bind(R.id.loading)
    CircleLoadingView loading;
    @Bind(R.id.tv_book_name)
    TextView tvBookName;
    @Bind(R.id.layout_book_selected)
    LinearLayout layoutBookSelected;

    /**
     * Null until the binding connects and again after a disconnect. Every use below checks it
     * first.
     */
    private DownloadService downLoadService;
    /**
     * Download address for the book in use. refreshWithBook sets it from AppConfig and a matching
     * UpdateBookEvent replaces it, so the refresh button downloads the newest known url.
     */
    private String url;

    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            XHLog.v("aaaa", "onServiceConnected");
            // The cast holds only for DownloadService's own binder. Registering the fragment as
            // listener makes the service call down with each download's state.
            downLoadService = ((DownloadService.ServiceBinder) service).getService();
            downLoadService.addListener(TaskFragment.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            XHLog.v("aaaa", "onServiceDisconnected");
            downLoadService = null;
        }
    };


    @Override
    protected int layoutId() {
        return R.layout.fragment_task;
    }

    @Override
    protected void getBundleData() {

    }

    @Override
    protected void initView() {
        toolbarBack.setVisibility(View.GONE);
        toolbarTitle.setText("我的任务");

        toolbarAction1.setVisibility(View.VISIBLE);
        toolbarAction1.setText("书架");
        btnStart.setOnClickListener(this);
        layoutClasses.setOnClickListener(this);
        layoutChooseBook.setOnClickListener(this);
        imgBookCover.setOnClickListener(this);
        toolbarAction1.setOnClickListener(this);
        refresh.setOnClickListener(this);

        Intent it = new Intent(getActivity(), DownloadService.class);
        // BIND_AUTO_CREATE starts the service if it is not running. onDestroyView releases this
        // connection, so the bind here and the unbind there must stay paired.
        getActivity().bindService(it, serviceConnection, getActivity().BIND_AUTO_CREATE);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-run on every resume, so returning from the bookrack or book info screen redraws the
        // book and class state.
        presenter.initView();
    }

    @Override
    public void refreshNoBook() {
        layoutNoBookSelected.setVisibility(View.VISIBLE);
        layoutBookSelected.setVisibility(View.GONE);
    }

    @Override
    public void refreshWithBook() {
        layoutNoBookSelected.setVisibility(View.GONE);
        layoutBookSelected.setVisibility(View.VISIBLE);
        // Book name, cover and download url are read from AppConfig, where the selected book was
        // saved.
        tvBookName.setText(AppConfig.get("used_book_name", ""));
        Glide.with(getActivity()).load(AppConfig.get("used_score_cover", "")).centerCrop()
                .placeholder(R.mipmap.ic_default_book_cover).into(imgBookCover);
        url = AppConfig.get(AppConfig.USED_BOOK_URL);
        // The refresh button is hidden before judgeUpdate runs, so it stays hidden unless the
        // update check calls showRefreshBook again.
        refresh.setVisibility(View.GONE);
        presenter.judgeUpdate();
    }

    @Override
    public void refreshCheckedClass(String classes) {
        tvClasses.setText(classes);
    }

    @Override
    public void showRefreshBook() {
        refresh.setVisibility(View.VISIBLE);
        // Clearing canDo blocks btn_start until hideRefreshBook or a finished download sets it
        // again. The flag lives in the application object, so it outlasts this fragment.
        XHApplication.getXHApplication().setCanDo(false);
    }

    @Override
    public void hideRefreshBook() {
        refresh.setVisibility(View.GONE);
        XHApplication.getXHApplication().setCanDo(true);
    }

    @Override
    public void showClassesDialog(final List<TeacherClass> ts) {
        final CommonDialog dialog = new CommonDialog(getActivity());
        dialog.setTitle("选择对象");
        final ClassViewMulty v = new ClassViewMulty(getActivity());
        v.setData(ts);
        dialog.setContent(v, Gravity.TOP);
        dialog.setDialog(new IDialog() {
            @Override
            public void action(Boolean isOK) {
                // A cancel leaves the checked classes unchanged. On OK, the classes read from the
                // view at that moment are passed on. isOK must not be null, since unboxing a null
                // Boolean throws.
                if (isOK) {
                    presenter.changeCheckedClass(v.getClasses());
                }
            }
        });
        dialog.show();
    }

    @Override
    public void enableAssignButton() {
        btnStart.setEnabled(true);
    }

    @Override
    public void unEnableAssignButton() {
        btnStart.setEnabled(false);
    }

    @Override
    public TaskPresenter initPresenter() {
        return new TaskPresenter();
    }

    @Override
    public void checkedClass(final List<TeacherClass> ts) {
        // Callback from ChooseClassesDialog, taking the same presenter path as the OK button in
        // showClassesDialog.
        presenter.changeCheckedClass(ts);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeBookEvent refreshCheckedBook) {
        // A book change rebuilds the whole view state, not just the cover.
        presenter.initView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateBookEvent updateBookEvent) {
        if (updateBookEvent != null) {
            XHLog.v("tttt接受Event V：", updateBookEvent.getBookVersion());
            // Only an update for the book in use is applied; events for any other book id are
            // ignored.
            if (updateBookEvent.getbId() == AppConfig.get("used_book_id", 0)) {
                // The event's url is stored first, so a later tap on refresh downloads this
                // version.
                url = updateBookEvent.getBookUrl();
                presenter.refreshBookState(updateBookEvent.getBookVersion());
            }
        }
    }

    @OnClick({R.id.toolbar_action_1, R.id.btn_start, R.id.layout_classes, R.id.layout_choose_book, R.id.img_book_cover, R.id.refresh})
    @Override
    public void onClick(View view) {
        // Book cover and choose-book taps are also filtered through Utils.isFastDoubleClick, but
        // the toolbar shortcut to the same bookrack is not.
        switch (view.getId()) {
            case R.id.img_book_cover:
                if (!Utils.isFastDoubleClick()) {
                    startActivity(new Intent(getActivity(), BookUseInfoActivity.class));
                }
                break;
            case R.id.btn_start:
                if (XHApplication.getXHApplication().isCanDo()) {
                    // Started through the host activity with request code 0, so the result arrives
                    // in the activity's onActivityResult rather than in this fragment.
                    getActivity().startActivityForResult(new Intent(getActivity(), AssignWorkActivity.class), 0);
                } else {
                    VToast.showShort("请先更新书本");
                }
                break;
            case R.id.layout_classes:
                presenter.getClassList();
                break;
            case R.id.layout_choose_book:
                if (!Utils.isFastDoubleClick()) {
                    startActivity(new Intent(getActivity(), BookRackActivity.class));
                }
                break;
            case R.id.refresh:
                // The button is hidden first. The task is queued only while the service is
                // connected.
                refresh.setVisibility(View.GONE);
                BookDownload bookDownload = new BookDownload();
                bookDownload.setUrl(url);
                // The local file is the books directory plus the url's last path segment. The
                // unzip target is the per-book database directory of the book in use.
                bookDownload.setLocalPath(FileUtil.getBooksDirPath() + getFileName(url));
                bookDownload.setRefreshView(true);
                bookDownload.setBookId(AppConfig.get("used_book_id", 0));
                bookDownload.setNeedUnZip(true);
                bookDownload.setUpdate(false);
                bookDownload.setDirPath(FileUtil.getDownLoadDBDir(AppConfig.get("used_book_id", 0)));
                if (downLoadService != null) {
                    downLoadService.addTaskInQueue(bookDownload);
                }
                break;
            case R.id.toolbar_action_1:
                startActivity(new Intent(getActivity(), BookRackActivity.class));
                break;
        }
    }

    private String getFileName(String url) {
        String[] dirs = url.split("/");
        return dirs[dirs.length - 1];
    }

    /*********************DownLoad****************************/

    @Override
    public void down(BookDownload bookDownload) {
        // DownloadService calls this for each download state. Progress for any book other than the
        // one in use hides and resets the ring instead of showing it.
        if (bookDownload.getBookId() != AppConfig.get("used_book_id", 0)) {
            loading.setVisibility(View.GONE);
            loading.setPercent(0);
            return;
        }
        try {
            if (bookDownload.getState() == BookDownload.STATE_ERROR) {
                VToast.showShort(bookDownload.getErrorMsg());
                loading.setVisibility(View.GONE);
                loading.setPercent(0);
            } else if (bookDownload.getState() == BookDownload.STATE_DOWNLOADING) {
                loading.setVisibility(View.VISIBLE);
                // Float division avoids integer truncation: now 512 of total 2048 gives 0.25 × 100
                // = 25. A total of 0 gives Infinity or NaN, which the int cast turns into
                // Integer.MAX_VALUE or 0.
                int percent = (int) (bookDownload.getNow() / (float) (bookDownload.getTotal()) * 100f);
                loading.setPercent(percent);
            } else if (1 == bookDownload.getUnZipResult()) {
                VToast.showShort("书本解压中，请稍后");
                loading.setVisibility(View.VISIBLE);
                loading.setPercent(100);
            } else {
                loading.setVisibility(View.GONE);
                XHApplication.getXHApplication().setCanDo(true);
            }
        } catch (Exception e) {
            // Any exception in the UI updates is printed, and the callback returns normally.
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroyView() {
        try {
            // The service is null before it connects and after a disconnect; the unbind still runs.
            if (downLoadService != null) {
                downLoadService.remove(this);
            }
            // unbindService throws IllegalArgumentException when the connection is not bound, and
            // the catch keeps that from skipping super.onDestroyView.
            getActivity().unbindService(serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroyView();
    }
}
