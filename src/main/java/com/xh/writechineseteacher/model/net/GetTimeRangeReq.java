/*
 * Asks the server for the teacher's list of time ranges and passes it to a callback. The single
 * method checks the network and the application's parameter check first, and reports failure
 * straight away if either fails. Otherwise it copies every common parameter from the application
 * map into a JSON body and posts it. On success the response is parsed into TimeRange objects,
 * which are kept in a static field and handed on. On failure the callback is told first. Then
 * codes 301, 303 and 304 compare the provider's current user with the locally stored user id and
 * session id.
 */
package com.xh.writechineseteacher.model.net;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.xh.common.base.XHApplication;
import com.xh.common.util.Constants;
import com.xh.common.util.JsonUtil;
import com.xh.writechineseteacher.AppConfig;
import com.xh.writechineseteacher.model.base.RequestCallBack;
import com.xh.writechineseteacher.model.db.parsebean.bean.ErroMessageEvent;
import com.xh.writechineseteacher.model.db.parsebean.bean.TimeRange;
import com.xh.writechineseteacher.util.VToast;
import com.xh.xhcore.common.http.XHHttpBaseReq;
import com.xh.xhcore.common.http.XHRequestCallBack;
import com.xuehai.provider.core.db.CPVDUserData;
import com.xuehai.provider.core.dto.CPVDUser;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取时间范围数据
 */

public class GetTimeRangeReq {

    /**
     * Static, so it is shared by all callers and overwritten by each successful response; only the
     * success handler writes and reads it.
     */
    private static List<TimeRange> timeRangeList; //时间范围数据

    /**
     * The early failures call failed() synchronously and only when callBack is non-null; every
     * other outcome arrives later through the anonymous HTTP callback.
     */
    public static void getTimeRange(final RequestCallBack.GetTimeRangeCallBack callBack) {

        if (VToast.neterro()) {
            if (callBack != null)
                callBack.failed();
        } else {
            if (!XHApplication.getXHApplication().checkParams()) {
                if (callBack != null)
                    callBack.failed();
            } else {
                XHApplication xhApplication = XHApplication.getXHApplication();
                // These common parameters are the only body content for this endpoint; no
                // request-specific keys are added.
                Map<String, String> maps = xhApplication.getMaps();

                JsonObject jsonObject = new JsonObject();

                Set<String> stringSet = maps.keySet();
                for (String string : stringSet) {
                    jsonObject.addProperty(string, maps.get(string));
                }// 通用基础参数设置完毕

                String body = jsonObject.toString();

                // In microservice mode the root server type is passed as the first argument,
                // otherwise null; the path is resolved by Constants.getRootUrl.
                XHHttpBaseReq.requestWithKZ(Constants.isUseMicroServer ? XHApplication.ROOT_SERVER_TYPE : null,
                        Constants.getRootUrl("/api/teacher/getTimeRange"),
                        body, new XHRequestCallBack.HttpCallBack<String>() {
                            @Override
                            public void success(String parse) {
                                // A TypeToken captures the generic List<TimeRange> type, which a
                                // plain class literal cannot express, so that Gson builds typed
                                // elements.
                                Type type = new TypeToken<List<TimeRange>>() {
                                }.getType();
                                timeRangeList = JsonUtil.listFromUrlDecodeJson(parse, type);
                                callBack.success(timeRangeList);
                            }

                            @Override
                            public void failed(int erro, String errmsg) {
                                // failed() runs before the code check, so the caller learns of
                                // every failure whatever the code.
                                callBack.failed();
                                // The branches are tried in order: no provider user, a different
                                // user id, the same session token, and otherwise a token refresh.
                                // For example, stored user_id 12, provider user 12, sSessionId "a"
                                // and token "b" skip the first three branches, so "S" and
                                // sSessionId become "b" and no event is posted.
                                if (301 == erro || 303 == erro || 304 == erro) {
                                    CPVDUser cpUser = CPVDUserData.getUser(XHApplication.getXHApplication());
                                    ErroMessageEvent event = new ErroMessageEvent();
                                    if (null == cpUser) {
                                        event.setMsg("当前账号出现故障，请注销后再进");
                                        EventBus.getDefault().post(event);
                                    } else if (cpUser.getUserId() != AppConfig.get("user_id", 0)) {
                                        event.setMsg("已经切换账号，请重进");
                                        EventBus.getDefault().post(event);
                                    } else if (XHApplication.sSessionId != null
                                            && XHApplication.sSessionId.equals(cpUser.getAccessToken())) {
                                        event.setMsg("账号已在其他平板上登陆，请注销后再进");
                                        EventBus.getDefault().post(event);
                                    } else {
                                        // Both the common parameter map used for later request
                                        // bodies and the static session id are replaced. A later
                                        // 301, 303 or 304 with this same token then lands in the
                                        // branch above and posts the event instead.
                                        XHApplication.getXHApplication().updateCommonParams("S", cpUser.getAccessToken());
                                        XHApplication.sSessionId = cpUser.getAccessToken();
                                    }
                                }
                            }
                        });
            }
        }
    }

}
