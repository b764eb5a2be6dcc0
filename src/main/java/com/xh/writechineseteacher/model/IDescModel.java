/*
 * queryDesc and getQuestionList return their results directly for a book id. getTestQuestionIds
 * returns nothing and replies through its GetTestQuestionsCallBack.
 */
package com.xh.writechineseteacher.model;

import com.xh.writechineseteacher.model.base.RequestCallBack;
import com.xh.writechineseteacher.model.db.parsebean.bean.Desc;
import com.xh.writechineseteacher.model.db.parsebean.bean.Question;

import java.util.List;

public interface IDescModel {
    Desc queryDesc(int bookId);

    List<Question> getQuestionList(int bookId,String questionIds);

    void getTestQuestionIds(int isCheckedWholeBook, String taskJsonStr, RequestCallBack.GetTestQuestionsCallBack callback);
}
