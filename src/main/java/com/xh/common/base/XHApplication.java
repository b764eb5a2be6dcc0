/*
 * Acts as the application object: onCreate stores a static instance and a main-thread Handler,
 * checks connectivity, reads the saved school id, and fills a Gson JsonObject and a matching
 * string map with shared request parameters. updateCommonParams writes both stores together, while
 * checkParams and getMaps fill in the S and M entries from the user returned by
 * CPVDUserData.getUser. checkParams kills the process 100 ms later when that user is missing, has
 * switched, or lacks a token or id. Choosing an environment rebuilds the server-type-to-root-URL
 * map, and the remaining fields are plain mutable state shared through getXHApplication.
 */
package com.xh.common.base;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.tencent.bugly.crashreport.CrashReport;
import com.xh.common.greendaodb.DBCore;
import com.xh.widget.LoadingDialog;
import com.xh.writechineseteacher.AppConfig;
import com.xh.writechineseteacher.model.db.parsebean.bean.TeacherClass;
import com.xh.writechineseteacher.util.VToast;
import com.xh.xhcore.common.base.XhBaseApplication;
import com.xuehai.provider.core.CPVDProcess;
import com.xuehai.provider.core.db.CPVDUserData;
import com.xuehai.provider.core.dto.CPVDUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.danlew.android.joda.JodaTimeAndroid;

public class XHApplication extends XhBaseApplication
{
	public static String TAG = "CBS";
	public static final String MICRO_URL = "http://ms.service.example/XhServerMg/GetXsList";
	//是否有网
	private boolean netState = false;

	/**
	 * Bound to the main looper in onCreate and used by checkParams to post finish 100 ms later.
	 */
	public static Handler mMainHandler;
	public static String ROOT_SERVER_TYPE = "SA101009";
	public static String PLATFORM_SERVER_TYPE = "SB103001";
	private String PLATFORM_URL = "http://common.service.example/overt/";
	private String rootUrl = "http://wcc.service.example/chinese_basic/api/";

	public int mEnvironment;
	private JsonObject commonParams;
	/**
	 * Assigned in onCreate, so getXHApplication returns null until the application has been
	 * created.
	 */
	private static XHApplication sXHApplication;
	//当前界面
	private Activity activity;

	private boolean isXH = false;

	//当前在下载哪个题本
	private int downBkId = 0;

	//当前是否在下载中
	private int downNow = 0;

	//是否能操作
	private boolean canDo = true;

	public Activity getActivity()
	{
		return activity;
	}


	public void setActivity(Activity activity)
	{
		this.activity = activity;
	}

	/**
	 * add keeps this list free of duplicates, but setTaskIds puts the caller's list in place
	 * exactly as given.
	 */
	private List<String> taskIds = new ArrayList<>();
	public List<String> getTaskIds()
	{
		return taskIds;
	}

	public void setTaskIds(List<String> taskIds)
	{
		this.taskIds = taskIds;
	}


	public boolean isXH()
	{
		return isXH;
	}

	public void setXH(boolean XH)
	{
		isXH = XH;
	}

	public int getDownBkId()
	{
		return downBkId;
	}

	public void setDownBkId(int downBkId)
	{
		this.downBkId = downBkId;
	}

	public int getDownNow()
	{
		return downNow;
	}

	public void setDownNow(int downNow)
	{
		this.downNow = downNow;
	}

	public boolean isCanDo()
	{
		return canDo;
	}

	public void setCanDo(boolean canDo)
	{
		this.canDo = canDo;
	}

	/**
	 * An id that is already present (indexOf >= 0) is ignored, so adding "a" twice leaves one
	 * entry.
	 */
	public void add(String id)
	{
		int index = getIndex(id);
		if (index < 0) {
			taskIds.add(id);
		}
	}

	public int getIndex(String id)
	{
		return taskIds.indexOf(id);
	}
	/**
	 * Removes the first equal entry; an id that is not in the list leaves the list unchanged.
	 */
	public void remove(String id)
	{
		try {
			taskIds.remove(id);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void clear()
	{
		try
		{
			taskIds.clear();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getPLATFORM_URL()
	{
		return PLATFORM_URL;
	}

	public void setPLATFORM_URL(String PLATFORM_URL)
	{
		this.PLATFORM_URL = PLATFORM_URL;
	}

	public String getRootUrl()
	{
		return rootUrl;
	}

	public void setAppUrl(String url)
	{
		PLATFORM_URL = url;
	}

	public String getAppUrl()
	{
		return PLATFORM_URL;
	}

	public void setRootUrl(String rootUrl)
	{
		this.rootUrl = rootUrl;
	}

	public static XHApplication getXHApplication()
	{
		return sXHApplication;
	}

	//标注公共参数的key
	public @interface CommonKey
	{

	}

	public static final String SC = "iSchoolId";//学校ID
	public static final String C = "C";
	public static final String M = "M";
	public static final String S = "S";
	public static final String D = "D";
	public static final String U = "U";
	public static final String V = "V";
	public static final String P = "P";

	/**
	 * Writes the pair into both commonParams and maps so the two views stay in step, and returns
	 * this for chaining; it needs onCreate to have run, because commonParams is created there.
	 */
	public XHApplication updateCommonParams(@CommonKey String key, String value)
	{
		commonParams.addProperty(key, value);
		maps.put(key, value);
		return this;
	}

	/**
	 * Stores a JSON number in commonParams but its decimal text in maps, so 12 becomes the string
	 * "12".
	 */
	public XHApplication updateCommonParams(@CommonKey String key, int value)
	{
		commonParams.addProperty(key, value);
		maps.put(key, "" + value);
		return this;
	}

	/**
	 * Returns the raw JsonElement, cast to whatever type the caller expects, or null when the key
	 * is absent; because the cast is unchecked, a wrong type fails only where the caller uses the
	 * value.
	 */
	public <T> T getCommonParam(@CommonKey String key)
	{
		return (T) commonParams.get(key);
	}

	private int hasTaskFlag;

	public int getHasTaskFlag()
	{
		return hasTaskFlag;
	}

	public void setHasTaskFlag(int hasTaskFlag)
	{
		this.hasTaskFlag = hasTaskFlag;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		mMainHandler = new Handler(Looper.getMainLooper());
		sXHApplication = this;
		isConnect();
		CrashReport.initCrashReport(this.getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
		AppConfig.init(this);
		// AppConfig must be initialised before the school id is read, and commonParams must be
		// created before initCommons fills it.
		schoolId = AppConfig.get("school_id", 0);
		commonParams = new JsonObject();
		DBCore.init(this);
		initCommons();
		JodaTimeAndroid.init(this);
	}

	/**
	 * 初始化公共请求参数
	 */
	private void initCommons()
	{
		// Seeds both stores from inherited fields; schoolId goes into the JSON as a number but
		// into maps as text.
		commonParams.addProperty(D, sUUID);
		commonParams.addProperty(P, sPackageName);
		commonParams.addProperty(V, sVersionName);
		commonParams.addProperty(C, sAppId);
		commonParams.addProperty(SC, schoolId);
		maps.put(D, sUUID);
		maps.put(P, sPackageName);
		maps.put(V, sVersionName);
		maps.put(C, sAppId);
		maps.put(SC, "" + schoolId);

    // U is always the fixed text "1" in both stores.
    String versionCode = "1";
    commonParams.addProperty(U, versionCode);
    maps.put(U,versionCode);
	}

	public JsonObject getCommonParams()
	{
		return commonParams;
	}


	//  Environment 是运行的环境的意思
	private String mUserId, mSession;
	private List<TeacherClass> studentClassList;
	private LoadingDialog loadingDialog;
	private int schoolId;

	@Override
	public String getM()
	{
		return mUserId;
	}

	@Override
	public String getS()
	{
		return mSession;
	}


	@Override
	public String getC()
	{
		// Returns a fixed value, whatever the C entry in the parameter stores holds.
		return "1300";
	}

	public int getEnvironent()
	{
		return mEnvironment;
	}

	public void setEnvironment(int environment)
	{
		// mUrlRootMap is rebuilt right away from the new value.
		mEnvironment = environment;
		initRootUrlMap();
	}

	@Override
	public void initRootUrlMap()
	{
		// Only 3 and 2 are special-cased; any other value, including the default 0, selects the
		// last map. Every branch maps both server-type keys, so a lookup by either key always
		// finds an entry.
		if (mEnvironment == 3) {
			mUrlRootMap = new HashMap<String, String>(2)
			{
				{
          put(PLATFORM_SERVER_TYPE, "http://203.0.113.10/common/overt");
          put(ROOT_SERVER_TYPE, "http://203.0.113.10/oet/speak_train");
        }
			};
		} else if (mEnvironment == 2) {
			mUrlRootMap = new HashMap<String, String>(2)
			{
				{
					put(PLATFORM_SERVER_TYPE, "http://common.test.example/overt");
					put(ROOT_SERVER_TYPE, "http://wcc.test.example/chinese_basic");
				}
			};

		} else {
			mUrlRootMap = new HashMap<String, String>(2)
			{
				{
					put(PLATFORM_SERVER_TYPE, "http://203.0.113.10/common/overt");
					put(ROOT_SERVER_TYPE, "http://wcc.service.example/wcc/chinese_basic");
				}
			};
		}
	}

	/**
	 * 是否有网
	 */
	public boolean isNetState()
	{
		return netState;
	}

	/**
	 * 有网时为true
	 */
	public void setNetState(boolean netState)
	{
		this.netState = netState;
	}


	/**
	 * 设置系统中userId
	 */
	public void setUserId(String userId)
	{
		this.mUserId = userId;
	}

	public void setSession(String session)
	{
		this.mSession = session;
	}

	/**
	 * 判断当前网络是否存在
	 */
	private void isConnect()
	{
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		// Sets true only for an available Wi-Fi or mobile network; an available network of another
		// type leaves netState unchanged, which is false at startup.
		if (info != null && info.isAvailable()) {
			int type = info.getType();
			if (type == ConnectivityManager.TYPE_WIFI) {
				setNetState(true);
			} else if (type == ConnectivityManager.TYPE_MOBILE) {
				setNetState(true);
			}
		} else {
			setNetState(false);
		}
	}

	public List<TeacherClass> getStudentClassList()
	{
		return studentClassList;
	}


	public void setStudentClassList(List<TeacherClass> studentClassList)
	{
		this.studentClassList = studentClassList;
	}

	public LoadingDialog getLoadingDialog()
	{
		return loadingDialog;
	}

	public void setLoadingDialog(LoadingDialog loadingDialog)
	{
		this.loadingDialog = loadingDialog;
	}

	/**
	 * String-valued mirror of commonParams, filled by initCommons and updateCommonParams and given
	 * its S and M entries by checkParams and getMaps.
	 */
	private Map<String, String> maps = new HashMap<>();

	/**
	 * Each failure path shows a toast, calls CPVDProcess.sessionFailed, schedules finish 100 ms
	 * later and returns false; on success S and M are present in maps.
	 */
	public boolean checkParams()
	{
		user = CPVDUserData.getUser(this);
		if (user == null) {
			VToast.showShort("平台信息失效，请注销重进。");
			CPVDProcess.sessionFailed(this);
			mMainHandler.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					finish();
				}
			}, 100);
			return false;
		}
		// Fails when the stored user's id differs from the user_id saved in AppConfig, which
		// defaults to 0.
		if (user.getUserId() != AppConfig.get("user_id", 0)) {
			VToast.showShort("已经切换账号，请重进");
			CPVDProcess.sessionFailed(this);
			mMainHandler.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					finish();
				}
			}, 100);
			return false;
		}
		// A missing cached session id, or one that differs from the access token, is replaced by
		// the token everywhere; for example, a cached "a" with token "b" leaves S = "b".
		if (sSessionId == null || (sSessionId != null && !sSessionId.equals(user.getAccessToken()))) {
			getXHApplication().updateCommonParams(S, user.getAccessToken());
			sSessionId = user.getAccessToken();

			maps.put(S, sSessionId);
		}
		// Still reached when the token itself is null or empty, and then the check ends with
		// false.
		if (!maps.containsKey(S) || maps.get(S) == null || "".equals(maps.get(S))) {
			if (sSessionId != null && !"".equals(sSessionId)) {
				maps.put(S, sSessionId);
			} else {
				sSessionId = user.getAccessToken();
				if (sSessionId == null || "".equals(sSessionId)) {
					VToast.showLong("session失效，请重新登陆");
					CPVDProcess.sessionFailed(this);
					mMainHandler.postDelayed(new Runnable()
					{
						@Override
						public void run()
						{
							finish();
						}
					}, 100);
					return false;
				}
				maps.put(S, sSessionId);
			}
		}
		// M falls back to sUserId and then to the stored user's id; an id of 0 becomes "0" and is
		// treated as invalid.
		if (!maps.containsKey(M) || maps.get(M) == null || "".equals(maps.get(M))) {
			if (sUserId != null && !"".equals(sUserId)) {
				maps.put(M, sUserId);
			} else {
				sUserId = user.getUserId() + "";
				if ("0".equals(sUserId)) {
					VToast.showLong("用户id失效，请重新登陆");
					CPVDProcess.sessionFailed(this);
					mMainHandler.postDelayed(new Runnable()
					{
						@Override
						public void run()
						{
							finish();
						}
					}, 100);
					return false;
				}
				maps.put(M, sUserId);
			}
		}
		return true;
	}

	private CPVDUser user;

	/**
	 * Does the same filling-in as checkParams but never fails: problems only show a toast, and the
	 * map may be returned without S or M. The user is fetched once and then kept in the user
	 * field.
	 */
	public Map<String, String> getMaps()
	{
		if (user == null) {
			user = CPVDUserData.getUser(this);
		}
		if (!maps.containsKey(S) || maps.get(S) == null || "".equals(maps.get(S))) {
			if (sSessionId != null && !"".equals(sSessionId)) {
				maps.put(S, sSessionId);
			} else {
				if (user != null) {
					sSessionId = user.getAccessToken();
					if (sSessionId == null || "".equals(sSessionId)) {
						VToast.showLong("session失效，请重新登陆");
					} else {
						maps.put(S, sSessionId);
					}
				} else {
					VToast.showLong("用户信息失效，请重新登陆");
				}
			}
		}
		if (!maps.containsKey(M) || maps.get(M) == null || "".equals(maps.get(M))) {
			if (sUserId != null && !"".equals(sUserId)) {
				maps.put(M, sUserId);
			} else {
				if (user != null) {
					sUserId = user.getUserId() + "";
					if ("0".equals(sUserId)) {
						VToast.showLong("用户id失效，请重新登陆");
					} else {
						maps.put(M, sUserId);
					}
				} else {
					VToast.showLong("用户信息失效，请重新登陆");
				}
			}
		}
		return maps;
	}

	/**
	 * Kills the current process outright rather than closing an activity; any exception is only
	 * printed.
	 */
	public void finish()
	{
		try
		{
			android.os.Process.killProcess(android.os.Process.myPid());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
