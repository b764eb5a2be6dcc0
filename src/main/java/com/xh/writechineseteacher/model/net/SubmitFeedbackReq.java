/*
 * Sends feedback text to the server's "/main/feedback" endpoint as a JSON body and reports the
 * outcome through an optional SubmitFeedbackCallBack. Before sending, it reports failed() and
 * stops when VToast.neterro() is true or the application's checkParams() fails. The body holds
 * every common parameter from the application's map plus the content under "sContent". On failure
 * codes 301, 303 or 304 it checks the stored user and either posts an ErroMessageEvent on EventBus
 * or, when only the token changed, refreshes the shared session token in the common params and in
 * XHApplication.sSessionId.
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

import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 *反馈提交页面请求
 */
public class SubmitFeedbackReq {
	
    public static void submitFeedback(String content , final RequestCallBack.SubmitFeedbackCallBack callBack) {

        // Both pre-checks run before any JSON is built, and each calls failed() only when a
        // callback was given, then returns, so no request is sent.
        if (VToast.neterro()) {
            if (callBack!=null){
                callBack.failed();
            }
            return;
        }

        if (!XHApplication.getXHApplication().checkParams()){
            if (callBack!=null){
                callBack.failed();
            }
            return;
        }

        XHApplication app = XHApplication.getXHApplication();
        Map<String, String> maps = app.getMaps();
        JsonObject j = new JsonObject();
        // Each common parameter becomes a top-level string field of the body; a map key named
        // "sContent" would be overwritten by the content added next.
        Iterator<String> itor = maps.keySet().iterator();
        String k;
        while (itor.hasNext()) {
            k = itor.next();
            j.addProperty(k, maps.get(k));
        }
        j.addProperty("sContent", content);

        // The body string is fixed here, so later changes to j do not alter what is sent.
        String s = j.toString();

        j.remove("sContent");

        // The server type is passed only when Constants.isUseMicroServer is set, otherwise null.
        XHHttpBaseReq.requestWithKZ(Constants.isUseMicroServer? XHApplication.PLATFORM_SERVER_TYPE:null,
                Constants.getAppUrl("/main/feedback"), s, new XHRequestCallBack.HttpCallBack<String>() {

                    @Override
                    public void success(String desc) {
                        callBack.success();
                    }

                    @Override
                    public void failed(int code, String desc) {
                        // failed() is reported for every failure code, before the session handling
                        // below runs.
                        callBack.failed();
                        //登录丢失
                        if (301 == code || 303 == code || 304 == code) {
                            CPVDUser cpvdUser = CPVDUserData.getUser(XHApplication.getXHApplication());
                            ErroMessageEvent erroMessageEvent = new ErroMessageEvent();
                            //没有加载到用户信息
                            if (cpvdUser == null) {
                                erroMessageEvent.setMsg("当前账号出现故障，请注销后再进");
                                EventBus.getDefault().post(erroMessageEvent);
                            } else if (cpvdUser.getUserId() != AppConfig.get("user_id", 0)) {
                                erroMessageEvent.setMsg("已经切换账号，请重进");
                                EventBus.getDefault().post(erroMessageEvent);
                            } else if (XHApplication.sSessionId == null
                                    || !XHApplication.sSessionId.equals(cpvdUser.getAccessToken())) {
                                //会话已变化，更新为当前用户的令牌
                                XHApplication.getXHApplication().updateCommonParams("S", cpvdUser.getAccessToken());
                                // This is the only branch that changes state instead of posting an
                                // event: later requests built from getMaps() carry the new "S"
                                // value, while this request itself is not resent.
                                XHApplication.sSessionId=cpvdUser.getAccessToken();
                            } else {
                                // Reached when the stored session id already equals the user's
                                // token, so the server rejected a token that is still current.
                                erroMessageEvent.setMsg("账号已在其他平板上登陆，请注销后再进");
                                EventBus.getDefault().post(erroMessageEvent);
                            }
                        }
                    }
                });

    }
}
