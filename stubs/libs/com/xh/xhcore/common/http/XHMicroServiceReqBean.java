// Stand-in for the maker's xhcore library: request of the micro-service lookup (GetXsList).
package com.xh.xhcore.common.http;

/**
 * sServiceType may list several types separated by ","; microServiceUrls are the GetXsList
 * endpoints, tried in order.
 */
public class XHMicroServiceReqBean {
    int iVersion;
    String sServiceType;
    int iSchoolId;
    String Desc;
    String[] microServiceUrls;

    public void setiVersion(int iVersion) {
        this.iVersion = iVersion;
    }

    public void setsServiceType(String sServiceType) {
        this.sServiceType = sServiceType;
    }

    public void setiSchoolId(int iSchoolId) {
        this.iSchoolId = iSchoolId;
    }

    public void setDesc(String desc) {
        Desc = desc;
    }

    public void setMicroServiceUrls(String[] microServiceUrls) {
        this.microServiceUrls = microServiceUrls;
    }
}
