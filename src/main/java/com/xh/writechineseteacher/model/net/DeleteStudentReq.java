/*
 * Removes one student from one class by posting the student ID and class ID, together with
 * XHApplication's common parameters, to the teacher endpoint. A RequestCallback receives null on
 * success and failed() otherwise. Failure codes 301, 303 and 304 also trigger the shared account
 * check, which may post an ErroMessageEvent or replace the session token.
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

public class DeleteStudentReq {
    /**
     * @param callBack request success callBack has only one param null
     */
    public static void deleteStudent(final String classId, final int stuId, final RequestCallBack.RequestCallback callBack) {
        // A true result from VToast.neterro() makes the call fail at once, without touching the
        // common parameters.
        if(VToast.neterro()){
            if(callBack != null){
                callBack.failed();
            }
            return ;
        }
        // checkParams() must pass before getMaps() is used, so a false result stops the request
        // here.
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
            // Each common-parameter key becomes a body property with its string value.
            j.addProperty(k, v);//放入公共参数
        }
        j.addProperty("iStuId", stuId);
        j.addProperty("sClassId", classId);
        // The string is captured before the two fields are removed, so both IDs are still sent.
        final String s = j.toString();
        j.remove("iStuId");
        j.remove("sClassId");
        // A null server type is used when the micro-server switch is off.
        String serverType = Constants.isUseMicroServer?XHApplication.ROOT_SERVER_TYPE:null;
        XHHttpBaseReq.requestWithKZ(serverType, Constants.getRootUrl("/api/teacher/delStuFromClass"), s, new XHRequestCallBack.HttpCallBack<String>() {

            @Override
            public void success(String o) {
                if(callBack != null){
                    // The success path always passes null, because the reply o is never read.
                    callBack.success(null);
                }
            }

            @Override
            public void failed(int code, String msg) {
                if(callBack != null){
                    // Failure is reported without the server's msg, so callers get no detail about
                    // the cause.
                    callBack.failed();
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
                        // In the remaining case, the stored token is written to both the common
                        // parameters and the static session ID.
                        XHApplication.getXHApplication().updateCommonParams("S", user
                                .getAccessToken());
                        XHApplication.sSessionId = user.getAccessToken();
                    }
                }
            }
        });
    }
}
