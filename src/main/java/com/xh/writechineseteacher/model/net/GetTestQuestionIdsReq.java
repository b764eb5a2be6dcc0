/*
 * Asks the root server for a set of weak question ids from the used book, for building an
 * assessment exercise, and returns them as one string. The body adds the book id, a cap of 50
 * questions, the whole-book flag and the question structure to the common parameters. An empty id
 * string from the server counts as failure, just like offline, parameter-check or server errors.
 * Return codes 301, 303 and 304 also run the account checks.
 */
package com.xh.writechineseteacher.model.net;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.xh.common.base.XHApplication;
import com.xh.common.util.Constants;
import com.xh.common.util.JsonUtil;
import com.xh.writechineseteacher.AppConfig;
import com.xh.writechineseteacher.model.base.RequestCallBack;
import com.xh.writechineseteacher.model.db.parsebean.bean.ErroMessageEvent;
import com.xh.writechineseteacher.model.db.parsebean.bean.QuestionIds;
import com.xh.writechineseteacher.util.VToast;
import com.xh.xhcore.common.http.XHHttpBaseReq;
import com.xh.xhcore.common.http.XHRequestCallBack;
import com.xuehai.provider.core.db.CPVDUserData;
import com.xuehai.provider.core.dto.CPVDUser;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取生成测评练习薄弱题集
 */

public class GetTestQuestionIdsReq {

    /**
     * The last decoded reply; it is static, overwritten on each success and shared by all callers.
     */
    private static QuestionIds questionIds;


    /**
     * isWholeFlag is sent as iWhole, with 1 meaning the whole book, and questStruct goes out
     * unchanged as sQuestStruct.
     */
    public static void getTestQuestionIds(int isWholeFlag, String questStruct, final RequestCallBack.GetTestQuestionIdsCallBack callBack){

        if (VToast.neterro()){
            if (callBack != null){
                callBack.failed();
            }
            return;
        }

        if (!XHApplication.getXHApplication().checkParams()){
            if (callBack != null){
                callBack.failed();
            }
            return;
        };
        final XHApplication app = XHApplication.getXHApplication();
        Map<String, String> maps = app.getMaps();
        JsonObject json = new JsonObject();
        for (String key : maps.keySet()) {
            json.addProperty(key, maps.get(key));
        }
        json.addProperty("iBookId", AppConfig.get("used_book_id", 0));//题本id
        // The server is asked for at most 50 questions.
        json.addProperty("iNum", 50);//最大题目数目
        json.addProperty("iWhole", isWholeFlag);//全本传1
        json.addProperty("sQuestStruct", questStruct);
        String content = json.toString().trim();
        json.remove("iNum");
        json.remove("iBookId");
        json.remove("iWhole");
        json.remove("sQuestStruct");
        String serverType=null;
        if (Constants.isUseMicroServer ){
            serverType=XHApplication.ROOT_SERVER_TYPE;
        }
        XHHttpBaseReq.requestWithKZ(serverType,Constants.getRootUrl(
                "/api/teacher/getWorstQuest"),
                content, new XHRequestCallBack.HttpCallBack<String>() {

            @Override
            public void success(String parse) {
                // The URL-decoded reply is parsed into a single QuestionIds object whose list is a
                // string of ids rather than a Java list.
                questionIds = JsonUtil.fromUrlDecodeJson(parse, QuestionIds.class);
                // A null or empty id string counts as failure, so success is only ever called with
                // a non-empty value.
                if (TextUtils.isEmpty(questionIds.getList())) {
                    callBack.failed();
                } else {
                    callBack.success(questionIds.getList());
                }
            }

            @Override
            public void failed(int returncode, String failed_msg) {
                callBack.failed();
                if (301 == returncode || 303 == returncode || 304 == returncode) {
                    CPVDUser cpvdUser = CPVDUserData.getUser(XHApplication.getXHApplication());
                    ErroMessageEvent e = new ErroMessageEvent();
                    if (cpvdUser == null) {
                        e.setMsg("当前账号出现故障，请注销后再进");
                        EventBus.getDefault().post(e);
                    } else {
                        // The stored user_id defaults to 0, so when nothing is stored, a provider
                        // user with any nonzero id counts as a switched account.
                        if (cpvdUser.getUserId() != AppConfig.get("user_id", 0)) {
                            e.setMsg("已经切换账号，请重进");
                            EventBus.getDefault().post(e);
                        } else {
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
