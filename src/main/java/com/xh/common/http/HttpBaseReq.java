/*
 * Sends JSON REST requests and form-style KZ requests through HttpReq and turns their results into
 * HttpCallBack calls on the main handler. The verb-specific entry points all end in requestImp. It
 * serializes the bean with Gson and, for GET and DELETE, moves its top-level fields into the query
 * string. requestWithRESTFull then attaches JSON headers, including the user agent and a bearer
 * session token, and sends the request. Every sender reports a non-positive task id as a
 * synchronous failure through startRequestFailed. getErrorMsg labels codes in [107000400,
 * 107000504) as server errors and all other codes as gateway errors.
 */
package com.xh.common.http;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.xh.common.base.XHApplication;
import com.xh.common.util.JsonUtil;
import com.xh.common.util.NetWorkUtil;
import com.xh.networkclient.HttpRequest;
import com.xh.networkclient.common.CommonUtils;
import com.xh.writechineseteacher.model.base.Params;
import com.xh.xhcore.common.base.XhBaseApplication;
import com.xh.xhcore.common.http.HttpReq;
import com.xh.xhcore.common.http.XhJsonParse;
import com.xh.xhcore.common.http.XhRequestObject;
import com.xh.xhcore.common.util.XHLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpBaseReq {

    private static final String TAG = "HttpBaseReq";

    /**
     * The generic overloads accept any Gson-serializable bean; the Map overloads go through
     * requestWithMap but reach the same requestImp path.
     */
    public static <E> int requestPost(String url, E mBean, RequestCallBack.HttpCallBack callback) {
        return requestImp(url, HttpRequest.RequestMethod.POST, mBean, callback);
    }

    public static <E> int requestGet(String url, E mBean, RequestCallBack.HttpCallBack callback) {
        return requestImp(url, HttpRequest.RequestMethod.GET, mBean, callback);
    }

    public static int requestGet(String url, Map<String, Object> mBean, RequestCallBack.HttpCallBack callback) {
        return requestWithMap(url, HttpRequest.RequestMethod.GET, mBean, callback);
    }

    public static <E> int requestPut(String url, E mBean, RequestCallBack.HttpCallBack callback) {
        return requestImp(url, HttpRequest.RequestMethod.PUT, mBean, callback);
    }

    public static int requestPut(String url, Map<String, Object> mBean, RequestCallBack.HttpCallBack callback) {
        return requestWithMap(url, HttpRequest.RequestMethod.PUT, mBean, callback);
    }

    public static <E> int requestPatch(String url, E mBean, RequestCallBack.HttpCallBack callback) {
        return requestImp(url, HttpRequest.RequestMethod.PATCH, mBean, callback);
    }

    public static int requestPatch(String url, Map<String, Object> mBean, RequestCallBack.HttpCallBack callback) {
        return requestWithMap(url, HttpRequest.RequestMethod.PATCH, mBean, callback);
    }

    public static <E> int requestDelete(String url, E mBean, RequestCallBack.HttpCallBack callback) {
        return requestImp(url, HttpRequest.RequestMethod.DELETE, mBean, callback);
    }

    public static int requestDelete(String url, Map<String, Object> mBean, RequestCallBack.HttpCallBack callback) {
        return requestWithMap(url, HttpRequest.RequestMethod.DELETE, mBean, callback);
    }

    /**
     * Only narrows the bean type to a Map and otherwise behaves exactly like requestImp.
     */
    private static int requestWithMap(String url, HttpRequest.RequestMethod method, Map<String, Object> mBean,
        final RequestCallBack.HttpCallBack callback) {
        return requestImp(url, method, mBean, callback);
    }

    /**
     * Returns the HttpReq task id, or 0 when networking is switched off or unavailable.
     */
    private static <E> int requestImp(String url, HttpRequest.RequestMethod method, E mBean,
        final RequestCallBack.HttpCallBack callback) {
        int taskId = 0;
        // With OPEN_NET false, callback.success(null) is called directly without any request, so a
        // null callback throws here.
        if (!OPEN_NET) {
            callback.success(null);
            return taskId;
        }
        // When judgeNetworkState returns true it has already called failed(-2, ...), so this
        // method just stops.
        if (judgeNetworkState(callback)) {
            return taskId;
        }
        String data = null;
        // A null bean sends neither a body nor query parameters.
        if (mBean != null) {
            data = new Gson().toJson(mBean);
        }
        JsonObject jsonObject = null;
        if (data != null) {
            // A bean that serializes to a non-object, such as a list, is sent as the body.
            try {
                jsonObject = new JsonParser().parse(data).getAsJsonObject();
            } catch (JsonSyntaxException | IllegalStateException e) {
                // The exception is swallowed and data keeps the serialized bean, so it is still
                // sent as the body.
                e.printStackTrace();
            }
        }
        // GET/DELETE 请求把参数拼到 url 上，不带请求体
        if ((method == HttpRequest.RequestMethod.GET || method == HttpRequest.RequestMethod.DELETE)
            && jsonObject != null && jsonObject.size() > 0) {
            // Clearing data keeps the body off the request once the fields are in the URL. An
            // empty object, such as a bean whose fields are all null (Gson omits nulls by
            // default), fails the size check and is sent as the body "{}".
            data = null;
            url = getRequestUrl(url, jsonObject);
        }
        taskId = requestWithRESTFull(url, method, data, callback);
        return taskId;
    }

    /**
     * The header JSON is built by getHeadJson on every call, so the session token in effect at
     * send time is the one used.
     */
    private static int requestWithRESTFull(String url, HttpRequest.RequestMethod method, String data,
        final RequestCallBack.HttpCallBack callback) {
        int taskId = 0;
        taskId = HttpReq.requestWithRESTFul(url, method, getHeadJson(), data, new HttpReq.IRequestCallBack() {
            @Override
            public void onEvent(int taskId, final int code, final String description, final String jsonParam) {
                printHttpResponseXHLog(taskId, code, description, jsonParam);
                if (callback != null) {
                    XHApplication.mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // On success the raw response body is passed on unparsed.
                            if (code == CommonUtils.baseCode) {
                                callback.success(jsonParam);
                            } else {
                                JSONObject mRESTFullJson = null;
                                try {
                                    // The failure code comes from the body's "code" field (optInt
                                    // gives 0 when it is absent), while the transport code only
                                    // picks the message format. A body that is not valid JSON
                                    // falls back to the transport code.
                                    mRESTFullJson = new JSONObject(jsonParam);
                                    callback.failed(mRESTFullJson.optInt("code"),
                                        getRESTFullErrorMsg(code, description, jsonParam));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    callback.failed(code, "ServerError:" + code + "," + "Json格式不对");
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onRecvDate(int taskId, byte[] bytes, int dataLen, String jsonParam) {
            }

            @Override
            public void onProgress(int taskId, double size, double down, String jsonParam) {
            }
        });
        // Runs synchronously on the caller's thread after requestWithRESTFul returns.
        startRequestFailed(callback, taskId);
        return taskId;
    }

    /**
     * 通过 KZ 接口请求，按 R/D/I 结构解析返回的数据
     */
    public static <E> int requestWithErrorCodeWithKZ(String url, E mBean, final RequestCallBack.HttpCallBack callback) {
        int taskId = 0;
        String data = null;
        // A String bean is sent as is; any other bean is serialized with the shared, lazily
        // created mGson.
        if (mBean instanceof String) {
            data = (String) mBean;
        } else {
            if (mGson == null) {
                mGson = new Gson();
            }
            data = mGson.toJson(mBean);
        }
        XHLog.v("reqS", "S = " + data);
        // Unlike the REST path, no OPEN_NET or network check is made before sending.
        taskId = HttpReq.reqWithKZ(url, data, 0, new HttpReq.IRequestCallBack() {
            @Override
            public void onEvent(int taskId, final int code, final String description, final String jsonParam) {
                printHttpResponseXHLog(taskId, code, description, jsonParam);
                if (callback != null) {
                    // The body is URL-decoded and parsed into Params before posting. Success needs
                    // both the transport code baseCode and an R of 200; D is then delivered
                    // through toString, or as "" when absent.
                    final Params parse = JsonUtil.fromUrlDecodeJson(jsonParam, Params.class);
                    XHApplication.mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (code == CommonUtils.baseCode) {
                                if (200 == parse.getR()) {
                                    Object msg = parse.getD();
                                    callback.success(msg == null ? "" : msg.toString());
                                } else {
                                    // getErrorMsgForUser returns the description unchanged, so the
                                    // message is I, or the fixed text below, with no code prefix.
                                    callback.failed(parse.getR(), getErrorMsgForUser(parse.getR(), parse.getI()));
                                }
                            } else {
                                callback.failed(code, getErrorMsgForUser(code, "网络响应失败"));
                            }
                        }
                    });
                }
            }

            @Override
            public void onRecvDate(int taskId, byte[] bytes, int dataLen, String jsonParam) {
            }

            @Override
            public void onProgress(int taskId, double size, double down, String jsonParam) {
            }
        });
        startRequestFailed(callback, taskId);
        return taskId;
    }

    /**
     * Ignores code and returns desc unchanged.
     */
    public static String getErrorMsgForUser(int code, String desc) {
        return desc;
    }

    /**
     * Returns nothing, so a request that fails to start is visible only through failed().
     */
    public static <E> void requestWithErrorCode(String url, E mBean, final RequestCallBack.HttpCallBack callback) {
        if (judgeNetworkState(callback)) {
            return;
        }
        // This object is used only for the log line below; the request itself carries the form
        // built from the bean.
        XhRequestObject xhRequestObject = new XhRequestObject(mBean);
        JsonObject jsonObject = new JsonObject();
        String form = new Gson().toJson(mBean);
        try {
            // The bean's JSON is URL-encoded and sent as the single form field K; for example,
            // {"a":1} becomes K=%7B%22a%22%3A1%7D.
            form = URLEncoder.encode(form, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        form = "K=" + form;
        // The request spec is itself JSON: postData holds the form body and contentType its MIME
        // type, and both go to HttpReq.request as one string.
        jsonObject.addProperty("postData", form);
        jsonObject.addProperty("contentType", "application/x-www-form-urlencoded; charset=UTF-8");
        XHLog.i(TAG, "请求参数:" + xhRequestObject.toString());
        int taskId = HttpReq.request(url, jsonObject.toString(), new HttpReq.IRequestCallBack() {
            @Override
            public void onEvent(int taskId, final int code, final String description, final String jsonParam) {
                printHttpResponseXHLog(taskId, code, description, jsonParam);
                if (callback != null) {
                    final XhJsonParse parse = new XhJsonParse();
                    parse.parseDataWithKZ(jsonParam);
                    XHApplication.mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (code == CommonUtils.baseCode) {
                                if (200 == parse.getR()) {
                                    callback.success(parse.getD());
                                } else {
                                    callback.failed(parse.getR(), getErrorMsg(parse.getR(), parse.getI()));
                                }
                            } else {
                                // Transport failures use the description from HttpReq, with the
                                // code-range prefix from getErrorMsg.
                                callback.failed(code, getErrorMsg(code, description));
                            }
                        }
                    });
                }
            }

            @Override
            public void onRecvDate(int taskId, byte[] bytes, int dataLen, String jsonParam) {
            }

            @Override
            public void onProgress(int taskId, double size, double down, String jsonParam) {
            }
        });
        startRequestFailed(callback, taskId);
    }

    public static void printHttpResponseXHLog(int id, int code, String description, String jsonParam) {
        XHLog.d(TAG,
            "HttpResponse: id = " + id + ";code = " + code + ";description = " + description + ";jsonParam = "
                + jsonParam);
    }

    /**
     * Builds the headers as a JSON string; User-Agent has the form package/version (model;
     * android; release; uuid).
     */
    private static String getHeadJson() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Content-Type", "application/json; charset=UTF-8");
        String userAgent = String
            .format(Locale.getDefault(), "%s/%s (%s; android; %s; %s)", XhBaseApplication.sPackageName,
                XhBaseApplication.sVersionName, Build.MODEL, Build.VERSION.RELEASE, XhBaseApplication.sUUID);
        jsonObject.addProperty("User-Agent", userAgent);
        String sessionId = XhBaseApplication.sSessionId;
        // Authorization is added only when a session id is set; without one the request goes out
        // with no Authorization header.
        if (!TextUtils.isEmpty(sessionId)) {
            String format = String.format(Locale.getDefault(), "Bearer %s", sessionId);
            jsonObject.addProperty("Authorization", format);
        }
        return jsonObject.toString();
    }

    /**
     * Codes in [107000400, 107000504) are treated as server replies and described by the body's
     * traceId, code and msg. For example, 107000404 gives ServerError:<traceId>,<code>,<msg>,
     * while 107000504 gives NetGateError:107000504,<description>.
     */
    private static String getRESTFullErrorMsg(int code, String description, String jsonParam) {
        String result = "";
        if (code >= 107000400 && code < 107000504) {
            JSONObject mRESTFullJson = null;
            try {
                mRESTFullJson = new JSONObject(jsonParam);
                result = "ServerError:" + mRESTFullJson.opt("traceId") + "," + mRESTFullJson.opt("code") + "," +
                    mRESTFullJson.opt("msg");
            } catch (JSONException e) {
                e.printStackTrace();
                result = "ServerError:" + code + "," + "Json格式不对";
            }
        } else {
            result = "NetGateError:" + code + "," + description;
        }
        return result;
    }

    /**
     * When false, requestImp skips the network entirely and reports success with null; the field
     * is private and never reassigned here.
     */
    private static boolean OPEN_NET = true;

    /**
     * For example, getErrorMsg(-2, "x") gives NetGateError:-2,x, while 107000400 up to 107000503
     * get the ServerError prefix instead.
     */
    public static String getErrorMsg(int code, String desc) {
        String result;
        if (code >= 107000400 && code < 107000504) {
            result = "ServerError:" + code + "," + desc;
        } else {
            result = "NetGateError:" + code + "," + desc;
        }
        return result;
    }

    /**
     * Treats a task id of zero or less as a request that never started, and reports it with that
     * id as the code.
     */
    private static void startRequestFailed(final RequestCallBack.HttpCallBack callback, int taskId) {
        if (taskId <= 0) {
            if (callback != null) {
                callback.failed(taskId, getErrorMsg(taskId, "请求下发失败"));
            }
        }
    }

    /**
     * Returns true, after calling failed(-2, ...) when a callback is given, if no network is
     * available; callers stop on true.
     */
    public static boolean judgeNetworkState(RequestCallBack.HttpCallBack callback) {
        boolean result = false;
        if (!NetWorkUtil.isNetworkAvailable()) {
            if (callback != null) {
                callback.failed(-2, getErrorMsg(-2, "网络不可用"));
            }
            result = true;
        }
        return result;
    }

    /**
     * Appends each top-level field as key=value, URL-encoded, and drops the trailing '&'. It relies
     * on at least one field, e.g. {"id":5,"name":"a b"} gives url?id=5&name=a+b.
     */
    private static String getRequestUrl(String url, JsonObject jsonObject) {

        StringBuilder builder = new StringBuilder();
        // Uses & when the URL already has a query; for example, a?x=1 with {"y":2} gives
        // a?x=1&y=2.
        builder.append(url).append(url.contains("?") ? "&" : "?");
        for (Map.Entry<String, JsonElement> jsonElementEntry : jsonObject.entrySet()) {
            JsonElement value = jsonElementEntry.getValue();
            try {
                builder.append(URLEncoder.encode(jsonElementEntry.getKey(), "UTF-8")).append("=")
                    .append(URLEncoder.encode(value.isJsonPrimitive() ? value.getAsString() : value.toString(), "UTF-8"))
                    .append("&");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        builder.deleteCharAt(builder.length() - 1);
        return builder.toString();
    }

    /**
     * Used only by requestWithErrorCodeWithKZ and created there on first use.
     */
    private static Gson mGson;

}
