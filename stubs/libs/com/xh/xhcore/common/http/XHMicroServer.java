// Stand-in for the maker's xhcore library: micro-service lookup that maps service types to base URLs.
package com.xh.xhcore.common.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.xh.networkclient.HttpRequest;
import com.xh.networkclient.NetworkCallback;
import com.xh.networkclient.common.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * For each requested type, KZ-POSTs {"iVersion","sServiceType","iSchoolId","Desc"} to the
 * endpoints in order until one answers R=200 with a non-empty XsList, and records
 * http://sServerIp[:iServerPort]/sDirLocation for that type (used by XHHttpBaseReq). The callback
 * runs on the main thread: success(JSON object type -> base URL) when at least one type was found,
 * otherwise failed(last code, last message).
 */
public class XHMicroServer {
    private static final XHMicroServer INSTANCE = new XHMicroServer();
    private static final Map<String, String> BASE_URLS = new ConcurrentHashMap<>();

    public static XHMicroServer getInstance() {
        return INSTANCE;
    }

    static String getBaseUrl(String type) {
        return BASE_URLS.get(type);
    }

    public void getMicroServiceIPList(XHMicroServiceReqBean bean, XHRequestCallBack.HttpCallBack cb) {
        List<String> types = new ArrayList<>();
        if (bean.sServiceType != null) {
            for (String t : bean.sServiceType.split(",")) {
                if (!t.trim().isEmpty()) {
                    types.add(t.trim());
                }
            }
        }
        List<String> urls = new ArrayList<>();
        if (bean.microServiceUrls != null) {
            for (String u : bean.microServiceUrls) {
                if (u != null && !u.trim().isEmpty()) {
                    urls.add(u.trim());
                }
            }
        }
        new Lookup(bean, types, urls, cb).next();
    }

    private static class Lookup implements NetworkCallback {
        private final XHMicroServiceReqBean bean;
        private final List<String> types;
        private final List<String> urls;
        private final XHRequestCallBack.HttpCallBack cb;
        private final JsonObject found = new JsonObject();
        private int typeIndex;
        private int urlIndex;
        private int lastCode = -1;
        private String lastMessage = "no service type or lookup address";

        Lookup(XHMicroServiceReqBean bean, List<String> types, List<String> urls, XHRequestCallBack.HttpCallBack cb) {
            this.bean = bean;
            this.types = types;
            this.urls = urls;
            this.cb = cb;
        }

        void next() {
            if (urlIndex >= urls.size()) {
                typeIndex++;
                urlIndex = 0;
            }
            if (typeIndex >= types.size() || urls.isEmpty()) {
                finish();
                return;
            }
            JsonObject k = new JsonObject();
            k.addProperty("iVersion", bean.iVersion);
            k.addProperty("sServiceType", types.get(typeIndex));
            k.addProperty("iSchoolId", bean.iSchoolId);
            k.addProperty("Desc", bean.Desc);
            HttpRequest.getInstance().requestWithKZ(urls.get(urlIndex), k.toString(), 0, this);
        }

        @Override
        public void onEvent(int id, int code, String message, String body) {
            String base = null;
            if (code == CommonUtils.baseCode) {
                XhJsonParse parse = new XhJsonParse();
                parse.parseDataWithKZ(body);
                if (parse.getR() == 200) {
                    base = baseUrl(parse.getD());
                    lastCode = 200;
                    lastMessage = "empty XsList for " + types.get(typeIndex);
                } else {
                    lastCode = parse.getR();
                    lastMessage = parse.getI();
                }
            } else {
                lastCode = code;
                lastMessage = message;
            }
            if (base != null) {
                BASE_URLS.put(types.get(typeIndex), base);
                found.addProperty(types.get(typeIndex), base);
                typeIndex++;
                urlIndex = 0;
            } else {
                urlIndex++;
            }
            next();
        }

        private static String baseUrl(String d) {
            try {
                JsonArray list = new JsonParser().parse(d).getAsJsonObject().getAsJsonArray("XsList");
                if (list == null || list.size() == 0) {
                    return null;
                }
                JsonObject server = list.get(0).getAsJsonObject();
                int port = server.has("iServerPort") && !server.get("iServerPort").isJsonNull()
                    ? server.get("iServerPort").getAsInt() : 0;
                String dir = server.has("sDirLocation") && !server.get("sDirLocation").isJsonNull()
                    ? server.get("sDirLocation").getAsString() : "";
                while (dir.startsWith("/")) {
                    dir = dir.substring(1);
                }
                while (dir.endsWith("/")) {
                    dir = dir.substring(0, dir.length() - 1);
                }
                return "http://" + server.get("sServerIp").getAsString() + (port != 0 ? ":" + port : "")
                    + (dir.isEmpty() ? "" : "/" + dir);
            } catch (RuntimeException e) {
                return null;
            }
        }

        private void finish() {
            if (cb == null) {
                return;
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                @SuppressWarnings("unchecked")
                public void run() {
                    if (found.size() > 0) {
                        cb.success(found.toString());
                    } else {
                        cb.failed(lastCode, lastMessage);
                    }
                }
            });
        }

        @Override
        public void onRecvDate(int id, byte[] buffer, int len, String message) {
        }

        @Override
        public void onProgress(int id, double total, double now, String filename) {
        }
    }
}
