/*
 * View contract for a class opening time: the presenter shows a time or the empty state, opens the
 * time dialog with an OpenTime, and sets the button state.
 */
package com.xh.writechineseteacher.more.ui;

import com.xh.writechineseteacher.model.db.parsebean.bean.OpenTime;
import com.xh.xhcore.common.base.IBaseView;

public interface ISettingTimeView extends IBaseView {

  /**
   * 刷新开课时间
   */
  void refreshOpenTime(OpenTime openTime);

  /**
   * 显示空时间
   */
  void showEmptyTime();

  /**
   * 显示开课时间对话框
   */
  void showDialog(OpenTime openTime);

  /**
   * 刷新按钮
   */
  void refreshButton(boolean isOpen);
}
