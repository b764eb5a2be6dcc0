/*
 * Sends an approval for one student's join request, identified by student ID, request ID and class
 * ID, after local checks on the network and the common parameters. Errors reach the caller as a
 * message string. Local checks supply a fixed text, while server failures pass the server's
 * message through. As in the other teacher requests here, failure codes 301, 303 and 304 trigger a
 * comparison of the stored user with the in-memory session, which may post an ErroMessageEvent or
 * update the shared token.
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

public class ApproveApplyReq {

    /**
     * @param callBack request success callBack has no param,just success;
     */
    public static void approveApply(final int iStuId, final int iRequestId, final String classId, final RequestCallBack.ApproveApplyCallBack callBack ){
        // The local failures pass fixed messages to failed(String), so the caller can show them
        // the same way as server messages.
        if(VToast.neterro()){
            if(callBack != null){
                callBack.failed("网络出错！");
            }
           return ;
        }
        if(!XHApplication.getXHApplication().checkParams()){
            if(callBack != null){
                callBack.failed("参数出错");
            }
            return ;
        }
        XHApplication app = XHApplication.getXHApplication();
        Map<String,String> maps = app.getMaps();
        final JsonObject j = new JsonObject();
        Iterator<String> it = maps.keySet().iterator();
        String k,v;
        // The common parameters are copied as string properties, while the two IDs below are added
        // as JSON numbers.
        while(it.hasNext()){
            k = it.next();
            v = maps.get(k);
            j.addProperty(k, v);//放入公共参数
        }
        j.addProperty("iStuId", iStuId);
        j.addProperty("iRequestId", iRequestId);
        j.addProperty("sClassId", classId);
        // The string is taken before the three fields are removed, so the sent body still holds
        // them.
        final String s = j.toString();
        j.remove("iStuId");
        j.remove("iRequestId");
        j.remove("sClassId");
        // A null server type is passed when the micro-server switch is off.
        String serverType = Constants.isUseMicroServer?XHApplication.ROOT_SERVER_TYPE:null;
        XHHttpBaseReq.requestWithKZ(serverType, Constants.getRootUrl("/api/teacher/agreeJoinClass"), s, new XHRequestCallBack.HttpCallBack<String>() {
            @Override
            public void success(String parse) {
                if(callBack != null){
                    // Success has no payload, and the raw reply is dropped.
                    callBack.success();
                }
            }

            @Override
            public void failed(int code, String msg) {
                if(callBack != null){
                    // The server's msg is forwarded unchanged and may be whatever the HTTP layer
                    // supplies for this code.
                    callBack.failed(msg);
                }
                //会话失效时检查账号状态
                if(301==code||303==code||304==code){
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
                        // Both the common parameter S and XHApplication.sSessionId must be set
                        // together, or later bodies would carry a token that does not match the
                        // session state.
                        XHApplication.getXHApplication().updateCommonParams("S", user
                                .getAccessToken());
                        XHApplication.sSessionId = user.getAccessToken();
                    }
                }
            }
        });
    }
}
