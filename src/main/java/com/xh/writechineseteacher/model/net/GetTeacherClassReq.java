/*
 * Loads the classes in which the teacher holds publisher rights from the root server, stores them
 * on the application through setStudentClassList and passes them to the caller. The body holds
 * only the application's common parameters. Early offline or parameter failures call failed with
 * an empty message. Server failures pass the server's message and then run the account checks on
 * return codes 301, 303 and 304.
 */
package com.xh.writechineseteacher.model.net;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.xh.common.base.XHApplication;
import com.xh.common.util.Constants;
import com.xh.common.util.JsonUtil;
import com.xh.writechineseteacher.AppConfig;
import com.xh.writechineseteacher.model.base.RequestCallBack;
import com.xh.writechineseteacher.model.db.parsebean.bean.ErroMessageEvent;
import com.xh.writechineseteacher.model.db.parsebean.bean.TeacherClass;
import com.xh.writechineseteacher.util.VToast;
import com.xh.xhcore.common.http.XHHttpBaseReq;
import com.xh.xhcore.common.http.XHRequestCallBack;
import com.xuehai.provider.core.db.CPVDUserData;
import com.xuehai.provider.core.dto.CPVDUser;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取老师所有发布者身份的班级
 */

public class GetTeacherClassReq {

    /**
     * The last decoded class list; it is static, replaced on every success and shared across
     * calls.
     */
    private static List<TeacherClass> teacherClassList;


    public static void getTeacherClass(final RequestCallBack.GetTeacherClassCallBack callBack){

        if (VToast.neterro()){
            if (callBack != null){
                // An empty string marks a local failure, as opposed to the server-supplied message
                // in the failure path.
                callBack.failed("");
            }
            return;
        }

        if (!XHApplication.getXHApplication().checkParams()){
            if (callBack != null){
                callBack.failed("");
            }
            return;
        };
        final XHApplication app = XHApplication.getXHApplication();
        Map<String, String> maps = app.getMaps();
        JsonObject json = new JsonObject();
        for (String key : maps.keySet()) {
            json.addProperty(key, maps.get(key));
        }
        // No extra fields are added, so this request differs from the other teacher requests only
        // by its path.
        String content = json.toString().trim();
        String serverType=null;
        if (Constants.isUseMicroServer ){
            serverType=XHApplication.ROOT_SERVER_TYPE;
        }
        XHHttpBaseReq.requestWithKZ(serverType,Constants.getRootUrl( "/api/teacher/getSelfClass"),
                content, new XHRequestCallBack.HttpCallBack<String>() {

            @Override
            public void success(String parse) {
                // The list is stored on the application before the callback runs, so code reached
                // from success already finds it there.
                Type tp = new TypeToken<List<TeacherClass>>() {}.getType();
                  teacherClassList = JsonUtil.listFromUrlDecodeJson(parse, tp);
                  XHApplication.getXHApplication().setStudentClassList(teacherClassList);
                callBack.success(teacherClassList);
                }

            @Override
            public void failed(int returncode, String failed_msg) {
                // Unlike the other requests here, the server's message is forwarded to the caller.
                callBack.failed(failed_msg);
                if (301 == returncode || 303 == returncode || 304 == returncode) {
                    CPVDUser cpvdUser = CPVDUserData.getUser(XHApplication.getXHApplication());
                    ErroMessageEvent e = new ErroMessageEvent();
                    if (cpvdUser == null) {
                        e.setMsg("当前账号出现故障，请注销后再进");
                        EventBus.getDefault().post(e);
                    } else {
                        if (cpvdUser.getUserId() != AppConfig.get("user_id", 0)) {
                            e.setMsg("已经切换账号，请重进");
                            EventBus.getDefault().post(e);
                        } else {
                            // A stale or absent static session is replaced by the provider token
                            // through updateCommonParams with key S; a matching one posts the
                            // other-device message instead.
                            if (XHApplication.sSessionId == null || !XHApplication.sSessionId.equals(cpvdUser.getAccessToken())) {
                                String newSessionId = cpvdUser.getAccessToken();
                                XHApplication.getXHApplication().updateCommonParams("S", newSessionId);
                                XHApplication.sSessionId = newSessionId;

                            } else {
                                e.setMsg("账号已在其他平板上登陆，请注销后再进");
                                EventBus.getDefault().post(e);
                            }
                        }
                    }
                }
            }
        });
    }
}
