/*
 * Requests the distribution of students' weak questions for the selected classes and book from the
 * root server and hands the decoded list to the caller. The body combines the application's common
 * parameters with several extra fields: the selected class ids and class-group ids from AppConfig,
 * the used book id, the task structure string and the whole-book flag. Offline or parameter-check
 * failures call failed() at once. Server failures call failed() and then run the account checks
 * for return codes 301, 303 and 304.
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
import com.xh.writechineseteacher.model.db.parsebean.bean.StudentLevel;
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
 * 获取学生薄弱题分布
 */
public class GetStudentLevelReq {

    /**
     * Holds the most recent decoded reply; it is static, so every success overwrites it for all
     * callers.
     */
    private static List<StudentLevel> levelList;

    /**
     *
     * @param isCheckedWholeBook 1全本
     * @param taskJsonStr 任务参数
     */
    public static void getStudentLevel(int isCheckedWholeBook, String taskJsonStr, final RequestCallBack.GetStudentLevelCallBack callBack){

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
        // Both id values are sent as the raw strings stored in AppConfig, with no parsing or
        // checking here.
        String checkedClassId=AppConfig.get("checked_class_ids");//选中的班级id
        String checkedClazzS=AppConfig.get("checked_clazz_s");// 选中的班群ID
        json.addProperty("sClassId",checkedClassId);
        json.addProperty("clazzIds",checkedClazzS);
        // If no used_book_id is stored, 0 is sent.
        json.addProperty("iBookId", AppConfig.get("used_book_id", 0));
        json.addProperty("sQuestStruct", taskJsonStr);
        json.addProperty("iWhole", isCheckedWholeBook);//全本传1
        String content = json.toString().trim();
        json.remove("sQuestStruct");
        json.remove("sClassId");
        json.remove("clazzIds");
        json.remove("iBookId");
        json.remove("iWhole");
        String serverType=null;
        if (Constants.isUseMicroServer ){
            serverType=XHApplication.ROOT_SERVER_TYPE;
        }
        XHHttpBaseReq.requestWithKZ(serverType,Constants.getRootUrl(
                "/api/teacher/getStuLevel"),
                content, new XHRequestCallBack.HttpCallBack<String>() {

            @Override
            public void success(String parse) {
                // The reply is URL-decoded before it is parsed into StudentLevel items, and the
                // resulting list goes to the callback as JsonUtil returns it.
                Type tp = new TypeToken<List<StudentLevel>>() {}.getType();
                levelList = JsonUtil.listFromUrlDecodeJson(parse, tp);
                callBack.success(levelList);
            }

            @Override
            public void failed(int returncode, String failed_msg) {
                // failed() carries no detail here, so callers cannot tell a network error from an
                // account problem.
                callBack.failed();
                if (301 == returncode || 303 == returncode || 304 == returncode) {
                    CPVDUser cpvdUser = CPVDUserData.getUser(XHApplication.getXHApplication());
                    ErroMessageEvent e = new ErroMessageEvent();
                    if (cpvdUser == null) {
                        e.setMsg("当前账号出现故障，请注销后再进");
                        EventBus.getDefault().post(e);
                    } else {
                        // A provider user id that differs from the stored user_id posts the
                        // switched-account message instead of touching the session.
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
