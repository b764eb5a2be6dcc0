/*
 * Groups the callbacks used by the HTTP helpers: each reports success or a failure code with a
 * message, and downloads also report percentage progress.
 */
package com.xh.common.http;

public interface RequestCallBack {
    interface HttpCallBack {
        void success(String response);

        void failed(int code, String message);
    }

    interface UploadCallBack {
        void success(int taskId, String response);

        void failed(int code, String message);
    }

    interface DownloadCallBack {
        void success(String response);

        void failed(int code, String message);

        void onProgress(double progress);
    }
}
