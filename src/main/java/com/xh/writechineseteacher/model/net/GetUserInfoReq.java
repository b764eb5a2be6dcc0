/*
 * Requests the signed-in user's profile and saves its grade name, school name and portrait in
 * AppConfig, then signals a success that carries no data. Before sending, it checks the network
 * and the application parameters; if either check fails, the callback is told about the failure at
 * once. The body holds only the application's common parameters. It is sent to the platform server
 * type and an app URL, not to the root server used by the task requests. Failures with codes 301,
 * 303 or 304 go through the same user and session comparison, which may post an ErroMessageEvent
 * on EventBus or refresh the session token.
 */
package com.xh.writechineseteacher.model.net;

import com.google.gson.JsonObject;
import com.xh.common.base.XHApplication;
import com.xh.common.util.Constants;
import com.xh.common.util.JsonUtil;
import com.xh.writechineseteacher.AppConfig;
import com.xh.writechineseteacher.model.base.RequestCallBack;
import com.xh.writechineseteacher.model.db.parsebean.bean.ErroMessageEvent;
import com.xh.writechineseteacher.model.db.parsebean.output.UserInfoOutput;
import com.xh.writechineseteacher.util.VToast;
import com.xh.xhcore.common.http.XHHttpBaseReq;
import com.xh.xhcore.common.http.XHRequestCallBack;
import com.xuehai.provider.core.db.CPVDUserData;
import com.xuehai.provider.core.dto.CPVDUser;

import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 请求用户信息
 */

public class GetUserInfoReq {

    /**
     * Holds the most recent parsed profile; every success replaces it.
     */
    private static UserInfoOutput userInfoOutput; //用户信息返回值

    /**
     * @param callBack 用户信息回调
     */
    public static void getUserInfo(final RequestCallBack.CommonCallBack callBack) {
        // When the network check fails, the callback (if non-null) is told about the failure and
        // nothing is sent.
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

                String body = jsonObject.toString();

                // Built with getAppUrl and PLATFORM_SERVER_TYPE, unlike the teacher task requests
                // beside it, which use getRootUrl and ROOT_SERVER_TYPE.
                XHHttpBaseReq.requestWithKZ(Constants.isUseMicroServer ? XHApplication.PLATFORM_SERVER_TYPE : null,
                        Constants.getAppUrl("/main/get-user-info"),
                        body, new XHRequestCallBack.HttpCallBack<String>() {
                            @Override
                            public void success(String parse) {
                                // The parsed object is used straight away by the three AppConfig
                                // writes below.
                                userInfoOutput = JsonUtil.fromUrlDecodeJson(parse, UserInfoOutput.class);
                                // Later readers of these three AppConfig keys see the values from
                                // the latest successful response.
                                AppConfig.put("grade_name", userInfoOutput.getsGrade());
                                AppConfig.put("school_name", userInfoOutput.getsSchoolName());
                                AppConfig.put("sPortrait", userInfoOutput.getsPortrait());
                                // success() is called only after the writes, so a caller can read
                                // the new AppConfig values inside it.
                                callBack.success();
                            }

                            @Override
                            public void failed(int erro, String errmsg) {
                                // The caller is told of the failure first; the code-specific
                                // account handling follows.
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
