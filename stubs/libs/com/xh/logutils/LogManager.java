// Stand-in for the maker's logutils library: log upload (there is no log server here, so it logs locally).
package com.xh.logutils;

public class LogManager {
    private static final LogManager INSTANCE = new LogManager();

    public static LogManager getInstance() {
        return INSTANCE;
    }

    public void uploadLog(String msg) {
        android.util.Log.i("LogManager", "uploadLog: " + msg);
    }
}
