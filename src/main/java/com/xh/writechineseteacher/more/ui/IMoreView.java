/*
 * View contract whose single method shows or hides items from a whiteboard flag.
 */
package com.xh.writechineseteacher.more.ui;

import com.xh.xhcore.common.base.IBaseView;

public interface IMoreView extends IBaseView {

  /**
   * 根据数据显示和隐藏item
   */
  void show(boolean isOpenWhiteBoard);




}
