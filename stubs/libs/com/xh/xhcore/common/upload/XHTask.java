// Stand-in for the maker's xhcore library: handle of a started transfer.
package com.xh.xhcore.common.upload;

public class XHTask {
    private final int xhTaskId;

    public XHTask(int xhTaskId) {
        this.xhTaskId = xhTaskId;
    }

    /**
     * Greater than 0 when the transfer was started.
     */
    public int getXhTaskId() {
        return xhTaskId;
    }
}
