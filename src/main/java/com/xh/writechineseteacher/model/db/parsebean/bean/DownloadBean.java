/*
 * Adds only getSavePath, another name for the inherited local path.
 */
package com.xh.writechineseteacher.model.db.parsebean.bean;

/**
 * 题本下载记录，压缩包的存放路径即 localPath
 */
public class DownloadBean extends BookDownload {
    public String getSavePath() {
        return getLocalPath();
    }
}
