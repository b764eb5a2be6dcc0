/*
 * Requests the micro-service address list in one of two ways: directly through the XHMicroServer
 * singleton, or through GetXsList.
 */
package com.xh.writechineseteacher.model.impl;

import com.xh.writechineseteacher.AppConfig;
import com.xh.writechineseteacher.model.ISplashModel;
import com.xh.writechineseteacher.model.base.NetBack;
import com.xh.writechineseteacher.model.net.GetXsList;
import com.xh.xhcore.common.http.XHMicroServer;
import com.xh.xhcore.common.http.XHMicroServiceReqBean;
import com.xh.xhcore.common.http.XHRequestCallBack;

public class SplashModel implements ISplashModel {

    @Override
    public void getXsList(XHRequestCallBack.HttpCallBack callback, String serviceType) {
        // The bean carries the school id from AppConfig (0 when unset), the caller's service type,
        // a fixed description, version 1 and a single service endpoint.
        XHMicroServiceReqBean reqBean = new XHMicroServiceReqBean();
        reqBean.setiSchoolId(AppConfig.get("school_id", 0));
        reqBean.setsServiceType(serviceType);
        reqBean.setDesc("abc");
        reqBean.setiVersion(1);
        reqBean.setMicroServiceUrls(new String[]{"http://ms.service-host.example/XhServerMg/GetXsList"});
        XHMicroServer.getInstance().getMicroServiceIPList(reqBean, callback);
    }

    @Override
    public void getXsList(NetBack.Model<GetXsList.XsList> callback, String serviceType) {
        // This overload leaves building the request to GetXsList.
        GetXsList.getXsList(callback, serviceType);
    }


}
