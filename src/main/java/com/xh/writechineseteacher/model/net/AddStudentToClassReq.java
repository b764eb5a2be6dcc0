/*
 * Posts an add-student-to-class request whose body combines XHApplication's common parameters with
 * the student and class IDs, and reports the outcome through the caller's callback. Failure codes
 * 301, 303 and 304 also trigger a check of the stored user against the in-memory session. That
 * check either posts an ErroMessageEvent on the EventBus or refreshes the shared session token.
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

public class AddStudentToClassReq {

    /**
     * @param callBack requestSuccess callback has only one param null
     */
    public static void addStudentToClass(final String sClassId, final String sStuId, final RequestCallBack.RequestCallback callBack) {
        // When VToast.neterro() returns true, the callback gets failed() and no request body is
        // built.
        if(VToast.neterro()){
            if(callBack != null){
                callBack.failed();
            }
            return;
        }
        // A false checkParams() result also ends the call with failed(), before the
        // common-parameter map is read.
        if(!XHApplication.getXHApplication().checkParams()){
            if(callBack != null){
                callBack.failed();
            }
            return;
        }
        XHApplication app = XHApplication.getXHApplication();
        Map<String,String> maps = app.getMaps();
        final JsonObject j = new JsonObject();
        Iterator<String> it = maps.keySet().iterator();
        String k,v;
        while(it.hasNext()){
            k = it.next();
            v = maps.get(k);
            j.addProperty(k, v);//放入公共参数
        }
        // The request fields are added after the common ones, so a common key with the same name
        // would be replaced by these values.
        j.addProperty("sStuId", sStuId);
        j.addProperty("sClassId", sClassId);
        // The body string is fixed here, so the removals that follow change only the local object,
        // not what is sent.
        final String s = j.toString();
        j.remove("sStuId");
        j.remove("sClassId");
        // The server type stays null unless the micro-server switch is on.
        String serverType = Constants.isUseMicroServer?XHApplication.ROOT_SERVER_TYPE:null;
        XHHttpBaseReq.requestWithKZ(serverType, Constants.getRootUrl("/api/teacher/addStuToClass"), s, new XHRequestCallBack.HttpCallBack<String>() {

            @Override
            public void success(String parse) {
                if(callBack != null){
                    // The reply string is ignored, and the caller always receives null as the
                    // result.
                    callBack.success(null);
                }
            }

            @Override
            public void failed(int code, String msg) {
                // The caller learns of the failure before the session check runs, whatever the
                // code is.
                if(callBack != null){
                    callBack.failed();
                }
                //会话失效时检查账号状态
                if(301==code||303==code||304==code){
                    // Three cases each post an error event: the stored user is missing, its ID
                    // differs from the saved user_id (default 0), or the in-memory session ID
                    // equals its token.
                    CPVDUser user = CPVDUserData.getUser(XHApplication.getXHApplication());
                    ErroMessageEvent event = new ErroMessageEvent();
                    if(user == null){
                        event.setMsg("当前账号出现故障，请注销后再进");
                        EventBus.getDefault().post(event);
                    }else if(user.getUserId() != AppConfig.get("user_id", 0)){
                        event.setMsg("已经切换账号，请重进");
                        EventBus.getDefault().post(event);
                    }else if(XHApplication.sSessionId != null && XHApplication.sSessionId.equals(user.getAccessToken())){
                        event.setMsg("账号已在其他平板上登陆，请注销后再进");
                        EventBus.getDefault().post(event);
                    }else{
                        // In the remaining case, the stored token becomes common parameter S and
                        // the static session ID for later requests, and this request is not
                        // resent.
                        XHApplication.getXHApplication().updateCommonParams("S", user
                                .getAccessToken());
                        XHApplication.sSessionId = user.getAccessToken();
                    }
                }
            }
        });
    }

}
