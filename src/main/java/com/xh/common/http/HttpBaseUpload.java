/*
 * Uploads a local file through HttpReq and reports the result to an UploadCallBack on the main
 * handler. Without a network the callback fails with -2 and nothing starts. On completion, code
 * 200 means the reply JSON carries an httpResponse string, which is parsed into UploadResBean. A
 * status of FILE_UPLOAD_SUCCESS delivers the task id and the uploaded file id; any other status or
 * a parse error becomes a failure. A non-positive task id from HttpReq is reported synchronously
 * as a failure.
 */
package com.xh.common.http;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.xh.common.base.XHApplication;
import com.xh.common.util.NetWorkUtil;
import com.xh.logutils.LogManager;
import com.xh.xhcore.common.http.HttpReq;
import com.xh.xhcore.common.util.XHLog;

public class HttpBaseUpload {
    private static final String TAG = "HttpBaseUpload";

    /**
     * Returns the HttpReq task id, or 0 when the network is unavailable; a null callBack only
     * suppresses the reports.
     */
    public static int httpUpload(String url, final String localPath, final String jsonParam,
        final RequestCallBack.UploadCallBack callBack) {
        int result = 0;
        if (!NetWorkUtil.isNetworkAvailable()) {
            if (callBack != null) {
                callBack.failed(-2, HttpBaseReq.getErrorMsg(-2, "网络不可用"));
            }
        } else {
            result = HttpReq.upload(url, localPath, jsonParam, new HttpReq.IRequestCallBack() {
                @Override
                public void onEvent(final int id, final int code, final String description, final String jsonParam) {
                    XHLog.i(TAG, "id = [" + id + "], code = [" + code + "], description = [" + description + "], jsonParam = [" + jsonParam + "]");
                    if (callBack != null) {
                        XHApplication.mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Unlike download and REST requests, success here is checked
                                // against 200 rather than CommonUtils.baseCode.
                                if (code == 200) {
                                    JsonParser jsonParser = new JsonParser();
                                    JsonObject asJsonObject = jsonParser.parse(jsonParam).getAsJsonObject();
                                    try {
                                        // httpResponse is a string holding the server's own JSON,
                                        // so it is parsed a second time into UploadResBean.
                                        String httpResponse = asJsonObject.get("httpResponse").getAsString();
                                        Gson gson = new Gson();
                                        UploadResBean resBean = gson.fromJson(httpResponse, UploadResBean.class);
                                        if (resBean.status == FILE_UPLOAD_SUCCESS) {
                                            // The success callback gets the HttpReq task id
                                            // together with the file id, so callers can match the
                                            // result to the upload they started.
                                            callBack.success(id, resBean.uploadFileDTO.fileId);
                                        } else {
                                            callBack.failed(code, HttpBaseReq.getErrorMsg(code, "上传文件失败"));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        LogManager.getInstance().uploadLog(e.getMessage());
                                        callBack.failed(code, HttpBaseReq.getErrorMsg(code, "Json格式错误"));
                                    }
                                } else {
                                    callBack.failed(code, HttpBaseReq.getErrorMsg(code, "网络响应失败"));
                                }
                            }
                        });
                    }
                }

                @Override
                public void onRecvDate(int id, byte[] data, int dataLen, String jsonParam) {
                }

                @Override
                public void onProgress(int id, double total, double now, String jsonParam) {
                }
            });
            // A task id of zero or less is reported with that id as both the failure code and the
            // code in the message.
            if (result <= 0) {
                if (callBack != null) {
                    callBack.failed(result, HttpBaseReq.getErrorMsg(result, "请求下发失败"));
                }
            }
        }
        return result;
    }

    /**
     * Status value in the server's reply that marks a completed upload.
     */
    private static final int FILE_UPLOAD_SUCCESS = 1000;
}
