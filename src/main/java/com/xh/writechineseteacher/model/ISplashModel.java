/*
 * Two getXsList overloads take the same code string but deliver results through different
 * callbacks, XHRequestCallBack or NetBack.Model.
 */
package com.xh.writechineseteacher.model;

import com.xh.writechineseteacher.model.base.NetBack;
import com.xh.writechineseteacher.model.net.GetXsList;
import com.xh.xhcore.common.http.XHRequestCallBack;

public interface ISplashModel {
    void getXsList(XHRequestCallBack.HttpCallBack httpCallBack ,String code);
    void getXsList(NetBack.Model<GetXsList.XsList> list ,String code);
}
