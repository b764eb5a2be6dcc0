/*
 * Reads a book's description and questions from its local question bank, and turns question ids
 * chosen by the server into Question objects. Each call opens a new QuestionBankDao for the given
 * book and stores it in the field, so the field holds whichever book was used last.
 */
package com.xh.writechineseteacher.model.impl;

import com.xh.common.base.XHApplication;
import com.xh.writechineseteacher.AppConfig;
import com.xh.writechineseteacher.model.IDescModel;
import com.xh.writechineseteacher.model.base.RequestCallBack;
import com.xh.writechineseteacher.model.db.dao.QuestionBankDao;
import com.xh.writechineseteacher.model.db.parsebean.bean.Desc;
import com.xh.writechineseteacher.model.db.parsebean.bean.Question;
import com.xh.writechineseteacher.model.net.GetTestQuestionIdsReq;

import java.util.Collections;
import java.util.List;

public class DescModel implements IDescModel{

    private QuestionBankDao questionBankDao;

    @Override
    public Desc queryDesc(int bookId) {
        questionBankDao = new QuestionBankDao(XHApplication.getXHApplication(), bookId);
        return questionBankDao.getDesc();
    }

    @Override
    public void getTestQuestionIds(int isCheckedWholeBook, String taskJsonStr, final RequestCallBack.GetTestQuestionsCallBack getTestQuestionsCallBack) {
        GetTestQuestionIdsReq.getTestQuestionIds(isCheckedWholeBook, taskJsonStr, new RequestCallBack.GetTestQuestionIdsCallBack() {
            @Override
            public void success(String questionIds) {
                // The questions are loaded for the book stored under "used_book_id", not from any
                // argument. The raw id string is passed along with them.
                if(getTestQuestionsCallBack != null) {
                    //获取题目列表信息
                    getTestQuestionsCallBack.success(getQuestionList(AppConfig.get("used_book_id", 0), questionIds), questionIds);
                }
            }

            @Override
            public void failed() {
                getTestQuestionsCallBack.failed();
            }
        });
    }

    @Override
    public List<Question> getQuestionList(int iBookId, String sQuestionIds) {
        questionBankDao = new QuestionBankDao(XHApplication.getXHApplication(), iBookId);
        List<Question> questionList = questionBankDao.getQuestionByIds(sQuestionIds);
        // Shuffles in place, so the same ids come back in a different order on each call.
        Collections.shuffle(questionList);
        return questionList;
    }
}
