package com.xh.writechineseteacher.model;

import com.xh.writechineseteacher.model.base.RequestCallBack;

/**
 * Level distribution for a class, covering either a whole book or one section of it. Each result
 * arrives through its own callback type.
 */
public interface ILevelStaticsModel {


    /**
     * 获取等级分布
     * @param classId
     * @param bookId
     * @param callBack
     */
    void getBookLevelStatic(String classId, String bookId, RequestCallBack.GetBookLevelStaticCallBack callBack);

    /**
     * 获取等级分布
     * @param classId
     * @param bookId
     * @param sectionId
     * @param callBack
     */
    void getSectionLevelStatic(String classId, String bookId, int sectionId, RequestCallBack.GetSectionLevelStaticCallBack callBack);
}
