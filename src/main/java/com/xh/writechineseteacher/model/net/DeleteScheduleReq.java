/*
 * Sends a delete request to the apply-record endpoint with a request ID, a student ID and a class
 * ID. It first checks the network and the common parameters, and the outcome goes to a callback
 * whose failure carries no message. Failure codes 301, 303 and 304 additionally start a check of
 * the stored user against the in-memory session. That check either posts an ErroMessageEvent or
 * refreshes the shared session token.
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

public class DeleteScheduleReq {

    /**
     * @param callBack request success callBack has no param,just success;
     */
    public static void deleteSchedule(final int iStuId, final int iRequestId
            , final String classId, final RequestCallBack.DeleteScheduleCallBack callBack){
        // Both guard clauses call failed() and return, so they are the only paths that fail
        // without an HTTP call.
        if(VToast.neterro()){
            if(callBack != null){
                callBack.failed();
            }
            return ;
        }
        // A false checkParams() result blocks the request before any body is assembled.
        if(!XHApplication.getXHApplication().checkParams()){
            if(callBack != null){
                callBack.failed();
            }
            return ;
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
        // The two int arguments are stored as JSON numbers, while classId is stored as a string.
        j.addProperty("iRequestId", iRequestId);
        j.addProperty("iStuId", iStuId);
        j.addProperty("sClassId", classId);
        // The body is serialized here, after all three fields are present and before they are
        // removed again.
        final String s = j.toString();
        j.remove("iRequestId");
        j.remove("iStuId");
        j.remove("sClassId");
        // The server type is null unless micro-server mode is on.
        String serverType = Constants.isUseMicroServer?XHApplication.ROOT_SERVER_TYPE:null;
        XHHttpBaseReq.requestWithKZ(serverType, Constants.getRootUrl("/api/teacher/delApplyRecord"), s, new XHRequestCallBack.HttpCallBack<String>() {

            @Override
            public void success(String o) {
                if(callBack != null){
                    // The callback gets no result data, because the reply o is not parsed.
                    callBack.success();
                }
            }

            @Override
            public void failed(int code, String msg) {
                if(callBack != null){
                    // The caller is notified before the session logic, so any UI reaction to
                    // failure runs first.
                    callBack.failed();
                }
                //会话失效时检查账号状态
                if(301==code||303==code||304==code){
                    CPVDUser user = CPVDUserData.getUser(XHApplication.getXHApplication());
                    ErroMessageEvent event = new ErroMessageEvent();
                    // The branches are tested in order, and the first match decides which error
                    // message is posted.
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
                        // When the stored token is not the rejected session ID, it is adopted for
                        // later requests, and this request is not repeated.
                        XHApplication.getXHApplication().updateCommonParams("S", user
                                .getAccessToken());
                        XHApplication.sSessionId = user.getAccessToken();
                    }
                }
            }
        });
    }

}
