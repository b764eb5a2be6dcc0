// Stand-in for the maker's xhcore library: low-level HTTP entry points over networkclient.
package com.xh.xhcore.common.http;

import com.xh.networkclient.HttpRequest;
import com.xh.networkclient.NetworkCallback;

/**
 * Thin pass-through to com.xh.networkclient.HttpRequest: same task ids (> 0), same codes
 * (CommonUtils.baseCode on success, baseCode + HTTP status, -2 offline; upload: HTTP status and
 * {"httpResponse": body}). Callbacks run on a worker thread.
 */
public class HttpReq {
    public interface IRequestCallBack {
        void onEvent(int taskId, int code, String description, String jsonParam);

        void onRecvDate(int taskId, byte[] bytes, int dataLen, String jsonParam);

        void onProgress(int taskId, double total, double current, String jsonParam);
    }

    public static int requestWithRESTFul(String url, HttpRequest.RequestMethod method, String headJson, String body,
        IRequestCallBack cb) {
        return HttpRequest.getInstance().requestWithRESTFul(url, method, headJson, body, wrap(cb));
    }

    public static int reqWithKZ(String url, String k, int z, IRequestCallBack cb) {
        return HttpRequest.getInstance().requestWithKZ(url, k, z, wrap(cb));
    }

    public static int request(String url, String jsonParam, IRequestCallBack cb) {
        return HttpRequest.getInstance().request(url, jsonParam, wrap(cb));
    }

    public static int download(String url, String savePath, String jsonParam, IRequestCallBack cb) {
        return HttpRequest.getInstance().download(url, savePath, jsonParam, wrap(cb));
    }

    public static int upload(String url, String localPath, String jsonParam, IRequestCallBack cb) {
        return HttpRequest.getInstance().upload(url, localPath, jsonParam, wrap(cb));
    }

    private static NetworkCallback wrap(final IRequestCallBack cb) {
        return new NetworkCallback() {
            @Override
            public void onEvent(int type, int code, String message, String body) {
                if (cb != null) {
                    cb.onEvent(type, code, message, body);
                }
            }

            @Override
            public void onRecvDate(int type, byte[] buffer, int len, String message) {
                if (cb != null) {
                    cb.onRecvDate(type, buffer, len, message);
                }
            }

            @Override
            public void onProgress(int type, double total, double now, String filename) {
                if (cb != null) {
                    cb.onProgress(type, total, now, filename);
                }
            }
        };
    }
}
