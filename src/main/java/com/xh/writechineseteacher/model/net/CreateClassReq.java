/*
 * Builds and posts a create-class request carrying the class name and description on top of the
 * common parameters. The result goes back through a CreateClassCallBack. Failure codes 301, 303
 * and 304 additionally trigger an account and session check that can post an ErroMessageEvent or
 * refresh the session token.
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

public class CreateClassReq {

    /**
     * @param callBack request success callback has no param,just success;
     */
    public static void createClass(final int iSchoolId,final String sClassName,final String sClassDes,final RequestCallBack.CreateClassCallBack callBack) {
        // Both pre-checks return early with a fixed message, and no HTTP call is made.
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
        // The map is read only after checkParams() succeeds, which is why the network and
        // parameter checks come first.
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
        // Name and description are added as given, and a null value would be stored as JSON null
        // by Gson.
        j.addProperty("sClassName", sClassName);
        j.addProperty("sClassDes", sClassDes);
        // The serialization happens before the removals, so both class fields stay in the sent
        // body.
        final String s = j.toString();
        j.remove("sClassName");
        j.remove("sClassDes");
        // The server type is null unless the micro-server switch is on.
        String serverType = Constants.isUseMicroServer?XHApplication.ROOT_SERVER_TYPE:null;
        XHHttpBaseReq.requestWithKZ(serverType,  Constants.getRootUrl("/api/teacher/createClass"), s, new XHRequestCallBack.HttpCallBack<String>() {
            @Override
            public void success(String o) {
                if(callBack != null){
                    // The reply body is unused, and the caller only learns that the class was
                    // created.
                    callBack.success();
                }
            }

            @Override
            public void failed(int code, String msg) {
                if(callBack != null){
                    // The failure is reported first, and the session handling below does not
                    // change what the caller receives.
                    callBack.failed(msg);
                }
                //会话失效时检查账号状态
                if(301==code||303==code||304==code){
                    // A null user from CPVDUserData leads straight to the account-fault event,
                    // before getUserId() or getAccessToken() are called.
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
                        // When none of the three cases applies, the stored token replaces the
                        // session token for future requests only.
                        XHApplication.getXHApplication().updateCommonParams("S", user
                                .getAccessToken());
                        XHApplication.sSessionId = user.getAccessToken();
                    }
                }
            }
        });

    }

}
