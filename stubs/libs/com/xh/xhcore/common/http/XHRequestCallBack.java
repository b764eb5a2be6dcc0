// Stand-in for the maker's xhcore library: callback types of its HTTP helpers.
package com.xh.xhcore.common.http;

public interface XHRequestCallBack {
    /**
     * Called on the main thread.
     */
    interface HttpCallBack<T> {
        void success(T t);

        void failed(int code, String msg);
    }

    /**
     * Called on the main thread; id is the XHTask id.
     */
    interface XHDownloadCallBack {
        void success(String savePath);

        void failed(int code, String errorMsg);

        void onRecvDate(int id, byte[] buffer, int size, String varName);

        void onProgress(int id, double total, double now, String fileName);
    }
}
