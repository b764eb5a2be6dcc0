/*
 * Carries a textbook id with the version and download address used to update that book's package,
 * all read and changed through plain getters and setters.
 */
package com.xh.writechineseteacher.model.db.parsebean.event;

import java.io.Serializable;

public class UpdateBookEvent implements Serializable {

    private int bId;
    private String bookUrl;//	String	教材包的下载地址用于更新
    private String bookVersion;//	String	教材的版本用于更新

    /**
     * The arguments run id, version, url, which is not the field order, so swapping the two String
     * arguments still compiles and stores each value in the wrong field.
     */
    public UpdateBookEvent(int bId, String bookVersion, String bookUrl) {
        this.bId = bId;
        this.bookUrl = bookUrl;
        this.bookVersion = bookVersion;
    }

    public String getBookVersion() {
        return bookVersion;
    }

    public String getBookUrl() {
        return bookUrl;
    }

    public void setBookVersion(String bookVersion) {
        this.bookVersion = bookVersion;
    }

    public void setBookUrl(String bookUrl) {
        this.bookUrl = bookUrl;
    }

    public int getbId() {
        return bId;
    }

    public void setbId(int bId) {
        this.bId = bId;
    }
}
