/*
 * Presenter bound to the homework list view; its one method, getHomeData, takes no action.
 */
package com.xh.writechineseteacher.task.presenter.impl;

import com.xh.writechineseteacher.task.ui.IHomeWorkView;
import com.xh.xhcore.common.base.XhBasePresenter;

public class HomeWorkListPresenter extends XhBasePresenter<IHomeWorkView> {

  public  void  getHomeData(){

  }
}
