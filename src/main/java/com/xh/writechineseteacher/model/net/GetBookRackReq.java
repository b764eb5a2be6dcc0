/*
 * Requests the book list from the /exam/get-book-shelf endpoint and gives each returned Book a
 * local download state before handing the list to the callback. The request is skipped, and the
 * callback fails, if the network check or the application's parameter check fails. On success,
 * each book is checked against local files, and stored settings are updated for the book recorded
 * as in use. On failure, certain error codes lead either to an ErroMessageEvent or to a session
 * token refresh.
 */
package com.xh.writechineseteacher.model.net;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.xh.common.base.XHApplication;
import com.xh.common.util.Constants;
import com.xh.common.util.JsonUtil;
import com.xh.writechineseteacher.AppConfig;
import com.xh.writechineseteacher.model.base.RequestCallBack;
import com.xh.writechineseteacher.model.db.parsebean.bean.Book;
import com.xh.writechineseteacher.model.db.parsebean.bean.ErroMessageEvent;
import com.xh.writechineseteacher.util.FileUtil;
import com.xh.writechineseteacher.util.VToast;
import com.xh.xhcore.common.http.XHHttpBaseReq;
import com.xh.xhcore.common.http.XHRequestCallBack;
import com.xuehai.provider.core.db.CPVDUserData;
import com.xuehai.provider.core.dto.CPVDUser;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class GetBookRackReq {

	public static void getBookRackRequest(final RequestCallBack.GetBookRackCallBack callBack) {

		// When VToast.neterro() is true no request is made, so failed() is reached without any
		// error code.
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
				// Each common parameter from the application map becomes a string property; the
				// order key is added afterwards and replaces any map entry with the same key.
				for (String i : maps.keySet()) {
					jo.addProperty(i, maps.get(i));
				}
				jo.addProperty("order", "sGradeName");

				String data = jo.toString();

				jo.remove("order");

				// The platform server type is passed only when Constants.isUseMicroServer is set;
				// otherwise the server type argument is null.
				XHHttpBaseReq.requestWithKZ(
						Constants.isUseMicroServer ? XHApplication.PLATFORM_SERVER_TYPE
								: null, Constants.getAppUrl("/exam/get-book-shelf"), data, new XHRequestCallBack.HttpCallBack<String>() {
					@Override
					public void success(String parse) {

						List<Book> bookList;

						Type type = new TypeToken<List<Book>>() {
						}.getType();

						bookList = JsonUtil.listFromUrlDecodeJson(parse, type);
						// With no stored value this is 0, so only a book whose id is 0 would be
						// treated as in use.
						int usedBookId = AppConfig.get("used_book_id", 0);
						for (Book book : bookList) {
							// Null entries are skipped here but remain in the list given to the
							// callback.
							if (book == null) {
								continue;
							}
							// A downloaded book takes its state from comparing its id and version
							// with local files; a book not downloaded gets state 0.
							if (FileUtil.isBookHasDownload(book.getiQBankId())) {

								int state = FileUtil.isBookNeedUpdate(XHApplication.getXHApplication(), book.getiQBankId(),
										book.getsQBVersion());
								book.setState(state);
								if (usedBookId == book.getiQBankId()) {

									// For the in-use book, state 2 stores "0" under
									// USED_BOOK_VERSION followed by the id and disables doing
									// (with id 15 the key ends in 15); any other state deletes
									// that key and enables it.
									if (2 == state) {
										AppConfig.put(AppConfig.USED_BOOK_VERSION+book.getiQBankId(), "0");
										XHApplication.getXHApplication().setCanDo(false);
									} else {
										AppConfig.delete(AppConfig.USED_BOOK_VERSION+book.getiQBankId());
										XHApplication.getXHApplication().setCanDo(true);
									}
									AppConfig.put(AppConfig.USED_BOOK_URL, book.getsQBDownUrl());
								}
							} else {
								book.setState(0);
							}
						}

						if (callBack != null) {
							callBack.success(bookList);
						}
					}

					@Override
					public void failed(int errroCode, String failed) {
						if (callBack != null) {
							callBack.failed();
						}
						// For 301, 303 or 304, three cases each post a different message: no
						// stored user, a user id differing from stored user_id, or sSessionId
						// equal to the user's token; otherwise the "S" parameter and sSessionId
						// both take the user's token.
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
