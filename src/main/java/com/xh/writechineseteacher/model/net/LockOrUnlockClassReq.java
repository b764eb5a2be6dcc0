/*
 * Sends a request to lock or unlock one class or group, identified by sClassId, with iLock as an
 * integer flag. After the network and application parameter checks, both values are added to the
 * common parameters and posted to the root lock path. The response body is ignored: success just
 * calls success(). A failure calls failed() and, for codes 301, 303 and 304, compares the provider
 * user with the stored user id and session. It then posts an ErroMessageEvent or adopts the
 * provider's token.
 */
package com.xh.writechineseteacher.model.net;

import com.google.gson.JsonObject;
import com.xh.common.base.XHApplication;
import com.xh.common.util.Constants;
import com.xh.writechineseteacher.AppConfig;
import com.xh.writechineseteacher.model.base.RequestCallBack;
import com.xh.writechineseteacher.model.db.parsebean.bean.ErroMessageEvent;
import com.xh.writechineseteacher.util.VToast;
import com.xh.xhcore.common.http.XHHttpBaseReq;
import com.xh.xhcore.common.http.XHRequestCallBack;
import com.xuehai.provider.core.db.CPVDUserData;
import com.xuehai.provider.core.dto.CPVDUser;

import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 锁定 解锁 班级 组
 */

public class LockOrUnlockClassReq {

    /**
     * iLock is not interpreted here; whatever integer is passed is sent unchanged.
     */
    public static void lockOrUnlockClass(final String sClassId, final int iLock, final RequestCallBack.LockOrUnlockClassCallBack callBack) {
        // A missing network ends the call at once, with failed() only when callBack is non-null.
        if (VToast.neterro()) {
            if (callBack != null)
                callBack.failed();
        } else {
            if (!XHApplication.getXHApplication().checkParams()) {
                if (callBack != null)
                    callBack.failed();
            } else {
                XHApplication xhApplication = XHApplication.getXHApplication();
                Map<String, String> maps = xhApplication.getMaps();

                JsonObject jsonObject = new JsonObject();

                Set<String> stringSet = maps.keySet();
                for (String string : stringSet) {
                    jsonObject.addProperty(string, maps.get(string));
                }// 通用基础参数设置完毕
                // Placed after the common parameters, so they replace any common parameter of the
                // same name.
                jsonObject.addProperty("sClassId", sClassId);
                jsonObject.addProperty("iLock", iLock);
                String body = jsonObject.toString();

                // The body was already serialized, so these removals do not affect the request.
                jsonObject.remove("sClassId");
                jsonObject.remove("iLock");


                XHHttpBaseReq.requestWithKZ(Constants.isUseMicroServer ? XHApplication.ROOT_SERVER_TYPE : null,
                        Constants.getRootUrl("/api/teacher/lockClass"),
                        body, new XHRequestCallBack.HttpCallBack<String>() {
                            @Override
                            public void success(String parse) {
                                // The response content is not read; any success response counts as
                                // success.
                                callBack.success();
                            }

                            @Override
                            public void failed(int erro, String errmsg) {
                                // The caller hears of the failure before the code-specific account
                                // handling runs.
                                callBack.failed();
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
                                        // Adopting the provider token in both "S" and sSessionId
                                        // means later requests send it, and a repeat failure with
                                        // this token posts the event instead.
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
