/*
 * Holds an upload response: a status code and a nested object carrying the returned file id.
 */
package com.xh.common.http;

/**
 * 上传文件后服务端返回的结果：status 为 1000 时成功，uploadFileDTO.fileId 为文件id
 */
public class UploadResBean {
    public int status;

    public UploadFileDTO uploadFileDTO;

    public static class UploadFileDTO {
        public String fileId;
    }
}
