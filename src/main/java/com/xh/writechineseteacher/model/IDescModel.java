package com.xh.writechineseteacher.model;

import com.xh.writechineseteacher.model.base.RequestCallBack;
import com.xh.writechineseteacher.model.db.parsebean.bean.Desc;
import com.xh.writechineseteacher.model.db.parsebean.bean.Question;

import java.util.List;

public interface IDescModel {
    Desc queryDesc(int descId);

    List<Question> getQuestionList(int descId,String classId);

    /**
     * Unlike the two lookups above, this result arrives through the callback, not a return value.
     */
    void getTestQuestionIds(int descId, String bookId, RequestCallBack.GetTestQuestionsCallBack callback);
}
