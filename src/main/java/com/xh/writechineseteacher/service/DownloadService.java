/*
 * Bound service that runs one file download at a time. Clients bind, reach the instance through
 * ServiceBinder, register listeners, and call addTaskInQueue. The download library reports
 * progress, success and failure to networkDownLoadCallback. That callback updates the bean in the
 * shared SparseArray keyed by task id and posts it to handler, which passes each bean to every
 * registered IDownLoad listener. The id field is -1 when idle and holds the running task id
 * otherwise, so new tasks are rejected until the current one, including any unzip, has ended.
 */
package com.xh.writechineseteacher.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.SparseArray;

import com.xh.common.base.XHApplication;
import com.xh.common.db.DBManager;
import com.xh.writechineseteacher.AppConfig;
import com.xh.writechineseteacher.inteface.IDownLoad;
import com.xh.writechineseteacher.model.db.parsebean.bean.BaseDownloadBean;
import com.xh.writechineseteacher.model.db.parsebean.bean.BookDownload;
import com.xh.writechineseteacher.util.FileUtil;
import com.xh.xhcore.common.http.XHHttpBaseDownload;
import com.xh.xhcore.common.http.XHRequestCallBack;
import com.xh.xhcore.common.upload.XHTask;
import com.xh.xhcore.common.util.XHLog;
import com.zhitongyun.unpack.Gw1;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadService extends Service {
	private XHApplication app;
	private IBinder mBinder;
	/**
	 * Set to the task id when a download starts and reset to -1 on failure, on success, or after
	 * unzipping.
	 */
	private int id = -1;//本次下载的id
	/**
	 * Bean of the most recently started task; failed() reports against this field rather than
	 * looking it up in the map.
	 */
	private BaseDownloadBean baseDownloadBean;

	/**
	 * Static, so the task map and listener list are shared across service instances. They are
	 * created in onCreate only if null, so addListener and remove must not be called before the
	 * service has been created.
	 */
	private static SparseArray<BaseDownloadBean> downLoadMediaSparseArray;//下载的列表
	private static List<Object> listeners;//下载监听列表

	/**
	 * Duplicates are detected with equals, so adding the same listener twice keeps one entry; null
	 * is ignored.
	 */
	public void addListener(Object o){
		if (o != null){
			int index = listeners.indexOf(o);
			if (index < 0){
				listeners.add(o);
			}
			XHLog.v("aaaa","size------------------"+listeners.size());
		}
	}

	public void remove(Object o){
		if (o != null){
			int index = listeners.indexOf(o);
			if (index >= 0){
				listeners.remove(index);
			}
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mBinder = new ServiceBinder();
		app = XHApplication.getXHApplication();
		if (downLoadMediaSparseArray == null) {
			downLoadMediaSparseArray = new SparseArray<>();
		}
		if (listeners == null){
			listeners = new ArrayList<>();
		}
		XHLog.d("DownloadService", "DownloadService thread = " + Thread.currentThread().getId());
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}


	/**
	 * Gives bound clients this service instance directly, so they call its public methods
	 * in-process.
	 */
	public class ServiceBinder extends Binder {
		public DownloadService getService() {
			return DownloadService.this;
		}

	}

	/**
	 * 把要下载的任务添加到队列中
	 *
	 * @param downLoadMedia 下载资料
	 */
	public void addTaskInQueue(BaseDownloadBean downLoadMedia) {
		// A running task blocks new ones. The new bean is marked as an error and still sent to
		// listeners, so callers learn of the rejection through the same path as progress updates.
		if (-1 != id) {
			downLoadMedia.setState(BaseDownloadBean.STATE_ERROR);
			downLoadMedia.setErrorMsg("其他下载任务未完成");
			Message m = handler.obtainMessage();
			m.obj = downLoadMedia;
			handler.sendMessage(m);
		} else {
			if (isNeedAddToDownload(downLoadMedia)) {
				// A task id above zero means the download library accepted the task. Any other
				// value is reported as an error and leaves id at -1.
				XHTask xhTask = XHHttpBaseDownload.httpDownload(downLoadMedia.getUrl(), downLoadMedia.getLocalPath(), null, networkDownLoadCallback);
				int taskId = xhTask.getXhTaskId();
				if (taskId > 0) {
					if (downLoadMedia instanceof BookDownload){
						// For books, the book id is stored on the application while the download
						// runs and reset to 0 when the task ends.
						app.setDownBkId(((BookDownload) downLoadMedia).getBookId());
					}
					downLoadMedia.setDownLoadId(taskId);
					downLoadMediaSparseArray.put(taskId, downLoadMedia);
					id = taskId;
					baseDownloadBean = downLoadMedia;
				} else {
					downLoadMedia.setState(BaseDownloadBean.STATE_ERROR);
					downLoadMedia.setErrorMsg("jar包返回失败");
					Message m = handler.obtainMessage();
					m.obj = downLoadMedia;
					handler.sendMessage(m);
				}
			}else {
				// isNeedAddToDownload has already set the error state and message, so the bean is
				// only forwarded.
				Message m = handler.obtainMessage();
				m.obj = downLoadMedia;
				handler.sendMessage(m);
			}
		}

	}

	/**
	 * 判断是否再添加
	 *
	 * @param downLoadMedia 下载资料
	 * @return true 需要， false不需要
	 */
	private boolean isNeedAddToDownload(BaseDownloadBean downLoadMedia) {
		// Null, empty or whitespace-only URLs are rejected.
		if (downLoadMedia.getUrl() == null || downLoadMedia.getUrl().trim().equals("")) {
			downLoadMedia.setState(BaseDownloadBean.STATE_ERROR);
			downLoadMedia.setErrorMsg("下载路径不能为空");
			return false;
		}
		int size = downLoadMediaSparseArray.size();
		// Rejects a URL equal to one already in the task map; entries with a null URL are skipped.
		for (int i = 0; i < size; i++) {
			if (downLoadMediaSparseArray.valueAt(i).getUrl() != null && downLoadMedia.getUrl().equals(downLoadMediaSparseArray.valueAt(i).getUrl())) {
				downLoadMedia.setState(BaseDownloadBean.STATE_ERROR);
				downLoadMedia.setErrorMsg("已经在下载中");
				return false;
			}
		}

		return true;
	}

	/**
	 * Created with the service, on the main thread where Android constructs services. Listeners
	 * are therefore called on that thread rather than on the download or unzip thread. Each
	 * listener's exception is caught so one failing listener does not stop the rest.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			for (Object o:listeners){
				if (o != null && o instanceof IDownLoad){
					try {
						((IDownLoad) o).down(msg.obj);
					}catch (Exception e){
						e.printStackTrace();
					}
				}
			}
		}
	};
	/**
	 * 网络下载回调
	 */
	private XHRequestCallBack.XHDownloadCallBack networkDownLoadCallback = new XHRequestCallBack.XHDownloadCallBack() {

		@Override
		public void success(String savePath) {
			// The bean is looked up by the id field, not by a callback argument, which relies on
			// only one task running at a time.
			BaseDownloadBean baseDownloadBean = downLoadMediaSparseArray.get(id);
			final XHApplication app = XHApplication.getXHApplication();
			if (baseDownloadBean != null) {
				XHLog.v("DownloadService", "下载成功");
				baseDownloadBean.setState(BaseDownloadBean.STATE_FINISH);
				if (baseDownloadBean instanceof BookDownload) {
					if (((BookDownload) baseDownloadBean).isNeedUnZip()) {
						final BookDownload downloadBean = (BookDownload) baseDownloadBean;
						// Unzipping runs on a new thread, and id stays set until it finishes, so
						// no other task can start meanwhile. Listeners receive this bean twice:
						// first in the finished state from the message sent below, then again
						// after unzipping with its unzip result.
						new Thread(new Runnable() {
							@Override
							public void run() {
								int unZipResult;
								if (downloadBean.isUpdate()) {
									unZipResult = Gw1.updateUnzRepath(downloadBean.getUpdateVersion(), downloadBean.getLocalPath(), FileUtil.getDownLoadDBDir(downloadBean.getBookId()), null);
								} else {
									unZipResult = Gw1.unzRepath(downloadBean.getLocalPath(), FileUtil.getDownLoadDBDir(downloadBean.getBookId()), null);
								}
								// The archive is deleted whether or not unzipping succeeded.
								File f = new File(downloadBean.getLocalPath());
								try {
									f.delete();
								} catch (Exception e) {
									e.printStackTrace();
								}
								// A non-zero result means unzipping failed. On zero, the saved
								// used-version key for this book is deleted and DBManager forgets
								// the book's database in the download directory.
								if (unZipResult != 0) {
									downloadBean.setState(BaseDownloadBean.STATE_ERROR);
									downloadBean.setErrorMsg("解压失败");
								} else {
									AppConfig.delete(AppConfig.USED_BOOK_VERSION + downloadBean.getBookId());
									DBManager.getInstance().forget(FileUtil.getDownLoadDBDir(downloadBean.getBookId()), FileUtil.DB_NAME);
								}
								downloadBean.setUnZipResult(unZipResult);
								Message m = handler.obtainMessage();
								m.obj = downloadBean;
								handler.sendMessage(m);
								// Clearing id here, on the worker thread, is what lets
								// addTaskInQueue accept the next task.
								downLoadMediaSparseArray.remove(id);
								id = -1;
								app.setDownBkId(0);
							}
						}).start();
					} else {
						downLoadMediaSparseArray.remove(id);
						id = -1;
						app.setDownBkId(0);
					}
				} else {
					downLoadMediaSparseArray.remove(id);
					id = -1;
				}
				Message m = handler.obtainMessage();
				m.obj = baseDownloadBean;
				handler.sendMessage(m);
			}
		}

		@Override
		public void failed(int code, String errorMsg) {
			// Listeners are notified before the map entry is removed and id is reset.
			baseDownloadBean.setState(BaseDownloadBean.STATE_ERROR);
			baseDownloadBean.setErrorMsg("下载失败");
			Message m = handler.obtainMessage();
			m.obj = baseDownloadBean;
			handler.sendMessage(m);
			downLoadMediaSparseArray.remove(id);
			id = -1;
			if (baseDownloadBean instanceof BookDownload){
				app.setDownBkId(0);
			}
		}

		@Override
		public void onRecvDate(int id, byte[] buffer, int size, String varName) {
		}

		@Override
		public void onProgress(int id, double total, double now, String fileName) {
			// Here id is the callback's parameter, which shadows the field. The percentage is now
			// divided by total, times 100, truncated: now 512 and total 2048 give 25. A zero total
			// skips the percentage to avoid dividing by zero, but the bean is still updated and
			// sent.
			if (downLoadMediaSparseArray != null && downLoadMediaSparseArray.get(id) != null) {
				BaseDownloadBean bean = downLoadMediaSparseArray.get(id);
				bean.setTotal(total);
				bean.setNow(now);
				if (bean instanceof BookDownload) {
					if (0.0 != total){
						app.setDownNow((int) ((now / total) * 100));
					}
				}
				bean.setState(BaseDownloadBean.STATE_DOWNLOADING);
				Message m = handler.obtainMessage();
				m.obj = bean;
				handler.sendMessage(m);
			}
		}
	};
}
