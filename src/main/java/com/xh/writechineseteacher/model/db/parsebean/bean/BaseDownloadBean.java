/*
 * Abstract Serializable base that records one file download. It stores the source URL, the
 * absolute target path, a download id, total and downloaded sizes, a status code and an error
 * message. It also stores UI routing data: the owning activity's name, a position, and a
 * refresh-view flag. All fields are plain properties with no validation, and subclasses add their
 * own details.
 */
package com.xh.writechineseteacher.model.db.parsebean.bean;

import android.support.annotation.IntDef;

import java.io.Serializable;

public abstract class BaseDownloadBean implements Serializable {

    /**
     * 错误状态
     */
    public static final int STATE_ERROR = 0;
    /**
     * 下载中
     */
    public static final int STATE_DOWNLOADING = 1;
    /**
     * 下载完成
     */
    public static final int STATE_FINISH = 2;


    @IntDef({STATE_ERROR, STATE_DOWNLOADING, STATE_FINISH})
    public @interface DownloadState {
    }

    /**
     * 下载状态 0 下载错误，1 下载中，2 下载完成
     */
    @DownloadState
    private int state;
    /**
     * 目标地址
     */
    private String url;
    /**
     * 需要存储的绝对路径
     */
    private String localPath;
    /**
     * 下载id
     */
    private int downLoadId;
    /**
     * 下载文件总大小
     */
    private double total;
    /**
     * 已下载文件大小
     */
    private double now;
    /**
     * 是否刷新视图
     */
    private boolean isRefreshView;
    /**
     * 下载所属的activity
     */
    private String activityName;

    /**
     * BookDownload overrides both position accessors with its own field. For that subclass this
     * field is never read or written through them and stays 0.
     */
    private int position;
    /**
     * 下载出现的异常信息
     */
    private String errorMsg;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setDownLoadId(int downLoadId) {
        this.downLoadId = downLoadId;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public void setNow(double now) {
        this.now = now;
    }

    public String getUrl() {
        return url;
    }

    public String getLocalPath() {
        return localPath;
    }

    public int getDownLoadId() {
        return downLoadId;
    }

    /**
     * Sizes are stored exactly as set. Nothing here keeps now at or below total or guards a total
     * of 0.
     */
    public double getTotal() {
        return total;
    }

    public double getNow() {
        return now;
    }

    public int getState() {
        return state;
    }

    /**
     * The state defaults to 0, which equals STATE_ERROR, until a caller sets it.
     */
    public void setState(@DownloadState int state) {
        this.state = state;
    }

    public boolean isRefreshView() {
        return isRefreshView;
    }

    public void setRefreshView(boolean refreshView) {
        isRefreshView = refreshView;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
