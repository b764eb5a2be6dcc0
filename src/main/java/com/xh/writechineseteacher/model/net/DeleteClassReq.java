/*
 * Deletes one class by its ID through the teacher delete-class endpoint. The body combines the
 * common parameters with the class ID, and the outcome is reported through a callback whose
 * failure carries no message. Failure codes 301, 303 and 304 also reconcile the stored user with
 * the in-memory session, either posting an ErroMessageEvent or refreshing the session token.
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

public class DeleteClassReq {

    /**
     * @param callBack request success callBack has no param,just success
     */
    public static void deleteClass(final String classId, final RequestCallBack.DeleteClassCallBack callBack) {
        // Every failure path here calls the argument-less failed(), so the caller cannot tell a
        // local check from a server error.
        if(VToast.neterro()){
            if(callBack != null){
                callBack.failed();
            }
           return ;
        }
        // checkParams() runs before getMaps(), so a false result stops the call before the common
        // parameters are read.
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
            // The common values are copied one by one, so the body reflects the map as it is at
            // this moment.
            j.addProperty(k, v);//放入公共参数
        }
        j.addProperty("sClassId", classId);
        // The class ID is part of s even though it is removed from j on the next line.
        final String s = j.toString();
        j.remove("sClassId");

        // The server type is null when the micro-server switch is off.
        String serverType = Constants.isUseMicroServer?XHApplication.ROOT_SERVER_TYPE:null;
        // The request completes through the callbacks below, and this method returns without
        // waiting.
        XHHttpBaseReq.requestWithKZ(serverType, Constants.getRootUrl("/api/teacher/delClass"), s, new XHRequestCallBack.HttpCallBack<String>() {
            @Override
            public void success(String o) {
                if(callBack != null){
                    // Success reports no data, and the reply string o is discarded.
                    callBack.success();
                }
            }

            @Override
            public void failed(int code, String msg) {
                if(callBack != null){
                    callBack.failed();
                }
                //会话失效时检查账号状态
                if(301==code||303==code||304==code){
                    CPVDUser user = CPVDUserData.getUser(XHApplication.getXHApplication());
                    ErroMessageEvent event = new ErroMessageEvent();
                    // Each of the first three branches posts the same event type with a different
                    // message for subscribers to show.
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
                        // The token is written to the common map, so getMaps() includes it in the
                        // next request body.
                        XHApplication.getXHApplication().updateCommonParams("S", user
                                .getAccessToken());
                        XHApplication.sSessionId = user.getAccessToken();
                    }
                }

            }
        });
    }

}
