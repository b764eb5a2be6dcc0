/*
 * Fetches the student ranking for a book from the teacher API and hands the parsed Rank list to a
 * callback. The single method checks the network and the common parameters, then builds a JSON
 * body from the application's common parameters plus the book and class fields. It posts that body
 * through XHHttpBaseReq and parses the reply. Failure codes 301, 303 and 304 lead to the shared
 * user and session checks, which either post an ErroMessageEvent or take over the provider user's
 * access token.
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
import com.xh.writechineseteacher.model.db.parsebean.bean.Rank;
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

public class GetRankListReq {
    /**
     * Holds the last parsed ranking; it is shared across calls and replaced on each successful
     * reply.
     */
    private static List<Rank> rankList;

    /**
     * sClassId must not be null, since equals is called on it directly. A null callBack is handled
     * only on the two early failure paths.
     */
    public static void getRankListReq(boolean clazz,int iBookId, String sClassId, final RequestCallBack.GetRankListCallBack callBack){
        if (VToast.neterro()) {
            if (callBack != null) {
                callBack.failed();
            }
        } else {
            if(!XHApplication.getXHApplication().checkParams()){
                if(callBack != null){
                    callBack.failed();
                }
            }else{
                XHApplication app = XHApplication.getXHApplication();

                Map<String, String> map = app.getMaps();
                JsonObject jsonObject = new JsonObject();
                Set<String> ks = map.keySet();
                for (String k : ks) {
                    jsonObject.addProperty(k, map.get(k));
                }
                jsonObject.addProperty("iBookId", iBookId);
                // With sClassId "-1" only iBookId is added to the common parameters; otherwise
                // sClassId and clazz are sent as well.
                if(!sClassId.equals("-1")){
                    jsonObject.addProperty("sClassId", sClassId);
                    jsonObject.addProperty("clazz", clazz);
                }
                String params = jsonObject.toString();
                jsonObject.remove("iBookId");
                jsonObject.remove("sClassId");
                jsonObject.remove("clazz");

                XHHttpBaseReq.requestWithKZ(Constants.isUseMicroServer ? XHApplication.ROOT_SERVER_TYPE : null ,Constants.getRootUrl("/api/teacher/getStuRank"), params, new XHRequestCallBack.HttpCallBack<String>() {
                    @Override
                    public void success(String parse) {
                        Type type = new TypeToken<List<Rank>>() {
                        }.getType();
                        // The parsed list, possibly null, is stored in rankList and passed on
                        // without a check.
                        rankList = JsonUtil.listFromUrlDecodeJson(parse, type);
                        callBack.success(rankList);
                    }

                    @Override
                    public void failed(int failedCode, String failedMessage) {
                        callBack.failed();
                        // Only codes 301, 303 and 304 go further. A missing provider user, a user
                        // id that differs from user_id, or a session id equal to the user's token
                        // each post a message; otherwise the token is stored as S and as
                        // sSessionId.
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
