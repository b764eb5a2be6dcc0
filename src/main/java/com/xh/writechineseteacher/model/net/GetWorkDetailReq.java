/*
 * Fetches the details of one task for a given class or group and delivers the parsed result to a
 * callback. The caller's clazz flag can be overridden. If the application's class list holds an
 * entry with the same class id, that entry's own flag is sent instead. Class id, flag and task id
 * are added on top of the common parameters, and the body is serialized before those three keys
 * are removed again. Codes 301, 303 and 304 on failure trigger the shared check of the provider
 * user against the stored user and session.
 */
package com.xh.writechineseteacher.model.net;

import com.google.gson.JsonObject;
import com.xh.common.base.XHApplication;
import com.xh.common.util.Constants;
import com.xh.common.util.JsonUtil;
import com.xh.writechineseteacher.AppConfig;
import com.xh.writechineseteacher.model.base.RequestCallBack;
import com.xh.writechineseteacher.model.db.parsebean.bean.ErroMessageEvent;
import com.xh.writechineseteacher.model.db.parsebean.bean.TeacherClass;
import com.xh.writechineseteacher.model.db.parsebean.output.WorkDetailOutput;
import com.xh.writechineseteacher.util.VToast;
import com.xh.xhcore.common.http.XHHttpBaseReq;
import com.xh.xhcore.common.http.XHRequestCallBack;
import com.xuehai.provider.core.db.CPVDUserData;
import com.xuehai.provider.core.dto.CPVDUser;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取任务的详细信息
 */

public class GetWorkDetailReq {

    /**
     * Static and shared, replaced by each successful detail response before it is passed to the
     * callback.
     */
    private static WorkDetailOutput workDetailOutput; //作业的详细信息

    /*
        boolean clazz           ： 班级是否是班 或者 组
        String sTaskId          ： 作业ID
        String sClassId         ： 班级ID
        callBack                ： 回调
     */
    public static void getWorkDetail(boolean clazz, final String sTaskId, final String sClassId, final RequestCallBack.GetWorkDetailCallBack callBack) {
        // With no network, failure is reported synchronously, only to a non-null callBack, and the
        // class-list lookup below never runs.
        if (VToast.neterro()) {
            if (callBack != null)
                callBack.failed();
        } else {
            if (!XHApplication.getXHApplication().checkParams()) {
                if (callBack != null)
                    callBack.failed();
            } else {
                XHApplication xhApplication = XHApplication.getXHApplication();
                // A null list leaves the caller's flag unchanged. The loop does not break, so if
                // several entries share the id, the last one wins. For example, passing true with
                // an entry "c1" whose isClazz() is false, and sClassId "c1", sends false.
                List<TeacherClass> list = xhApplication.getStudentClassList();
                if (null != list) {
                    for (TeacherClass teacherClass : list) {
                        if (teacherClass.getsClassId().equals(sClassId))
                            clazz = teacherClass.isClazz();
                    }
                }

                Map<String, String> maps = xhApplication.getMaps();

                JsonObject jsonObject = new JsonObject();

                Set<String> stringSet = maps.keySet();
                for (String string : stringSet) {
                    jsonObject.addProperty(string, maps.get(string));
                }// 通用基础参数设置完毕

                // Added after the common parameters, so these keys replace any same-named common
                // parameter in the body.
                jsonObject.addProperty("sClassId", sClassId);
                jsonObject.addProperty("clazz", clazz);
                jsonObject.addProperty("sTaskId", sTaskId);
                // The body string is fixed here; the removals below change only the JsonObject,
                // not what is sent.
                String body = jsonObject.toString();

                jsonObject.remove("sClassId");
                jsonObject.remove("clazz");
                jsonObject.remove("sTaskId");

                // Goes to the root server type in microservice mode, otherwise null, at the
                // teacher task-detail path.
                XHHttpBaseReq.requestWithKZ(Constants.isUseMicroServer ? XHApplication.ROOT_SERVER_TYPE : null,
                        Constants.getRootUrl("/api/teacher/getTaskDetail"),
                        body, new XHRequestCallBack.HttpCallBack<String>() {
                            @Override
                            public void success(String parse) {
                                // The parsed result is stored in the static field and passed on as
                                // is, without a null check before success().
                                workDetailOutput = JsonUtil.fromUrlDecodeJson(parse, WorkDetailOutput.class);
                                callBack.success(workDetailOutput);
                            }

                            @Override
                            public void failed(int erro, String errmsg) {
                                // Every failure reaches the caller first, whatever its code.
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
                                        // Refreshing both the "S" common parameter and sSessionId
                                        // lets later bodies built from getMaps() carry the
                                        // provider's current token.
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
