/*
 * Holds the id list as a single string; it is not split here.
 */
package com.xh.writechineseteacher.model.db.parsebean.bean;

/**
 * /api/teacher/getWorstQuest 的返回：list 为逗号分隔的题目id
 */
public class QuestionIds {
    private String list;

    public String getList() {
        return list;
    }
}
