package com.xh.writechineseteacher.model;

import com.xh.writechineseteacher.model.base.RequestCallBack;

/**
 * Level distribution for a class, covering either a whole book or one section of it. Each result
 * arrives through its own callback type.
 */
public interface ILevelStaticsModel {


    /**
     * 获取等级分布
     * @param clazz
     * @param classId
     * @param callBack
     */
    void getBookLevelStatic(String clazz, String classId, RequestCallBack.GetBookLevelStaticCallBack callBack);

    /**
     * 获取等级分布
     * @param clazz
     * @param classId
     * @param unitId
     * @param callBack
     */
    void getSectionLevelStatic(String clazz, String classId, int unitId, RequestCallBack.GetSectionLevelStaticCallBack callBack);
}
