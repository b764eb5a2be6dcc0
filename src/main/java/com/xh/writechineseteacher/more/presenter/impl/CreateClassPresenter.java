/*
 * Checks the class name and description from the view, then asks IMyClassModel to create a class
 * under the school id stored in AppConfig. On success it closes the screen; on failure it shows
 * the server's info followed by a fixed message.
 */
package com.xh.writechineseteacher.more.presenter.impl;

import com.xh.writechineseteacher.AppConfig;
import com.xh.writechineseteacher.model.IMyClassModel;
import com.xh.writechineseteacher.model.base.ModelFactory;
import com.xh.writechineseteacher.model.base.RequestCallBack;
import com.xh.writechineseteacher.more.presenter.ICreatClassPresenter;
import com.xh.writechineseteacher.more.ui.ICreateClassView;
import com.xh.xhcore.common.base.XhBasePresenter;

public class CreateClassPresenter extends XhBasePresenter<ICreateClassView> implements ICreatClassPresenter {

    private IMyClassModel myClassModel = ModelFactory.newMyClassModel();

    @Override
    public void createClass() {
        if (mView != null) {
            // Each field is rejected when blank after trimming; a toast is shown and no request is
            // made.
            if (mView.getClassName().trim().equals("")) {
                mView.showToast("班级名称不能为空");
                return;
            }
            if (mView.getClassInfo().trim().equals("")) {
                mView.showToast("班级说明不能为空");
                return;
            }

            mView.showProgress();
        }
        // The untrimmed name and description are sent, and school_id falls back to 0 when it is
        // not stored.
        myClassModel.createClass(AppConfig.get("school_id", 0),mView.getClassName(),mView.getClassInfo(),createClassCallBack);
    }

    //创建班级返回
    private RequestCallBack.CreateClassCallBack createClassCallBack = new RequestCallBack.CreateClassCallBack() {
        @Override
        public void success() {
            if (mView != null) {
                mView.hideProgress();
                mView.showToast("创建班级成功");
                mView.finishActivity();
            }

        }

        @Override
        public void failed(String info) {
            // Two toasts are shown in order: the info passed by the model, then the generic
            // failure text.
            if (mView != null) {
                mView.hideProgress();
                mView.showToast(info);
                mView.showToast("创建班级失败");
            }
        }
    };
}
