/*
 * Loads the students' practice list for a book from the teacher API and passes the parsed list to
 * a callback. getPractiseList first checks the network and the common parameters. It then builds a
 * JSON body from the application's common parameters plus its own fields, sends it with
 * XHHttpBaseReq and parses the reply into SelfPractise items. Failure codes 301, 303 and 304 run
 * the same user and session checks as the other request classes: they either post an
 * ErroMessageEvent or adopt the provider user's access token.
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
import com.xh.writechineseteacher.model.db.parsebean.bean.SelfPractise;
import com.xh.writechineseteacher.util.VToast;
import com.xh.xhcore.common.http.XHHttpBaseReq;
import com.xh.xhcore.common.http.XHRequestCallBack;
import com.xuehai.provider.core.db.CPVDUserData;
import com.xuehai.provider.core.dto.CPVDUser;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 学生自由练习
 */
public class GetPractiseListReq {

    /**
     * Holds the most recently parsed list; it is shared by all calls and overwritten on each
     * successful reply.
     */
    private static List<SelfPractise> practiseList;

    /**
     * callBack may be null only for the two early failures (no network, or checkParams() false);
     * the HTTP handlers call it without checking.
     */
    public static void getPractiseList(boolean clazz, int iBookId, String sClassId, final int iRangId, final RequestCallBack.GetPractiseListCallBack callBack) {
        if (VToast.neterro()) {
            if (callBack != null) {
                callBack.failed();
            }
        } else {
            if (!XHApplication.getXHApplication().checkParams()) {
                if (callBack != null) {
                    callBack.failed();
                }
            } else {
                XHApplication app = XHApplication.getXHApplication();
                Map<String, String> map = app.getMaps();
                JsonObject jsonObject = new JsonObject();
                Set<String> ks = map.keySet();
                for (String k : ks) {
                    jsonObject.addProperty(k, map.get(k));
                }
                jsonObject.addProperty("iBookId", iBookId);
                // When sClassId is "-1", both sClassId and clazz are left out of the body.
                // Comparing from the literal side means a null sClassId does not throw here and
                // takes the include branch.
                if(!"-1".equals(sClassId)) {
                    jsonObject.addProperty("sClassId", sClassId);
                    jsonObject.addProperty("clazz", clazz);
                }
                jsonObject.addProperty("iRangId", iRangId);
                String params = jsonObject.toString();
                jsonObject.remove("iBookId");
                if(!"-1".equals(sClassId)) {
                    jsonObject.remove("sClassId");
                    jsonObject.remove("clazz");
                }
                jsonObject.remove("iRangId");

                XHHttpBaseReq.requestWithKZ(Constants.isUseMicroServer ? XHApplication.ROOT_SERVER_TYPE : null, Constants.getRootUrl("/api/teacher/getStuPractice"), params, new XHRequestCallBack.HttpCallBack<String>() {
                    @Override
                    public void success(String parse) {
                        // The TypeToken subclass keeps the List<SelfPractise> element type for
                        // parsing; whatever listFromUrlDecodeJson returns, including null, is
                        // stored and passed to success unchecked.
                        Type type = new TypeToken<List<SelfPractise>>() {
                        }.getType();
                        practiseList = JsonUtil.listFromUrlDecodeJson(parse, type);
                        callBack.success(practiseList);
                    }

                    @Override
                    public void failed(int failedCode, String failedMessage) {
                        callBack.failed();
                        // Codes 301, 303 and 304 post an ErroMessageEvent in three cases: there is
                        // no provider user, its id differs from the stored user_id, or sSessionId
                        // already equals its token. Otherwise the token becomes the common
                        // parameter S and sSessionId.
                        if (301 == failedCode || 303 == failedCode || 304 == failedCode) {
                            CPVDUser user = CPVDUserData.getUser(XHApplication.getXHApplication());
                            ErroMessageEvent message = new ErroMessageEvent();
                            if (user == null) {
                                message.setMsg("当前账号出现故障，请注销后再进");
                                EventBus.getDefault().post(message);
                            } else {
                                int id = AppConfig.get("user_id", 0);
                                if (user.getUserId() != id) {
                                    message.setMsg("已经切换账号，请重进");
                                    EventBus.getDefault().post(message);
                                } else {
                                    if (XHApplication.sSessionId != null && XHApplication.sSessionId.equals(user.getAccessToken())) {
                                        message.setMsg("账号已在其他平板上登陆，请注销后再进");
                                        EventBus.getDefault().post(message);
                                    } else {
                                        XHApplication.getXHApplication().updateCommonParams("S", user.getAccessToken());
                                        XHApplication.sSessionId = user.getAccessToken();
                                    }
                                }
                            }
                        }
                    }
                });
            }
        }
    }

}
