/*
 * Requests the student list of one class from the root server's /api/teacher/getClsStuList
 * endpoint and passes the parsed Student list to a callback. A network check and the application's
 * parameter check run first, and either one failing ends the call with failed(). The JSON body
 * holds the application's common parameters plus the class id and the clazz flag.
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
import com.xh.writechineseteacher.model.db.parsebean.bean.Student;
import com.xh.writechineseteacher.util.VToast;
import com.xh.xhcore.common.http.XHHttpBaseReq;
import com.xh.xhcore.common.http.XHRequestCallBack;
import com.xuehai.provider.core.db.CPVDUserData;
import com.xuehai.provider.core.dto.CPVDUser;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class GetClassStudentListReq {

	/**
	 * Holds the list from the most recent successful response; every success replaces it, and
	 * calls share it across instances because it is static.
	 */
	private static List<Student> studentList;

	public static void getStudentList(final boolean clazz, String sClassId,
			final RequestCallBack.GetStudentListCallBack callBack) {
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

				XHApplication mApplication = XHApplication.getXHApplication();
				Map<String, String> maps = mApplication.getMaps();
				JsonObject jo = new JsonObject();
				for (String i : maps.keySet()) {
					jo.addProperty(i, maps.get(i));
				}
				// These two keys are added after the common parameters, so they override any map
				// entries with the same names.
				jo.addProperty("sClassId", sClassId);
				jo.addProperty("clazz", clazz);
				String data = jo.toString();
				jo.remove("sClassId");
				jo.remove("clazz");
				// The root server type and the root URL are used here, whereas the other requests
				// use the platform server.
				XHHttpBaseReq.requestWithKZ(
						Constants.isUseMicroServer ? XHApplication.ROOT_SERVER_TYPE
								: null, Constants.getRootUrl("/api/teacher/getClsStuList"), data,
						new XHRequestCallBack.HttpCallBack<String>() {
							@Override
							public void success(String parse) {

								Type type = new TypeToken<List<Student>>() {
								}.getType();

								// The parsed list is stored in the shared static field before
								// being passed on, so a later response overwrites what an earlier
								// caller received through the field.
								studentList = JsonUtil.listFromUrlDecodeJson(
												parse, type);

								if (callBack != null) {
									callBack.success(studentList);
								}
							}

							@Override
							public void failed(int errroCode, String failed) {
								
								if (callBack != null) {
									callBack.failed();
								}
								// After failed(), codes 301, 303 and 304 check the stored user. A
								// missing user, a changed user id, or a session id equal to the
								// access token each posts its own ErroMessageEvent; otherwise the
								// new token is written to the "S" parameter and to sSessionId.
								if(303==errroCode||304==errroCode||301==errroCode){
									CPVDUser user = CPVDUserData.getUser(XHApplication.getXHApplication());
									ErroMessageEvent event=new ErroMessageEvent();
									if(user==null){
										event.setMsg("当前账号出现故障，请注销后再进");
										EventBus.getDefault().post(event);
									}else{
										if(user.getUserId()!=AppConfig.get("user_id", 0)){
											event.setMsg("已经切换账号，请重进");
											EventBus.getDefault().post(event);
										}else{
											if(XHApplication.sSessionId!=null&&XHApplication.sSessionId.equals(user.getAccessToken())){
												event.setMsg("账号已在其他平板上登陆，请注销后再进");
												EventBus.getDefault().post(event);
											}else{
												XHApplication.getXHApplication().updateCommonParams("S", user.getAccessToken());
												XHApplication.sSessionId=user.getAccessToken();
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
