/*
 * Requests the feedback list from the /main/feedback-list endpoint and passes the parsed FeedBack
 * list to a callback. The network and the application's parameters are checked first, and a
 * failure of either calls failed() without sending anything. The body carries only the
 * application's common parameters, and the failure path follows the same error-code handling as
 * the other requests.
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
import com.xh.writechineseteacher.model.db.parsebean.bean.FeedBack;
import com.xh.writechineseteacher.util.VToast;
import com.xh.xhcore.common.http.XHHttpBaseReq;
import com.xh.xhcore.common.http.XHRequestCallBack;
import com.xuehai.provider.core.db.CPVDUserData;
import com.xuehai.provider.core.dto.CPVDUser;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class GetFeedbackListReq {

	/**
	 * Static and replaced on every successful response, so it always holds the latest list fetched
	 * by any caller.
	 */
	private static List<FeedBack> feedBackList;

	public static void getFeedBackList(final RequestCallBack.GetFeedBackListCallBack callBack) {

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
				// No request-specific fields are added, so the body is exactly the common
				// parameter map converted to JSON strings.
				String data = jo.toString();

				// When Constants.isUseMicroServer is false, null is passed as the server type.
				XHHttpBaseReq.requestWithKZ(
						Constants.isUseMicroServer ? XHApplication.PLATFORM_SERVER_TYPE
								: null, Constants.getAppUrl("/main/feedback-list"), data,
						new XHRequestCallBack.HttpCallBack<String>() {
							@Override
							public void success(String parse) {

								Type type = new TypeToken<List<FeedBack>>() {
								}.getType();

								// The decoded list is both stored in the static field and handed
								// to the callback.
								feedBackList = JsonUtil.listFromUrlDecodeJson(
												parse, type);

								if (callBack != null) {
									callBack.success(feedBackList);
								}
							}

							@Override
							public void failed(int errroCode, String failed) {
								
								if (callBack != null) {
									callBack.failed();
								}
								// The callback has already been told of the failure; for 301, 303
								// or 304, the stored user decides whether an ErroMessageEvent is
								// posted or the session token is refreshed through the "S"
								// parameter and sSessionId.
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
