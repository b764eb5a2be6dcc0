/*
 * Reads and writes a class's time window. getOpenTime sends the common map plus sClassId and hands
 * the URL-decoded OpenTime from the response to the callback. setOpenTime sends sClassId,
 * iStartTime, iEndTime and iState and only reports success or failure. Both fill a fresh
 * JsonObject from the application's common map, choose ROOT_SERVER_TYPE only under
 * Constants.isUseMicroServer, and post to app URLs. Both share one failure path: codes 301, 303 or
 * 304 compare the locally stored CPVDUser with AppConfig and sSessionId, then either post an
 * ErroMessageEvent or replace the session with the user's access token.
 */
package com.xh.writechineseteacher.model.net;

import com.google.gson.JsonObject;
import com.xh.common.base.XHApplication;
import com.xh.common.util.Constants;
import com.xh.common.util.JsonUtil;
import com.xh.writechineseteacher.AppConfig;
import com.xh.writechineseteacher.model.base.RequestCallBack;
import com.xh.writechineseteacher.model.db.parsebean.bean.ErroMessageEvent;
import com.xh.writechineseteacher.model.db.parsebean.bean.OpenTime;
import com.xh.writechineseteacher.util.VToast;
import com.xh.xhcore.common.http.XHHttpBaseReq;
import com.xh.xhcore.common.http.XHRequestCallBack;
import com.xuehai.provider.core.db.CPVDUserData;
import com.xuehai.provider.core.dto.CPVDUser;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 更多设置请求
 *
 */
public class MoreSettingReq {

    /**
     * 获取开关时间
     *
     * @param classId  班级id
     * @param callBack
     */
    public static void getOpenTime(final String classId, final RequestCallBack.RequestCallback<OpenTime> callBack) {
        // No request is sent when the network check or the parameter check fails; the callback, if
        // present, gets failed() with no data.
        if (VToast.neterro()) {
            if (callBack != null) {
                callBack.failed();
            }
            return;
        } else if (!XHApplication.getXHApplication().checkParams()) {
            if (callBack != null) {
                callBack.failed();
            }
            return;
        }
        XHApplication app = XHApplication.getXHApplication();
        Map<String, String> maps = app.getMaps();
        JsonObject j = new JsonObject();
        // Every common parameter is copied into the body as a string property.
        for (String k : maps.keySet()) {
            j.addProperty(k, maps.get(k));
        }
        j.addProperty("sClassId", classId);
        // Serialized before the removal, so sClassId is part of the sent body.
        String s = j.toString();
        j.remove("sClassId");
        XHHttpBaseReq.requestWithKZ(Constants.isUseMicroServer ? XHApplication.ROOT_SERVER_TYPE : null, Constants.getAppUrl("/api/teacher/getClsTimeFrame"), s, new XHRequestCallBack.HttpCallBack<String>() {
            @Override
            public void success(String o) {
                // JsonUtil.fromUrlDecodeJson turns the response text into an OpenTime, which goes
                // to the callback unchanged.
                OpenTime openTime = JsonUtil.fromUrlDecodeJson(o, OpenTime .class);
                callBack.success(openTime);
            }

            @Override
            public void failed(int errcode, String errmsg) {
                callBack.failed();
                if (301 == errcode || 303 == errcode || 304 == errcode) {
                    CPVDUser user = CPVDUserData.getUser(XHApplication.getXHApplication());
                    ErroMessageEvent e = new ErroMessageEvent();
                    // With no stored user, an error event is posted; a stored user whose id
                    // differs from AppConfig's user_id gets a different event.
                    if (user == null) {
                        e.setMsg("当前账号出现故障，请注销后再进");
                        EventBus.getDefault().post(e);
                    } else if (user.getUserId() != AppConfig.get("user_id", 0)) {
                        e.setMsg("已经切换账号，请重进");
                        EventBus.getDefault().post(e);
                    } else if (XHApplication.sSessionId != null && XHApplication.sSessionId.equals(user.getAccessToken())) {//错误排除 如在网络重新变得稳定后 本地的SessionId与数据库的不一致 则去替换
                        e.setMsg("账号已在其他平板上登陆，请注销后再进");
                        EventBus.getDefault().post(e);
                    } else {
                        XHApplication.getXHApplication().updateCommonParams("S", user.getAccessToken());
                        XHApplication.sSessionId = user.getAccessToken();
                    }
                }
            }
        });
    }

    /**
     * 设置开关时间
     *
     * @param classId   班级id
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param openFlag  是否打开
     * @param callBack
     */
    public static void setOpenTime(final String classId, final int startTime, final int endTime, final int openFlag, final RequestCallBack.CommonCallBack callBack) {
        if (VToast.neterro()) {
            if (callBack != null) {
                callBack.failed();
            }
            return;
        } else if (!XHApplication.getXHApplication().checkParams()) {
            if (callBack != null) {
                callBack.failed();
            }
            return;
        }
        XHApplication app = XHApplication.getXHApplication();
        Map<String, String> maps = app.getMaps();
        JsonObject j = new JsonObject();
        for (String k : maps.keySet()) {
            j.addProperty(k, maps.get(k));
        }
        j.addProperty("sClassId", classId);
        // The three ints are sent unchanged as JSON numbers, with no range or order check here.
        j.addProperty("iStartTime", startTime);
        j.addProperty("iEndTime", endTime);
        j.addProperty("iState", openFlag);
        // The body is captured before the four keys are removed, so all of them reach the request.
        String s = j.toString();
        j.remove("sClassId");
        j.remove("iStartTime");
        j.remove("iEndTime");
        j.remove("iState");
        XHHttpBaseReq.requestWithKZ(Constants.isUseMicroServer ? XHApplication.ROOT_SERVER_TYPE : null, Constants.getAppUrl("/api/teacher/setClsTimeFrame"), s, new XHRequestCallBack.HttpCallBack<String>() {
            @Override
            public void success(String o) {
                // The response body is ignored; only completion is reported.
                callBack.success();
            }

            @Override
            public void failed(int errcode, String errmsg) {
                // Same session handling as getOpenTime: the callback hears of the failure first.
                callBack.failed();
                if (301 == errcode || 303 == errcode || 304 == errcode) {
                    CPVDUser user = CPVDUserData.getUser(XHApplication.getXHApplication());
                    ErroMessageEvent e = new ErroMessageEvent();
                    if (user == null) {
                        e.setMsg("当前账号出现故障，请注销后再进");
                        EventBus.getDefault().post(e);
                    } else if (user.getUserId() != AppConfig.get("user_id", 0)) {
                        e.setMsg("已经切换账号，请重进");
                        EventBus.getDefault().post(e);
                    } else if (XHApplication.sSessionId != null && XHApplication.sSessionId.equals(user.getAccessToken())) {//错误排除 如在网络重新变得稳定后 本地的SessionId与数据库的不一致 则去替换
                        e.setMsg("账号已在其他平板上登陆，请注销后再进");
                        EventBus.getDefault().post(e);
                    } else {
                        // Reached when the stored user matches and its token differs from
                        // sSessionId, so both the common parameter "S" and sSessionId take the
                        // token.
                        XHApplication.getXHApplication().updateCommonParams("S", user.getAccessToken());
                        XHApplication.sSessionId = user.getAccessToken();
                    }
                }
            }
        });
    }

}
