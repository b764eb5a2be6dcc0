/*
 * Checks whether the book in use needs a newer version and sets the application's can-do flag to
 * match. It sends the used book id to the platform server and caches the reply's version and
 * download URL in AppConfig. It then compares that version with the locally stored book through
 * isNeedUpdate and posts an UpdateBookEvent. There is no callback: results travel through
 * setCanDo, AppConfig and the event bus. A failure sets can-do to true and runs the same account
 * checks on return codes 301, 303 and 304 as the other requests here.
 */
package com.xh.writechineseteacher.model.net;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.xh.common.base.XHApplication;
import com.xh.common.util.Constants;
import com.xh.common.util.JsonUtil;
import com.xh.common.util.Utils;
import com.xh.writechineseteacher.AppConfig;
import com.xh.writechineseteacher.model.db.dao.BookDao;
import com.xh.writechineseteacher.model.db.parsebean.bean.Book;
import com.xh.writechineseteacher.model.db.parsebean.bean.ErroMessageEvent;
import com.xh.writechineseteacher.model.db.parsebean.event.UpdateBookEvent;
import com.xh.writechineseteacher.util.VToast;
import com.xh.xhcore.common.http.XHHttpBaseReq;
import com.xh.xhcore.common.http.XHRequestCallBack;
import com.xh.xhcore.common.util.XHLog;
import com.xuehai.provider.core.db.CPVDUserData;
import com.xuehai.provider.core.dto.CPVDUser;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取当前使用的本的状态  判断是否需要更新题本
 * 为避免本次会话中，切换为另一个版本的本，赋状态为false
 * 状态回调如果超时，设置为可做
 */

public class GetSingleBook {

    /**
     * Returns silently when offline or when checkParams fails, leaving the can-do flag unchanged.
     */
    public static void getSingleBook(){

        if (VToast.neterro()) {
            return;
        }

        // Read before the request, so the reply is applied to this id even if used_book_id changes
        // while it is in flight; a stored value of 0 is still sent.
        final int usedBookId = AppConfig.get("used_book_id", 0);
        if (!XHApplication.getXHApplication().checkParams()){
            return;
        };
        final XHApplication app = XHApplication.getXHApplication();
        Map<String, String> maps = app.getMaps();
        JsonObject json = new JsonObject();
        for (String key : maps.keySet()) {
            json.addProperty(key, maps.get(key));
        }
        json.addProperty("iQBankId", usedBookId);//指定要拉取最新版本的本ID
        String content = json.toString().trim();
        json.remove("iQBankId");
        String serverType=null;
        if (Constants.isUseMicroServer ){
            // Unlike the teacher requests, this one targets the platform server type and an app
            // URL rather than the root URL.
            serverType=XHApplication.PLATFORM_SERVER_TYPE;
        }
        XHHttpBaseReq.requestWithKZ(serverType,Constants.getAppUrl("/exam/get-single-book"),
                content, new XHRequestCallBack.HttpCallBack<String>() {

            @Override
            public void success(String parse) {

                // The reply is URL-decoded JSON holding a list of books, and only the first entry
                // is used.
                List<Book> list = JsonUtil.listFromUrlDecodeJson(parse, new TypeToken<List<Book>>() {}.getType());
                // A reply with no books means there is nothing to update, so work is allowed.
                if (Utils.isListEmpty(list)){
                    XHApplication.getXHApplication().setCanDo(true);
                    return ;
                }

                Book book = list.get(0);
                // A missing book or an id of 0 returns without calling setCanDo, so the flag keeps
                // whatever value it had.
                if (book == null || book.getiQBankId() == 0){
                    return ;
                }

                // The version is stored under a key suffixed with the book id, so book 12 stores
                // under USED_BOOK_VERSION followed by 12, while the download URL uses a single
                // unsuffixed key.
                AppConfig.put(AppConfig.USED_BOOK_VERSION + usedBookId, book.getsQBVersion());
                AppConfig.put(AppConfig.USED_BOOK_URL, book.getsQBDownUrl());//当前待更新本的URL
                XHLog.v("tttt2、获取状态结束，存缓存：V:", "" + AppConfig.get(AppConfig.USED_BOOK_VERSION));


                boolean isNeedUpdate = isNeedUpdate(app, usedBookId, book.getsQBVersion());
                // can-do ends up as the inverse of isNeedUpdate, so an outdated local copy blocks
                // work.
                boolean newCan = true;
                if (isNeedUpdate){
                    newCan = false;
                }
                app.setCanDo(newCan);

                // The event is posted whether or not an update is needed, carrying the requested
                // id, the server version and its URL.
                UpdateBookEvent event = new UpdateBookEvent(usedBookId, book.getsQBVersion(), book.getsQBDownUrl());
                EventBus.getDefault().post(event);
            }

            @Override
            public void failed(int returncode, String failed_msg) {
                // A failed status check must not block the teacher, so work is allowed before the
                // account checks run.
                XHApplication.getXHApplication().setCanDo(true);
                if (301 == returncode || 303 == returncode || 304 == returncode) {
                    CPVDUser cpvdUser = CPVDUserData.getUser(XHApplication.getXHApplication());
                    ErroMessageEvent e = new ErroMessageEvent();
                    if (cpvdUser == null) {
                        e.setMsg("当前账号出现故障，请注销后再进");
                        EventBus.getDefault().post(e);
                    } else {
                        if (cpvdUser.getUserId() != AppConfig.get("user_id", 0)) {
                            e.setMsg("已经切换账号，请重进");
                            EventBus.getDefault().post(e);
                        } else {
                            // A missing or stale static session is replaced with the provider
                            // token, while a matching one means another device has logged in.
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

    /**
     * 比较本的版本号是否需要更新
     */
    private static boolean isNeedUpdate(Context context, int bookId, String newVersion) {
        // The DAO is scoped by the stored school id, user id and user name. The method returns
        // true only when the stored book has a nonzero id and its version string differs from
        // newVersion. The test is plain string equality: local "1.2" against server "1.3" gives
        // true, and so does "1.3" against "1.30", while "1.3" against "1.3" gives false.
        BookDao bookDao = new BookDao(context,
                AppConfig.get("school_id", 0),
                AppConfig.get("user_id", 0),
                AppConfig.get("user_name", ""));
        // The book that was requested, even if used_book_id changed before the reply.
        Book book = bookDao.getBookById(bookId);
        if (book.getiQBankId() == 0) {
            // 当前无使用的本
            return false;
        }
        if (book.getsQBVersion().equals(newVersion)) {
            // 已经是最新版
            return false;
        }
        return true;
    }
}
