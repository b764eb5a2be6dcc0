/*
 * Drives the schedule screen. getScheduleList loads entries through the schedule model and caches
 * them. deleteSchedule and approveApply send the student id, request id and class id of a cached
 * entry, picked by position. After either succeeds, the schedule list is reloaded and the
 * teacher's classes are requested again.
 */
package com.xh.writechineseteacher.more.presenter.impl;

import com.xh.common.util.Utils;
import com.xh.writechineseteacher.model.IScheduleModel;
import com.xh.writechineseteacher.model.ITeacherClassModel;
import com.xh.writechineseteacher.model.base.ModelFactory;
import com.xh.writechineseteacher.model.base.RequestCallBack;
import com.xh.writechineseteacher.model.db.parsebean.bean.ScheduleEntity;
import com.xh.writechineseteacher.model.db.parsebean.bean.TeacherClass;
import com.xh.writechineseteacher.more.presenter.ISchedulePresenter;
import com.xh.writechineseteacher.more.ui.IScheduleView;
import com.xh.xhcore.common.base.XhBasePresenter;

import java.util.List;

public class SchedulePresenter extends XhBasePresenter<IScheduleView> implements ISchedulePresenter {

	private IScheduleModel scheduleModel;
	private ITeacherClassModel teacherClassModel;
	/**
	 * Replaced by each successful load, even an empty or null one, and read by position in
	 * deleteSchedule and approveApply.
	 */
	private List<ScheduleEntity> scheduleList;

	public SchedulePresenter() {
		scheduleModel = ModelFactory.newScheduleModel();
		teacherClassModel = ModelFactory.newTeacherClassModel();
	}
	@Override
	public void getScheduleList() {
		scheduleModel.getSchedule(scheduleCallBack);
	}

	private RequestCallBack.GetScheduleCallBack scheduleCallBack = new RequestCallBack.GetScheduleCallBack() {
		@Override
		public void success(List<ScheduleEntity> scheduleList) {
			SchedulePresenter.this.scheduleList = scheduleList;
			if (mView != null) {
				// An empty or null list shows the empty state and calls setRefresh(true); a
				// non-empty list is handed to the view as is.
				if(Utils.isListEmpty(scheduleList)){
					mView.showEmpty();
					mView.setRefresh(true);
				}else {
					mView.refreshScheduleList(scheduleList);
				}
			}
		}

		@Override
		public void failed() {
			// A failed load also stops the refresh indicator and falls back to the empty state
			// before the toast.
			if (null != mView) {
				mView.closeRefresh();
				mView.showEmpty();
				mView.setRefresh(true);
				mView.showToast("数据获取失败");
			}
		}
	};
	@Override
	public void deleteSchedule(int position) {
		if(mView!=null){
			mView.showProgress();
			// The empty-list check returns early only while a view is attached, after showing and
			// then hiding progress.
			if (Utils.isListEmpty(scheduleList)) {
				mView.hideProgress();
				return;
			}
		}
		ScheduleEntity scheduleEntity = scheduleList.get(position);
		scheduleModel.deleteSchedule(scheduleEntity.getIStuId(),
				scheduleEntity.getIRequestId(),
				scheduleList.get(position).getSClassId(), deleteScheduleCallBack);
	}

	@Override
	public void approveApply(int position) {
		if(mView!=null){
			mView.showProgress();
		}
		// Unlike deleteSchedule, no empty-list check runs here, so position must index the cached
		// list.
		ScheduleEntity scheduleEntity = scheduleList.get(position);
		scheduleModel.approveApply(scheduleEntity.getIStuId(),
				scheduleEntity.getIRequestId(),
				scheduleList.get(position).getSClassId(), approveApplyCallBack);
	}

	private RequestCallBack.DeleteScheduleCallBack deleteScheduleCallBack = new RequestCallBack.DeleteScheduleCallBack() {
		@Override
		public void success() {
			if (mView != null) {
				mView.hideProgress();
				getScheduleList();
				getSelfClass();
			}
		}

		@Override
		public void failed() {
			if (mView != null) {
				mView.hideProgress();
				mView.showToast("删除失败");
			}
		}
	};

	/**
	 * Reloads the teacher's classes; the returned list is not used here, and only a failure
	 * message reaches the view.
	 */
	private void getSelfClass(){
		teacherClassModel.getTeacherClass(new RequestCallBack.GetTeacherClassCallBack() {
			@Override
			public void success(List<TeacherClass> teacherClassList) {

			}

			@Override
			public void failed(String msg) {
				if (mView != null) {
					mView.showToast(msg);
				}
			}
		});
	}
	private RequestCallBack.ApproveApplyCallBack approveApplyCallBack = new RequestCallBack.ApproveApplyCallBack() {
		@Override
		public void success() {
			if (mView != null) {
				mView.hideProgress();
				getScheduleList();
				getSelfClass();
			}
		}

		// The server's message and a fixed failure text are shown as two toasts in sequence.
		@Override
		public void failed(String info) {
			if (mView != null) {
				mView.hideProgress();
				mView.showToast(info);
				mView.showToast("申请同意失败");
			}
		}
	};

}
