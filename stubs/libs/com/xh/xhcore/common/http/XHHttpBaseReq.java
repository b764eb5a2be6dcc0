// Stand-in for the maker's xhcore library: KZ requests routed by micro-service type.
package com.xh.xhcore.common.http;

import android.os.Handler;
import android.os.Looper;

import com.xh.networkclient.HttpRequest;
import com.xh.networkclient.NetworkCallback;
import com.xh.networkclient.common.CommonUtils;
import com.xh.xhcore.common.base.XhBaseApplication;

public class XHHttpBaseReq {
    /**
     * POSTs K=<body>&Z=0 to base(serverType) + url, or to url itself when serverType is null. The
     * base is the one found by XHMicroServer, else XhBaseApplication.getUrlRootMap(). The callback
     * always runs later on the main thread: success(D as JSON text) when R is 200, otherwise
     * failed(R, I), failed(baseCode + HTTP status or -2, message), or failed(-1, ..) when no base
     * URL is known for the type. Returns the task id, 0 when nothing was sent.
     */
    public static int requestWithKZ(String serverType, String url, String body,
        final XHRequestCallBack.HttpCallBack<String> cb) {
        String fullUrl = url;
        if (serverType != null) {
            String base = XHMicroServer.getBaseUrl(serverType);
            if (base == null && XhBaseApplication.getInstance() != null) {
                base = XhBaseApplication.getInstance().getUrlRootMap().get(serverType);
            }
            if (base == null) {
                post(cb, false, -1, "no server for type " + serverType);
                return 0;
            }
            fullUrl = join(base, url);
        }
        return HttpRequest.getInstance().requestWithKZ(fullUrl, body, 0, new NetworkCallback() {
            @Override
            public void onEvent(int type, int code, String message, String response) {
                if (code != CommonUtils.baseCode) {
                    post(cb, false, code, message);
                    return;
                }
                XhJsonParse parse = new XhJsonParse();
                parse.parseDataWithKZ(response);
                if (parse.getR() == 200) {
                    post(cb, true, 0, parse.getD());
                } else {
                    post(cb, false, parse.getR(), parse.getI());
                }
            }

            @Override
            public void onRecvDate(int type, byte[] buffer, int len, String message) {
            }

            @Override
            public void onProgress(int type, double total, double now, String filename) {
            }
        });
    }

    static String join(String base, String path) {
        if (path == null || path.isEmpty()) {
            return base;
        }
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1);
        }
        if (!base.endsWith("/") && !path.startsWith("/")) {
            return base + "/" + path;
        }
        return base + path;
    }

    private static void post(final XHRequestCallBack.HttpCallBack<String> cb, final boolean ok, final int code,
        final String text) {
        if (cb == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    cb.success(text);
                } else {
                    cb.failed(code, text);
                }
            }
        });
    }
}
