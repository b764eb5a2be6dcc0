/*
 * View contract for the schedule list: the presenter supplies entries or the empty state, and
 * turns the refresh indicator on, off or closes it.
 */
package com.xh.writechineseteacher.more.ui;

import com.xh.writechineseteacher.model.db.parsebean.bean.ScheduleEntity;
import com.xh.xhcore.common.base.IBaseView;

import java.util.List;

public interface IScheduleView extends IBaseView {

  /**
   * 刷新ListView
   */
  void refreshScheduleList(List<ScheduleEntity> data);

  /**
   * 显示暂无进度的view
   */
  void showEmpty();

  /**
   * 设置刷新状态
   */
  void setRefresh(boolean enable);

  /**
   * 关闭刷新
   */
  void closeRefresh();
}
