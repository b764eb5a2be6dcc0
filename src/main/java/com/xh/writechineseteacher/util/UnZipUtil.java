/*
 * Runs a task for one DownloadBean on a new HandlerThread: unZip creates the thread and its
 * Handler, posts the shared runnable, then asks the looper to quit once pending work is done.
 * removeThread drops that runnable if it has not yet started. The runnable logs the bean's save
 * path and the book's download directory, and calls the listener only when the result is 0 and a
 * listener is set.
 */
package com.xh.writechineseteacher.util;

import android.os.Handler;
import android.os.HandlerThread;

import com.xh.writechineseteacher.model.db.parsebean.bean.DownloadBean;
import com.xh.xhcore.common.util.XHLog;

public class UnZipUtil {

    /**
     * The bean whose save path and book id are logged, and which is handed back to the listener.
     */
    private DownloadBean downloadBean;

    /**
     * Handler of the thread made by the latest unZip call; it stays null until unZip runs, which
     * is why removeThread checks it first.
     */
    private Handler mHandler;

    private UnZipListener unZipListener;

    public UnZipUtil(DownloadBean downloadBean,UnZipListener unZipListener){
        this.downloadBean = downloadBean;
        this.unZipListener = unZipListener;
    }

    public void unZip() {
        HandlerThread thread = new HandlerThread("HandlerThread");
        thread.start();
        mHandler = new Handler(thread.getLooper());
        // The task runs on a new background thread, so the listener is called there, not on the
        // caller's thread. Each call starts another thread, which ends once the task has run.
        mHandler.post(unZipRunnable);
        // quitSafely still delivers messages already due, such as the task just posted, before the
        // looper stops.
        thread.quitSafely();
    }

    /**
     * 移除尚未执行的解压任务
     */
    public void removeThread(){
        if (mHandler!=null){
            mHandler.removeCallbacks(unZipRunnable);
        }
    }

    private Runnable unZipRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                XHLog.d("unZIp dir:", "unZIp dir = " + FileUtil.getDownLoadDBDir(downloadBean.getBookId()));
                int result = -1;
                XHLog.d("ZIP PATH", "ZIP PATH = " + downloadBean.getSavePath());
                XHLog.d("DIR PATH", "DIR PATH = " + FileUtil.getDownLoadDBDir(downloadBean.getBookId()));
                XHLog.d("DIR PATH", "unZIp result = " + result);
                // Both a result of 0 and a non-null listener are needed; any exception in this
                // block is only caught and printed, so the listener hears nothing on failure.
                if (result == 0 && unZipListener != null){
                    unZipListener.result(result,downloadBean);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };


    /**
     * Receives the result code along with the same bean given to the constructor.
     */
    public interface UnZipListener{
        void result(int result, DownloadBean downloadBean);
    }


}
