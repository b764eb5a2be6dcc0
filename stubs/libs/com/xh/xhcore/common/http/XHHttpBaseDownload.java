// Stand-in for the maker's xhcore library: file download with progress.
package com.xh.xhcore.common.http;

import android.os.Handler;
import android.os.Looper;

import com.xh.networkclient.HttpRequest;
import com.xh.networkclient.NetworkCallback;
import com.xh.networkclient.common.CommonUtils;
import com.xh.xhcore.common.upload.XHTask;

public class XHHttpBaseDownload {
    /**
     * GETs url into savePath. On the main thread: onProgress(taskId, total bytes, bytes so far,
     * savePath) while receiving, then success(savePath) or failed(baseCode + HTTP status or -2, msg).
     */
    public static XHTask httpDownload(String url, final String savePath, String jsonParam,
        final XHRequestCallBack.XHDownloadCallBack cb) {
        final Handler main = new Handler(Looper.getMainLooper());
        int id = HttpRequest.getInstance().download(url, savePath, jsonParam, new NetworkCallback() {
            @Override
            public void onEvent(int type, final int code, final String message, String body) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (cb == null) {
                            return;
                        }
                        if (code == CommonUtils.baseCode) {
                            cb.success(savePath);
                        } else {
                            cb.failed(code, message);
                        }
                    }
                });
            }

            @Override
            public void onRecvDate(int type, byte[] buffer, int len, String message) {
            }

            @Override
            public void onProgress(final int type, final double total, final double now, String filename) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (cb != null) {
                            cb.onProgress(type, total, now, savePath);
                        }
                    }
                });
            }
        });
        return new XHTask(id);
    }
}
