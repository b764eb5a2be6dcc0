/*
 * Holds launch parameters read from the starting activity's intent extras: user and session
 * fields, server addresses, timing values, counts and the school id. The Activity constructor
 * reads each key constant and strips a leading http or https scheme from the three address fields.
 * It then publishes the school id to AppConfig, to the crash reporter's user id and to the
 * application's common parameters. The no-argument constructor does none of this, and the
 * remaining members are plain accessors and a toString over every field.
 */
package com.xh.writechineseteacher.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.bugly.crashreport.CrashReport;
import com.xh.common.base.XHApplication;
import com.xh.writechineseteacher.AppConfig;

/**
 * 存储从启动 Intent 中读取的基本参数信息。
 */
public class BaseParamInfo {

    private String usId;
    private String usUId;
    private String usName;
    private String usPassword;
    private String sessionId;
    private String webLoginUrl;
    private boolean isOnline;
    private int userType;

    private String url;
    private String keyCode;

    /**
     * Stays 0 when the extras are missing, and the Activity constructor sets it to -100 whenever
     * extras exist, whatever they contain.
     */
    private int cacheFlag;

    private String dxurl;
    private String lturl;
    private int abnormalTime;
    private int checkUrlTimeOut;
    private int progressXMLDataTime;

    /**
     * Both counts default to 5 when their extra is absent, while the other int extras default to
     * 0.
     */
    private int wwcCount;
    private int xpCount;

    private int schoolId;

    /**
     * These are the extra keys read by the Activity constructor; school_id is also the AppConfig
     * key that FileUtil reads into mSchoolId when that class loads.
     */
    public static final String COURSE_ABNORMAL_TIME = "abnormaltime";
    public static final String COURSE_CHECKURL_TIMEOUT_ID = "checkurltimeout";
    public static final String COURSE_IS_ONLINE = "isonline";
    public static final String COURSE_KEYCODE = "keycode";
    public static final String COURSE_NAME = "usname";
    public static final String COURSE_PASSWORD = "password";
    public static final String COURSE_PROGRESSXMLDATA_TIMEOUT_ID = "processxmldatatimeout";
    public static final String COURSE_SCHOOL_ID = "school_id";
    public static final String COURSE_SESSIONID = "ussessionid";
    public static final String COURSE_URL = "url";
    public static final String COURSE_URL_DX = "urldx";
    public static final String COURSE_URL_LT = "urllt";
    public static final String COURSE_USERTYPE = "usertype";
    public static final String COURSE_USID = "usid";
    public static final String COURSE_USUID = "usuid";
    public static final String COURSE_WEBLOGINURL = "webloginurl";
    public static final String COURSE_WWC_COUNT = "wwccount";
    public static final String COURSE_XP_COUNT = "xpcount";


    /**
     * Leaves every field at its Java default: null strings, false and 0, including cacheFlag.
     */
    public BaseParamInfo() {
    }

    public BaseParamInfo(@NonNull Activity activity) {
        // With no extras the object keeps Java defaults, and nothing is written to AppConfig, the
        // crash reporter or the application.
        Bundle bundle = activity.getIntent().getExtras();
        if (bundle != null) {
            // getString with an empty default returns that default both for a missing key and for
            // a null value, so every string field is non-null once extras exist.
            usId = bundle.getString(COURSE_USID, "");
            usUId = bundle.getString(COURSE_USUID, "");
            usName = bundle.getString(COURSE_NAME, "");
            usPassword = bundle.getString(COURSE_PASSWORD, "");
            sessionId = bundle.getString(COURSE_SESSIONID, "");
            webLoginUrl = bundle.getString(COURSE_WEBLOGINURL, "");
            // Missing boolean and int extras read as false and 0.
            isOnline = bundle.getBoolean(COURSE_IS_ONLINE);
            userType = bundle.getInt(COURSE_USERTYPE);
            url = bundle.getString(COURSE_URL, "");
            url = url.replaceAll("^https{0,1}://", "");
            keyCode = bundle.getString(COURSE_KEYCODE, "");

            dxurl = bundle.getString(COURSE_URL_DX, "");
            dxurl = dxurl.replaceAll("^https{0,1}://", "");
            lturl = bundle.getString(COURSE_URL_LT, "");
            lturl = lturl.replaceAll("^https{0,1}://", "");
            abnormalTime = bundle.getInt(COURSE_ABNORMAL_TIME);
            checkUrlTimeOut = bundle.getInt(COURSE_CHECKURL_TIMEOUT_ID);
            // The three timing values are stored as read, with no default and no range check.
            progressXMLDataTime = bundle.getInt(COURSE_PROGRESSXMLDATA_TIMEOUT_ID);
            wwcCount = bundle.getInt(COURSE_WWC_COUNT, 5);
            xpCount = bundle.getInt(COURSE_XP_COUNT, 5);

            // A missing school_id reads as 0, and that 0 is still published to all three places
            // below.
            schoolId = bundle.getInt(COURSE_SCHOOL_ID);
            cacheFlag = -100;

            AppConfig.put(COURSE_SCHOOL_ID, schoolId);

            // Concatenation turns the int into a string, so school 123 becomes the user id 123.
            CrashReport.setUserId(schoolId + "");

            XHApplication.getXHApplication().updateCommonParams("iSchoolId", schoolId);
        }

    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public String getUsId() {
        return usId;
    }

    public void setUsId(String usId) {
        this.usId = usId;
    }

    public String getUsUId() {
        return usUId;
    }

    public void setUsUId(String usUId) {
        this.usUId = usUId;
    }

    public String getUsName() {
        return usName;
    }

    public void setUsName(String usName) {
        this.usName = usName;
    }

    public String getUsPassword() {
        return usPassword;
    }

    public void setUsPassword(String usPassword) {
        this.usPassword = usPassword;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getWebLoginUrl() {
        return webLoginUrl;
    }

    public void setWebLoginUrl(String webLoginUrl) {
        this.webLoginUrl = webLoginUrl;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setIsOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getKeyCode() {
        return keyCode;
    }

    public void setKeyCode(String keycode) {
        this.keyCode = keycode;
    }

    public String getDxurl() {
        return dxurl;
    }

    public void setDxurl(String dxurl) {
        this.dxurl = dxurl;
    }

    public String getLturl() {
        return lturl;
    }

    public void setLturl(String lturl) {
        this.lturl = lturl;
    }

    public int getAbnormalTime() {
        return abnormalTime;
    }

    public void setAbnormalTime(int abnormalTime) {
        this.abnormalTime = abnormalTime;
    }

    public int getCheckUrlTimeOut() {
        return checkUrlTimeOut;
    }

    public void setCheckUrlTimeOut(int checkUrlTimeOut) {
        this.checkUrlTimeOut = checkUrlTimeOut;
    }

    public int getProgressXMLDataTime() {
        return progressXMLDataTime;
    }

    public void setProgressXMLDataTime(int progressXMLDataTime) {
        this.progressXMLDataTime = progressXMLDataTime;
    }

    public int getWwcCount() {
        return wwcCount;
    }

    public void setWwcCount(int wwcCount) {
        this.wwcCount = wwcCount;
    }

    public int getXpCount() {
        return xpCount;
    }

    public void setXpCount(int xpCount) {
        this.xpCount = xpCount;
    }

    public int getCacheFlag() {
        return cacheFlag;
    }

    public void setCacheFlag(int cacheFlag) {
        this.cacheFlag = cacheFlag;
    }

    private void saveParamToSP(Context context) {
        XHApplication.getXHApplication();
        JsonArray netLooks = new JsonArray();

        JsonObject chinaunicom = new JsonObject();
        chinaunicom.addProperty("name", "Chinaunicom");
        chinaunicom.addProperty("ip", lturl);
        netLooks.add(chinaunicom);

        JsonObject chinanet = new JsonObject();
        chinanet.addProperty("name", "Chinanet");
        chinanet.addProperty("ip", dxurl);
        netLooks.add(chinanet);


    }

    /**
     * String fields appear in single quotes, so an unset one prints as 'null'.
     */
    @Override
    public String toString() {
        return "BaseParamInfo{" +
                "usId='" + usId + '\'' +
                ", usUId='" + usUId + '\'' +
                ", usName='" + usName + '\'' +
                ", usPassword='" + usPassword + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", webLoginUrl='" + webLoginUrl + '\'' +
                ", isOnline=" + isOnline +
                ", userType=" + userType +
                ", url='" + url + '\'' +
                ", keyCode='" + keyCode + '\'' +
                ", cacheFlag=" + cacheFlag +
                ", dxurl='" + dxurl + '\'' +
                ", lturl='" + lturl + '\'' +
                ", abnormalTime=" + abnormalTime +
                ", checkUrlTimeOut=" + checkUrlTimeOut +
                ", progressXMLDataTime=" + progressXMLDataTime +
                ", wwcCount=" + wwcCount +
                ", xpCount=" + xpCount +
                ", schoolId=" + schoolId +
                '}';
    }
}
