package com.xh.writechineseteacher.more.ui;

import com.xh.xhcore.common.base.IBaseView;

/**
 * 关于界面的View规范
 */
public interface IAboutView extends IBaseView {

  /**
   * 显示app信息
   */
  void showAppInfo();

}
