/*
 * Requests a list of servers for one service type and school and hands the parsed XsList to a
 * NetBack.Model callback. Unlike the other requests, it builds its body by hand from a version,
 * the type, the school id from AppConfig and a fixed Desc value. The endpoint is fixed, and the
 * application's common parameters are not used. A missing network and a failed request both
 * deliver onErro(type) through a Handler about 10 ms later. An empty or null response also yields
 * onErro. The nested XsList and Ser classes describe the response shape that Gson fills by field
 * name.
 */
package com.xh.writechineseteacher.model.net;

import android.os.Handler;

import com.google.gson.JsonObject;
import com.xh.common.http.HttpBaseReq;
import com.xh.common.http.RequestCallBack;
import com.xh.common.util.JsonUtil;
import com.xh.writechineseteacher.AppConfig;
import com.xh.writechineseteacher.model.base.NetBack;
import com.xh.writechineseteacher.util.VToast;

import java.util.List;

public class GetXsList {

    /**
     * new Handler() uses the calling thread's Looper, so on Android this must run on a thread that
     * has one, or the constructor throws.
     */
    public static void getXsList(final NetBack.Model<XsList> callback, final String type) {

        if (VToast.neterro()) {
            // Posting with a 10 ms delay makes onErro run after getXsList has returned, not inside
            // the call.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    callback.onErro(type);
                }
            }, 10l);

        } else {
            JsonObject jsonObject = new JsonObject();

            // 通用基础参数设置
            jsonObject.addProperty("iVersion", 1);
            // The same type is echoed back to onErro, so a caller running several requests can
            // tell which one failed.
            jsonObject.addProperty("sServiceType", type);
            // A missing "school_id" in AppConfig sends 0.
            jsonObject.addProperty("iSchoolId", AppConfig.get("school_id", 0));
            jsonObject.addProperty("Desc", "abc");
            // 通用基础参数设置完毕

            String body = jsonObject.toString();

            HttpBaseReq.requestWithErrorCodeWithKZ("http://ms.service.example/XhServerMg/GetXsList",
                    body, new RequestCallBack.HttpCallBack() {
                        @Override
                        public void success(String parse) {
                            // A null or empty response is reported as an error.
                            if ((parse != null) && (!"".equals(parse))) {
                                // Any non-empty string is parsed and passed on; the parsed object
                                // is not checked before onSuccess.
                                XsList xsList = JsonUtil.fromUrlDecodeJson(parse, XsList.class);
                                callback.onSuccess(xsList);
                            } else {
                                // Unlike the failure paths, this onErro runs directly in the
                                // success callback, with no Handler delay.
                                callback.onErro(type);
                            }
                        }

                        @Override
                        public void failed(int code, String msg) {

                            // The failure code and message are dropped; the caller receives only
                            // the type.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    callback.onErro(type);
                                }
                            }, 10l);
                        }
                    });

            jsonObject.remove("iVersion");
            jsonObject.remove("XsType");
            jsonObject.remove("iSchoolID");
            jsonObject.remove("Desc");
        }
    }

    /**
     * Gson matches JSON keys to these field names exactly, including the capitalized XsList.
     */
    public class XsList {

        private String sServiceType;
        private int iVersion;
        private List<Ser> XsList;

        public List<Ser> getXsList() {
            return XsList;
        }

        public void setXsList(List<Ser> XsList) {
            this.XsList = XsList;
        }

        public String getsServiceType() {
            return sServiceType;
        }

        public void setsServiceType(String sServiceType) {
            this.sServiceType = sServiceType;
        }

        public int getiVersion() {
            return iVersion;
        }

        public void setiVersion(int iVersion) {
            this.iVersion = iVersion;
        }
    }

    /**
     * One server entry; the capitalized SchoolId field maps to a "SchoolId" key in the response.
     */
    public class Ser {

        private int iServerId;
        private int SchoolId;
        private String sServerIp;
        private int iServerPort;
        private String sDirLocation;

        public int getSchoolId() {
            return SchoolId;
        }

        /**
         * The parameter differs from the field only in case, so the plain assignment targets the
         * field.
         */
        public void setSchoolId(int schoolId) {
            SchoolId = schoolId;
        }

        public int getiServerId() {
            return iServerId;
        }

        public void setiServerId(int iServerId) {
            this.iServerId = iServerId;
        }

        public int getiServerPort() {
            return iServerPort;
        }

        public void setiServerPort(int iServerPort) {
            this.iServerPort = iServerPort;
        }

        public String getsDirLocation() {
            return sDirLocation;
        }

        public void setsDirLocation(String sDirLocation) {
            this.sDirLocation = sDirLocation;
        }

        public String getsServerIp() {
            return sServerIp;
        }

        public void setsServerIp(String sServerIp) {
            this.sServerIp = sServerIp;
        }
    }

}
