// Stand-in for the maker's networkclient library: callback of HttpRequest (runs on a worker thread).
package com.xh.networkclient;

public interface NetworkCallback {
    void onEvent(int type, int code, String message, String body);

    void onRecvDate(int type, byte[] buffer, int len, String message);

    void onProgress(int type, double total, double now, String filename);
}
