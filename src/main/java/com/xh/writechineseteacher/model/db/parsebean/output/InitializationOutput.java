/*
 * Holds an initialization reply: a list of QuestionLevel entries plus five int fields for school,
 * student, book, current level and score, each zero until set, with accessors that store and
 * return values as given.
 */
package com.xh.writechineseteacher.model.db.parsebean.output;

import com.xh.writechineseteacher.model.db.parsebean.bean.QuestionLevel;

import java.util.List;

public class InitializationOutput {
    /**
     * 学习关卡列表 数据结构见 QuestionLevel
     */
    private List<QuestionLevel> sQuestLevel;
    /**
     * 学校id
     */
    private int iCoId;
    /**
     * 学生id
     */
    private int iStuId;
    /**
     * 教材id
     */
    private int iBookId;
    /**
     * 当前学习关卡
     */
    private int iLevel;
    /**
     * 分数
     */
    private int iScore;


    /**
     * The list is reached through getQuestionLevelList and setQuestionLevelList, yet the field
     * they read and write is sQuestLevel, so code that matches by field name sees sQuestLevel.
     */
    public List<QuestionLevel> getQuestionLevelList() {
        return sQuestLevel;
    }

    public void setQuestionLevelList(List<QuestionLevel> questionLevelList) {
        this.sQuestLevel = questionLevelList;
    }

    public int getiCoId() {
        return iCoId;
    }

    public void setiCoId(int iCoId) {
        this.iCoId = iCoId;
    }

    public int getiStuId() {
        return iStuId;
    }

    public void setiStuId(int iStuId) {
        this.iStuId = iStuId;
    }

    public int getiBookId() {
        return iBookId;
    }

    public void setiBookId(int iBookId) {
        this.iBookId = iBookId;
    }

    public int getiLevel() {
        return iLevel;
    }

    public void setiLevel(int iLevel) {
        this.iLevel = iLevel;
    }

    public int getiScore() {
        return iScore;
    }

    public void setiScore(int iScore) {
        this.iScore = iScore;
    }
}
