/*
 * Starts a file download through HttpReq and passes its outcome to a DownloadCallBack on the main
 * handler. The network is checked first; without it the callback fails with code -2 and nothing is
 * started. A completion event becomes success with the save path when its code equals
 * CommonUtils.baseCode, and failure otherwise. Progress events become a percentage. A non-positive
 * task id from HttpReq is reported as an immediate failure on the calling thread.
 */
package com.xh.common.http;

import com.xh.common.base.XHApplication;
import com.xh.common.util.NetWorkUtil;
import com.xh.networkclient.common.CommonUtils;
import com.xh.xhcore.common.http.HttpReq;
import com.xh.xhcore.common.util.XHLog;

public class HttpBaseDownload {
    private static final String TAG = "HttpBaseDownload";

    /**
     * Returns the task id from HttpReq.download, or 0 when the network is unavailable; callBack
     * may be null, and then events are only logged.
     */
    public static int httpDownload(String url, final String savePath, final String jsonParam, final RequestCallBack.DownloadCallBack callBack) {
        int result = 0;
        if (!NetWorkUtil.isNetworkAvailable()) {
            if (callBack != null) {
                callBack.failed(-2, HttpBaseReq.getErrorMsg(-2, "网络不可用"));
            }
        } else {
            result = HttpReq.download(url, savePath, jsonParam, new HttpReq.IRequestCallBack() {

                @Override
                public void onEvent(final int id, final int code, final String description,
                    final String response) {
                    XHLog.i(TAG, "i=" + id + ",i1=" + code + ",s=" + description + ",s1=" + response);
                    if (callBack != null) {
                        // The outcome is posted to the main handler, so callers receive it on that
                        // handler's thread, not on the thread HttpReq used for the event.
                        XHApplication.mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (code == CommonUtils.baseCode) {
                                    callBack.success(savePath);
                                } else {
                                    callBack.failed(code, HttpBaseReq.getErrorMsg(code, "请求下发失败"));
                                }
                            }
                        });
                    }
                }

                @Override
                public void onRecvDate(int id, byte[] bytes, int dataLen, String response) {
                    XHLog.i(TAG, "i=" + id + ",bytes=" + bytes.length + ",i1=" + dataLen + ",s=" + response);
                }

                @Override
                public void onProgress(int id, final double total, final double current, String response) {
                    XHLog.i(TAG, "i=" + id + ",total=" + total + ",current=" + current + ",s=" + response);
                    if (callBack != null) {
                        // A zero total is skipped to avoid dividing by zero; for example, current
                        // 512 of total 2048 gives progress 25.0.
                        if (total != 0) {
                            final double progress = current * 100 / total;
                            XHApplication.mMainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onProgress(progress);
                                }
                            });
                            XHLog.i(TAG, "progress=" + progress);
                        }
                    }
                }
            });
            // A task id of zero or less means the download never started, and this is reported
            // right away before the method returns.
            if (result <= 0) {
                if (callBack != null) {
                    callBack.failed(result, HttpBaseReq.getErrorMsg(-1, "请求下发失败"));
                }
            }
        }
        return result;
    }

}
