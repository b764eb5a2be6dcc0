/*
 * Adds the book-specific details of a download to BaseDownloadBean: which book, whether it is an
 * update and to which version, whether to unzip, into which folder, and the unzip result. It
 * declares its own position field and overrides the base accessors to use it.
 */
package com.xh.writechineseteacher.model.db.parsebean.bean;

import java.io.Serializable;

public class BookDownload extends BaseDownloadBean implements Serializable {


    //对应书籍的id
    private int bookId;
    //对应位置
    private int position;
    //该下载是否是更新
    private boolean isUpdate;
    //更新版本
    private String updateVersion;
    //是否要解压
    private boolean needUnZip;
    //解压结果
    private int unZipResult=1;
    //目标文件所在文件夹
    private String dirPath;

    /**
     * This reads the subclass field and shadows the base one, so code holding a BaseDownloadBean
     * reference still gets this value.
     */
    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    /**
     * Only a flag. The target version is kept separately in updateVersion.
     */
    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    public String getUpdateVersion() {
        return updateVersion;
    }

    public void setUpdateVersion(String updateVersion) {
        this.updateVersion = updateVersion;
    }

    /**
     * The result starts at 1 until setUnZipResult is called. Other codes are not defined in this
     * class.
     */
    public int getUnZipResult() {
        return unZipResult;
    }

    public void setUnZipResult(int unZipResult) {
        this.unZipResult = unZipResult;
    }

    public boolean isNeedUnZip() {
        return needUnZip;
    }

    /**
     * Nothing here ties needUnZip to dirPath. Callers set each one separately.
     */
    public void setNeedUnZip(boolean needUnZip) {
        this.needUnZip = needUnZip;
    }

    public String getDirPath() {
        return dirPath;
    }

    public void setDirPath(String dirPath) {
        this.dirPath = dirPath;
    }
}
