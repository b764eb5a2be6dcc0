package com.xh.writechineseteacher.chart.presenter;

import android.content.Intent;

/**
 * <p>描述：作业详情</p>
 */
public interface IWorkDetailPresenter {
    /**
     * 获取intent的参数
     *
     * @param intent
     */
    void initData(Intent intent);

    /**
     * 获取作业详情
     *
     * @param clazz
     * @param classId
     * @param className
     */
    void getWorkDetail(boolean clazz, String classId, String className);

    /**
     * 选中班级的数据
     */
    void showClassList();
}
