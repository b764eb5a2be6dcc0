/*
 * Wraps one native file by path: open stores a native handle, write and read pass it on, close
 * releases it, and delete works by path whatever the handle state. A handle of 0 means not open.
 */
package com.xh.storageclient;

import com.xh.logutils.Log;

public class XHFile {

    private String path = null;
    private int handle = 0;
    private int ret = -1;

    public XHFile(String path) {
        Log.d(Log.XH_STORAGE_TAG, "path=" + path);

        this.path = path;
    }

    public int open(OpenType openType) {
        Log.d(Log.XH_STORAGE_TAG, "openType=" + openType);

        // A nonzero handle gives 108000000 and a 0 handle gives 107999999; write and read return
        // raw native results without this offset.
        handle = JNIOpen(path, openType.getValue());
        if (handle == 0) {
            ret = -1;
        } else {
            ret = 0;
        }
        return CommonUtils.addBaseCode(ret);
    }

    public int write(byte[] data, int len) {

        Log.d(Log.XH_STORAGE_TAG, "len=" + len);

        // When not open, native is not called and the last stored ret is returned without offset,
        // e.g. -1 before any successful open or after close.
        if (handle != 0) {
            ret = JNIWrite(handle, data, len);
        }

        return ret;
    }

    public int read(byte[] data, int len) {

        Log.d(Log.XH_STORAGE_TAG, "len=" + len);

        // Same rule as write: without a handle the last ret is returned.
        if (handle != 0) {
            ret = JNIRead(handle, data, len);
        }

        return ret;
    }

    public void close() {

        Log.d(Log.XH_STORAGE_TAG, "path=" + path);

        if (handle != 0) {
            JNIClose(handle);
            handle = 0;
            // Resetting ret makes later reads and writes return -1 until the next successful open.
            ret = -1;
        }
    }

    public void delete() {

        Log.d(Log.XH_STORAGE_TAG, "path=" + path);

        JNIDelete(path);
    }

    private native int JNIWrite(int handle, byte[] data, int len);
    private native int JNIRead(int handle, byte[] data, int len);
    private native int JNIOpen(String path, int openType);
    private native void JNIClose(int handle);
    private native void JNIDelete(String path);


}
