/*
 * Forwards level-statistics requests, for a whole book or for one unit, to GetLevelStaticReq with
 * clazz and classId unchanged. Results arrive only through the callbacks.
 */
package com.xh.writechineseteacher.model.impl;

import com.xh.writechineseteacher.model.ILevelStaticsModel;
import com.xh.writechineseteacher.model.base.RequestCallBack;
import com.xh.writechineseteacher.model.net.GetLevelStaticReq;

public class LevelStaticsModel implements ILevelStaticsModel {
    @Override
    public void getBookLevelStatic(String clazz, String classId, RequestCallBack.GetBookLevelStaticCallBack getBookLevelStaticCallBack) {
        GetLevelStaticReq.getBookLevelStatic(clazz, classId, getBookLevelStaticCallBack);
    }

    @Override
    public void getSectionLevelStatic(String clazz, String classId, int iUnitId, RequestCallBack.GetSectionLevelStaticCallBack getSectionLevelStaticCallBack) {
        // Differs from the book-level call only by iUnitId.
        GetLevelStaticReq.getSectionLevelStatic(clazz, classId, iUnitId, getSectionLevelStaticCallBack);
    }


}
