/*
 * Loads one page of the teacher's task list and returns it as a HomeWork object. After the usual
 * network and parameter checks, iPage and iPageSize are added to the common parameters and the
 * body is posted to the root task-list path. On success each work item carries its question
 * structure as a string, which is parsed again into a list and stored back on the item. The
 * callback gets success only after that pass. A response that parses to null is reported as
 * failure. Failures with codes 301, 303 or 304 also run the shared account and session check.
 */
package com.xh.writechineseteacher.model.net;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.xh.common.base.XHApplication;
import com.xh.common.util.Constants;
import com.xh.common.util.JsonUtil;
import com.xh.common.util.Utils;
import com.xh.writechineseteacher.AppConfig;
import com.xh.writechineseteacher.model.base.RequestCallBack;
import com.xh.writechineseteacher.model.db.parsebean.bean.ErroMessageEvent;
import com.xh.writechineseteacher.model.db.parsebean.bean.HomeWork;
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
 * 分页获取作业列表
 */

public class GetWorkListReq {

    /**
     * iPage and iPageSize are sent as given, as JSON numbers; this method does no range checking
     * or adjusting.
     */
    public static void getWorkList(final int iPage, final int iPageSize, final RequestCallBack.GetWorkListCallBack callBack) {
        if (VToast.neterro()) {
            if (callBack != null)
                callBack.failed();
        } else {
            // A failed application parameter check also ends the call with failed() on a non-null
            // callBack.
            if (!XHApplication.getXHApplication().checkParams()) {
                if (callBack != null)
                    callBack.failed();
            } else {
                XHApplication xhApplication = XHApplication.getXHApplication();
                Map<String, String> maps = xhApplication.getMaps();

                JsonObject jsonObject = new JsonObject();

                Set<String> stringSet = maps.keySet();
                for (String string : stringSet) {
                    jsonObject.addProperty(string, maps.get(string));
                }// 通用基础参数设置完毕
                // Added after the common parameters, so they override any common parameter with
                // the same name.
                jsonObject.addProperty("iPage", iPage);
                jsonObject.addProperty("iPageSize", iPageSize);
                String body = jsonObject.toString();

                // Removing the paging keys after serialization leaves the already built body
                // unchanged.
                jsonObject.remove("iPage");
                jsonObject.remove("iPageSize");

                XHHttpBaseReq.requestWithKZ(Constants.isUseMicroServer ? XHApplication.ROOT_SERVER_TYPE : null,
                        Constants.getRootUrl("/api/teacher/getTaskList"),
                        body, new XHRequestCallBack.HttpCallBack<String>() {
                            @Override
                            public void success(String parse) {

                                // A null parse result goes to failed() rather than to success().
                                HomeWork homeWork = JsonUtil.fromUrlDecodeJson(parse, HomeWork.class);
                                if (null != homeWork) {
                                    List<HomeWork.WorkBean> list = homeWork.getList();
                                    // When the list is reported empty, no items are touched, but
                                    // success still fires with the non-null homeWork.
                                    if (!Utils.isListEmpty(list)) {
                                        for (HomeWork.WorkBean workBean : list) {
                                            Type type = new TypeToken<List<HomeWork.WorkBean.QuestStruct>>() {
                                            }.getType();
                                            // Each item's sQuestStruct holds a nested JSON array
                                            // as a string, so it is parsed separately with the
                                            // same decoding helper used for whole responses.
                                            List<HomeWork.WorkBean.QuestStruct> questStructs = JsonUtil.listFromUrlDecodeJson(workBean.getsQuestStruct(), type);
                                            // Stored on the item so callers can read parsed
                                            // structures instead of the raw string.
                                            workBean.setQuestStructList(questStructs);
                                        }
                                    }
                                    // Reached for both empty and filled lists, after every item
                                    // has been processed.
                                    callBack.success(homeWork);
                                } else {
                                    callBack.failed();
                                }
                            }

                            @Override
                            public void failed(int erro, String errmsg) {
                                // failed() is called first, then the account handling for codes
                                // 301, 303 and 304.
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
                                        // Otherwise the new token replaces both the "S" common
                                        // parameter and sSessionId, and no event is posted.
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
