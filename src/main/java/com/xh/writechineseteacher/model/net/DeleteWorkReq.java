/*
 * Deletes one task, identified by sTaskId, after checking the network and XHApplication's common
 * parameters. The single ID is added to the common-parameter JSON body and posted to the teacher
 * delete-task endpoint. The outcome goes to a DeleteWorkCallBack that has no message on failure.
 * Failure codes 301, 303 and 304 also start the shared account check, which may post an
 * ErroMessageEvent or refresh the session token.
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

public class DeleteWorkReq {
    /**
     * @param callBack request success callBack has no param,just success;
     */
    public static void deleteWork(final String sTaskId,final RequestCallBack.DeleteWorkCallBack callBack) {
        // The network check comes first, so no parameter validation happens while the network
        // check reports true.
        if(VToast.neterro()){
            if(callBack != null){
                callBack.failed();
            }
            return ;
        }
        // A false checkParams() result fails the call before the shared map is read.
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
            // Common parameters are copied before sTaskId is added, so sTaskId overrides any
            // common key with the same name.
            j.addProperty(k, v);//放入公共参数
        }
        j.addProperty("sTaskId", sTaskId);
        // Serializing before the removal keeps sTaskId in the sent string.
        final String s = j.toString();
        j.remove("sTaskId");
        // The server type is null unless the micro-server switch is on.
        String serverType = Constants.isUseMicroServer?XHApplication.ROOT_SERVER_TYPE:null;
        XHHttpBaseReq.requestWithKZ(serverType, Constants.getRootUrl("/api/teacher/delTask"), s, new XHRequestCallBack.HttpCallBack<String>() {

            @Override
            public void success(String o) {
                if(callBack != null){
                    // Success reports no data, and the reply o is ignored.
                    callBack.success();
                }

            }

            @Override
            public void failed(int code, String msg) {
                if(callBack != null){
                    // The callback fires first, and the account check below runs afterwards on the
                    // same callback thread.
                    callBack.failed();
                }
                //会话失效时检查账号状态
                if(301==code||303==code||304==code){
                    CPVDUser user = CPVDUserData.getUser(XHApplication.getXHApplication());
                    ErroMessageEvent event = new ErroMessageEvent();
                    // A missing stored user means no token can be recovered, so an error event is
                    // posted instead.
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
                        // When the stored user matches and its token differs from the session ID,
                        // that token becomes the new session value for later requests.
                        XHApplication.getXHApplication().updateCommonParams("S", user
                                .getAccessToken());
                        XHApplication.sSessionId = user.getAccessToken();
                    }
                }
            }
        });
    }
}
