/*
 * Runs app start-up for a user handed over by the platform's user provider. getUrl reads the
 * shared user record, initData copies its identity and session into AppConfig and the
 * application's common request parameters, and startMicroService asks for the micro-service
 * address list. However that request ends, toNext fetches user details, reloads the current book
 * when one is stored, and fetches the teacher's classes, whose callback moves the view on. Without
 * a usable user a dialog closes the activity. Other members resolve the app and root URLs through
 * a two-step service lookup, save login data from a bundle, and open the login view after a short
 * delay on a background thread.
 */
package com.xh.writechineseteacher.other.presenter.impl;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.xh.common.base.XHApplication;
import com.xh.common.util.Constants;
import com.xh.writechineseteacher.AppConfig;
import com.xh.writechineseteacher.model.IBookModel;
import com.xh.writechineseteacher.model.ILoginModel;
import com.xh.writechineseteacher.model.ISplashModel;
import com.xh.writechineseteacher.model.ITeacherClassModel;
import com.xh.writechineseteacher.model.base.ModelFactory;
import com.xh.writechineseteacher.model.base.NetBack;
import com.xh.writechineseteacher.model.base.RequestCallBack;
import com.xh.writechineseteacher.model.db.parsebean.bean.HomeWork;
import com.xh.writechineseteacher.model.db.parsebean.bean.TeacherClass;
import com.xh.writechineseteacher.model.net.GetXsList;
import com.xh.writechineseteacher.other.presenter.ISplashPresenter;
import com.xh.writechineseteacher.other.ui.ISplashView;
import com.xh.writechineseteacher.util.DialogUtil;
import com.xh.writechineseteacher.util.VToast;
import com.xh.xhcore.common.base.XhBasePresenter;
import com.xh.xhcore.common.http.XHMicroServer;
import com.xh.xhcore.common.http.XHMicroServiceReqBean;
import com.xh.xhcore.common.http.XHRequestCallBack;
import com.xh.xhcore.common.util.XHAppUtil;
import com.xh.xhcore.common.util.XHLog;
import com.xuehai.provider.core.db.CPVDUserData;
import com.xuehai.provider.core.dto.CPVDUser;

import java.util.HashMap;
import java.util.List;

public class SplashPresenter extends XhBasePresenter<ISplashView> implements ISplashPresenter {

    private ISplashModel splashModel;
    private ILoginModel loginModel;
    private IBookModel bookModel;
    private ITeacherClassModel teacherClassModel;
    /**
     * Set by getUrl and read by initData and startMicroService, so getUrl must run first.
     */
    private CPVDUser user;
    /**
     * Kept so removeThread can cancel the runnable that gotoNextDelay posted.
     */
    private Handler mHandler;

    public SplashPresenter() {
        this.splashModel = ModelFactory.newSplashModel();
        this.loginModel = ModelFactory.newLoginModel();
        this.bookModel = ModelFactory.newBookModel();
        this.teacherClassModel = ModelFactory.newTeacherClassModel();
    }

    /**
     * The book update request is fired first and not awaited; the teacher-class fetch then decides
     * when the view moves on.
     */
    private RequestCallBack.LoginCallBack loginCallBack = new RequestCallBack.LoginCallBack() {

        @Override
        public void success() {
            if (AppConfig.get("used_book_id", 0) != 0) {
                loginModel.getBookUpdateState();
                XHLog.v("tttt1、getBookUpdateState状态",
                        "" + String.valueOf(AppConfig.get("used_book_id", 0)));
            }
            getTeacherClass();
        }

        @Override
        public void failed() {
            if (mView != null) {
                mView.showToast("登录失败");
                mView.hideProgress();
                ((Activity) mView).finish();
            }
        }
    };

    /**
     * A missing extras bundle means the activity was not started with the expected launch data, so
     * a dialog whose two buttons both close the activity is shown and start-up stops.
     */
    private void initData() {
        try {
            Bundle bundle = ((Activity) mView).getIntent().getExtras();
            if (bundle == null) {
                DialogUtil.getInstance((Activity) mView).DoubleAlertDialog("请从智通云平台登录",
                        new DialogUtil.DoubleDialogInterface() {

                            @Override
                            public void confirm(Object bean) {
                                ((Activity) mView).finish();
                            }

                            @Override
                            public void cancel(Object bean) {
                                ((Activity) mView).finish();
                            }
                        });
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The toast is wrapped separately so a failing toast cannot stop the application from
            // finishing.
            try {
                VToast.showShort("请重新登陆");
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            XHApplication.getXHApplication().finish();
            return;
        }
        // A user id of 0 is treated as no logged-in user.
        if (user != null && 0 != user.getUserId()) {

            int userId = AppConfig.get("user_id", 0);
            // A different user drops the previous user's book choice and score cover; for example
            // stored id 12 and new id 34 clears them, while stored 34 and new 34 keeps them.
            if (userId != user.getUserId()) {
                AppConfig.delete("used_book_id");
                AppConfig.delete("used_book_name");
                AppConfig.delete("used_score_cover");
            }

            String sessionId = user.getAccessToken();
            // A null token is stored as an empty string, so session_id and the S parameter never
            // hold null.
            sessionId = sessionId == null ? "" : sessionId;
            AppConfig.put("user_id", (int) user.getUserId());
            AppConfig.put("session_id", sessionId);
            AppConfig.put("user_name", user.getUsername());
            AppConfig.put("user_account", user.getAccountName());
            AppConfig.put("school_id", user.getSchoolId());
            AppConfig.put("school_name", user.getSchoolName());
            CrashReport.setUserId(user.getSchoolId() + " ； Id :" + user.getUserId() + " ； 账号 ：" + user.getAccountName());
            // 获取SID，并赋值
            XHApplication.getXHApplication().updateCommonParams("iSchoolId", user.getSchoolId());
            XHApplication.getXHApplication().updateCommonParams("S", sessionId);
            XHApplication.getXHApplication().updateCommonParams("M", (int) user.getUserId());
            XHApplication.sSessionId = sessionId;
            XHApplication.sUserId = String.valueOf(user.getUserId());

            startMicroService();

        } else {
            // With no view there is nothing to show a dialog on, so the process is killed outright
            // after a best-effort toast.
            if (mView == null) {
                try {
                    VToast.showShort("请重新登陆");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                android.os.Process.killProcess(android.os.Process.myPid());
            } else {
                DialogUtil.getInstance((Activity) mView).DoubleAlertDialog("请从智通云平台登录",
                        new DialogUtil.DoubleDialogInterface() {

                            @Override
                            public void confirm(Object bean) {
                                ((Activity) mView).finish();
                            }

                            @Override
                            public void cancel(Object bean) {
                                ((Activity) mView).finish();
                            }
                        });
            }
        }
    }

    /**
     * 请求微服务ip地址
     */
    private void startMicroService() {
        // The environment is taken from the user record and set on the application before the
        // address request is built.
        XHApplication.getXHApplication().setEnvironment(user.getEnvironment());

        XHMicroServiceReqBean xhMicroServiceReqBean = new XHMicroServiceReqBean();
        xhMicroServiceReqBean.setiVersion(XHAppUtil.getVersionCode());
        xhMicroServiceReqBean.setiSchoolId(user.getSchoolId());
        // The server array is preferred; when it is null a one-element array is built from the
        // single micro-service value.
        String[] urls = user.getMicroServerArray();
        if (urls == null) {
            urls = new String[]{user.getMicroService()};
        }
        xhMicroServiceReqBean.setMicroServiceUrls(urls);
        xhMicroServiceReqBean.setsServiceType(getServiceType());

        // Both success and failure set isUseMicroServer to true and continue with toNext, so
        // start-up goes on whether or not the address list arrived.
        XHMicroServer.getInstance().getMicroServiceIPList(xhMicroServiceReqBean, new XHRequestCallBack.HttpCallBack() {
            @Override
            public void success(Object responseBean) {
                Constants.isUseMicroServer = true;
                toNext();
            }

            @Override
            public void failed(int statusCode, String message) {
                Constants.isUseMicroServer = true;
                toNext();
            }
        });
    }

    /**
     * Joins the keys of the application's URL root map with commas in the map's iteration order,
     * which a HashMap does not fix; keys a, b and c give "a,b,c", and an empty map gives an empty
     * string.
     */
    private String getServiceType() {
        HashMap<String, String> map = XHApplication.getXHApplication().getUrlRootMap();
        String sServiceType = "";
        for (String service : map.keySet()) {
            // The separator is added only once something has been appended, so the result never
            // starts with a comma.
            if (TextUtils.isEmpty(sServiceType)) {
                sServiceType = sServiceType + service;
            } else {
                sServiceType = sServiceType + "," + service;
            }
        }
        return sServiceType;
    }

    /**
     * Unlike the micro-service callback, this one sets isUseMicroServer to false on failure before
     * continuing.
     */
    private XHRequestCallBack.HttpCallBack httpCallBack = new XHRequestCallBack.HttpCallBack<String>() {

        @Override
        public void success(String result) {
            XHLog.v("XSList", result);
            Constants.isUseMicroServer = true;
            toNext();
        }

        @Override
        public void failed(int statusCode, String reason) {
            Constants.isUseMicroServer = false;
            toNext();
        }
    };

    /**
     * Fires three requests without waiting between them; only the teacher-class callback moves the
     * view on, and the user-info callback acts only on failure.
     */
    private void toNext() {
        loginModel.getUserInfo(getUserInfoCallBack);

        // 0 is the default when no book is stored, so a user with no chosen book skips the book
        // request.
        if (AppConfig.get("used_book_id", 0) != 0) {
            bookModel.getBookRequest(null);
        }

        getTeacherClass();
    }

    /**
     * Resolves two service addresses in turn: the first service type stores app_url and then
     * queries the second, which stores root_url and calls toNext. An empty list or an error falls
     * back through setDefault, which continues the same chain.
     */
    private NetBack.Model<GetXsList.XsList> callback = new NetBack.Model<GetXsList.XsList>() {

        @Override
        public void onSuccess(GetXsList.XsList model) {
            // A null model closes the activity with a toast and ends the chain.
            if (model == null) {
                mView.showToast("没有可用服务器");
                ((Activity) mView).finish();
                return;
            }

            List<GetXsList.Ser> list = model.getXsList();
            if (list != null && list.size() != 0) {
                // Only the first server in the list is used.
                GetXsList.Ser ser = list.get(0);
                String url = "";
                XHApplication appContext = XHApplication.getXHApplication();
                String port = "";
                if (0 != ser.getiServerPort()) {
                    port = ":" + ser.getiServerPort();
                }
                // A service type matching neither code stops the chain here without navigating.
                if ("SB103001".equals(model.getsServiceType())) {
                    url = "http://" + ser.getsServerIp() + port + "/" + ser.getsDirLocation() + "/";
                    AppConfig.put("app_url", url);
                    appContext.setAppUrl(url);
                    GetXsList.getXsList(callback, "SA101009");
                } else if ("SA101009".equals(model.getsServiceType())) {
                    url = "http://" + ser.getsServerIp() + port + "/" + ser.getsDirLocation() + "/api/";
                    AppConfig.put("root_url", url);
                    appContext.setRootUrl(url);
                    toNext();
                }
            } else {
                setDefault(model.getsServiceType());
            }
        }

        @Override
        public void onErro(String type) {
            setDefault(type);
        }
    };

    /**
     * Reuses a URL saved by an earlier successful lookup; when none is stored the application's
     * URL is left as it is, and the chain continues either way. Any other type does nothing.
     */
    private void setDefault(String type) {
        if ("SB103001".equals(type)) {
            String url = AppConfig.get("app_url", "");
            if (url != null && !"".equals(url)) {
                XHApplication appContext = XHApplication.getXHApplication();
                appContext.setAppUrl(url);
            }
            GetXsList.getXsList(callback, "SA101009");
        } else if ("SA101009".equals(type)) {
            String url = AppConfig.get("root_url", "");
            if (url != null && !"".equals(url)) {
                XHApplication appContext = XHApplication.getXHApplication();
                appContext.setRootUrl(url);
            }

            toNext();
        }
    }

    /**
     * Success needs no action, because the teacher-class callback handles navigation.
     */
    private RequestCallBack.CommonCallBack getUserInfoCallBack = new RequestCallBack.CommonCallBack() {

        @Override
        public void success() {
        }

        @Override
        public void failed() {
            if (mView != null) {
                mView.showToast("获取用户详情失败");
            }
        }
    };

    /**
     * Runs on the handler thread from gotoNextDelay, so the 500 ms sleep holds that thread rather
     * than the UI thread; an exception, such as one from a null view, is only printed.
     */
    private Runnable delayRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                Thread.sleep(500);
                mView.gotoLoginView();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * A new HandlerThread is made on every call and mHandler is replaced, so removeThread only
     * reaches the runnable from the latest call.
     */
    public void gotoNextDelay() {
        HandlerThread handlerThread = new HandlerThread("HandlerThread");
        handlerThread.start();
        mHandler = new Handler(handlerThread.getLooper());
        mHandler.post(delayRunnable);
        // The thread ends once the posted run is done (or removed by removeThread).
        handlerThread.quitSafely();
    }

    /**
     * Has an effect only if the runnable has not started yet; once it is running, its sleep and
     * view call still happen.
     */
    public void removeThread() {
        if (mHandler != null)
            mHandler.removeCallbacks(delayRunnable);
    }

    /**
     * On success shows a toast and chains the same teacher-class fetch that toNext uses.
     */
    RequestCallBack.RequestCallback<List<HomeWork.WorkBean>> requestCallback = new RequestCallBack.RequestCallback<List<HomeWork.WorkBean>>() {

        @Override
        public void success(List<HomeWork.WorkBean> workBeanList) {
            if (mView != null) {
                mView.showToast("获取用户详细成功");
                teacherClassModel.getTeacherClass(getTeacherClassCallBack);
            }
        }

        @Override
        public void failed() {
            if (mView != null) {
                mView.showToast("获取用户详细失败");
            }
        }
    };

    private void getTeacherClass() {
        teacherClassModel.getTeacherClass(getTeacherClassCallBack);
    }

    /**
     * Final step of start-up: success hides progress and moves the view on, while failure shows
     * the message and keeps the splash screen.
     */
    private RequestCallBack.GetTeacherClassCallBack getTeacherClassCallBack = new RequestCallBack.GetTeacherClassCallBack() {

        @Override
        public void success(List<TeacherClass> teacherClassList) {
            if (mView != null) {
                mView.hideProgress();
                mView.gotoNext();
            }

        }

        @Override
        public void failed(String msg) {
            if (mView != null) {
                mView.showToast(msg);
                mView.hideProgress();
            }
        }
    };

    @Override
    public void getUrl() {
        // The view is cast to Activity to read the user record, so an Activity view must be
        // attached when getUrl is called.
        this.user = CPVDUserData.getUser((Activity) mView);
        initData();
    }

    /**
     * Copies login values from a bundle into AppConfig and the common request parameters. A
     * changed usid (missing keys read as 0 or empty) clears the previous user's book, class
     * selection, score cover and school before the new values are written.
     */
    public void saveLoginInfo(Bundle bundle) {
        int userId = AppConfig.get("user_id", 0);
        if (bundle.getInt("usid", 0) != userId) {
            AppConfig.delete("used_book_id");
            AppConfig.delete("used_book_name");
            AppConfig.delete("checked_class_ids");
            AppConfig.delete("checked_class_names");
            AppConfig.delete("used_score_cover");
            AppConfig.delete("school_id");
        }
        AppConfig.put("user_id", bundle.getInt("usid", 0));
        AppConfig.put("session_id", bundle.getInt("usid", 0));
        AppConfig.put("user_name", bundle.getString("usuid", ""));
        AppConfig.put("user_account", bundle.getString("usname", ""));
        AppConfig.put("school_id", bundle.getInt("school_id_course", 0));

        XHApplication.getXHApplication().updateCommonParams("M", bundle.getInt("usid", 0));
        XHApplication.getXHApplication().updateCommonParams("S", bundle.getInt("usid", 0));
        XHApplication.getXHApplication().updateCommonParams("iSchoolId",
                bundle.getInt("school_id_course", 0));

        //统计用户
        MobclickAgent.onProfileSignIn(bundle.getString("usuid", ""));
    }
}
