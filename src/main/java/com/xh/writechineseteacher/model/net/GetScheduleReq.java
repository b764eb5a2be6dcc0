/*
 * Fetches the teacher's assigned-class schedule changes from the root server, merges them into the
 * local ScheduleEntity table and returns the stored rows whose IState is 1. Requests are
 * incremental: the last version the server returned is kept in AppConfig under I_VERSION and sent
 * as iVersion. Both the offline check and the parameter check fail the callback before any request
 * is made. On return codes 301, 303 or 304, the failure path compares the provider's user with the
 * stored user_id and session, then either refreshes the session parameter or posts an
 * ErroMessageEvent.
 */
package com.xh.writechineseteacher.model.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.xh.acbktch.greendao.ScheduleEntityDao;
import com.xh.common.base.XHApplication;
import com.xh.common.greendaodb.DBUtil;
import com.xh.common.util.Constants;
import com.xh.writechineseteacher.AppConfig;
import com.xh.writechineseteacher.model.base.RequestCallBack;
import com.xh.writechineseteacher.model.db.parsebean.bean.ErroMessageEvent;
import com.xh.writechineseteacher.model.db.parsebean.bean.GetApplyClassOutput;
import com.xh.writechineseteacher.model.db.parsebean.bean.ScheduleEntity;
import com.xh.writechineseteacher.util.VToast;
import com.xh.xhcore.common.http.XHHttpBaseReq;
import com.xh.xhcore.common.http.XHRequestCallBack;
import com.xuehai.provider.core.db.CPVDUserData;
import com.xuehai.provider.core.dto.CPVDUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取布置的作业状态
 */

public class GetScheduleReq {

    /**
     * The result arrives asynchronously through callBack, and failed() carries no detail whatever
     * the cause.
     */
    public static void getSchedule(final RequestCallBack.GetScheduleCallBack callBack){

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
        // Every common parameter from the application map is copied into the body as a string
        // property; each request in this package prepares its body the same way.
        Map<String, String> maps = app.getMaps();
        JsonObject json = new JsonObject();
        for (String key : maps.keySet()) {
            json.addProperty(key, maps.get(key));
        }
        // A first call sends 0; after a reply carrying version 42, the next call sends iVersion
        // 42.
        long version = AppConfig.get("I_VERSION", 0L);
        json.addProperty("iVersion",version);
        String content = json.toString().trim();
        json.remove("iVersion");
        String serverType=null;
        // A server type is passed only in micro-server mode; otherwise null is handed to
        // requestWithKZ.
        if (Constants.isUseMicroServer ){
            serverType=XHApplication.ROOT_SERVER_TYPE;
        }
        XHHttpBaseReq.requestWithKZ(serverType,Constants.getRootUrl( "/api/teacher/getApplyClass"),
                content, new XHRequestCallBack.HttpCallBack<String>() {

            @Override
            public void success(String parse) {
                // An empty body or an empty JSON array yields an empty list without touching the
                // database or the stored version.
                if (parse.equals("[]") || TextUtils.isEmpty(parse)) {
                    List<ScheduleEntity>  scheduleList = new ArrayList<>();
                    callBack.success(scheduleList);
                    return ;
                }
                Gson gson = new Gson();
                GetApplyClassOutput getApplyClassOutput = gson.fromJson(parse, GetApplyClassOutput.class);
                if (getApplyClassOutput != null) {

                    long newestVersion = getApplyClassOutput.getVersion();
                    // A version of 0 is not saved, so the stored I_VERSION only moves when the
                    // server reports a nonzero one.
                    if (newestVersion != 0) {
                        AppConfig.put("I_VERSION", newestVersion);
                    }

                    List<ScheduleEntity>  scheduleList1 = getApplyClassOutput.getChanges();
                    // The change list is reversed in place before it is written, so rows are
                    // stored in the opposite order to the reply.
                    Collections.reverse(scheduleList1);//数据反转
                    DBUtil.getScheduleEntityDaoService().insertOrUpdate(scheduleList1);
                }

                // The result comes from the database, not the reply, so it includes earlier stored
                // schedules with IState 1 as well as those just merged.
                List<ScheduleEntity>  scheduleList = DBUtil.getScheduleEntityDaoService().queryBuilder().where(ScheduleEntityDao.Properties.IState.eq(1)).list();

                callBack.success(scheduleList);
            }

            @Override
            public void failed(int returncode, String failed_msg) {
                callBack.failed();
                // The callback is told first; the account checks that follow only post events or
                // update the session, and they never retry the request.
                if (301 == returncode || 303 == returncode || 304 == returncode) {
                    CPVDUser cpvdUser = CPVDUserData.getUser(XHApplication.getXHApplication());
                    ErroMessageEvent e = new ErroMessageEvent();
                    if (cpvdUser == null) {
                        e.setMsg("当前账号出现故障，请注销后再进");
                        EventBus.getDefault().post(e);
                    } else {
                        // If the provider user's id differs from the stored user_id (default 0),
                        // the account counts as switched and the user is told to re-enter.
                        if (cpvdUser.getUserId() != AppConfig.get("user_id", 0)) {
                            e.setMsg("已经切换账号，请重进");
                            EventBus.getDefault().post(e);
                        } else {
                            // If the stored session is absent or differs from the provider's
                            // token, that token becomes the new S parameter and static session;
                            // only when they already match is the other-device login message
                            // posted.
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
