/*
 * Maps one task record to a database row: getContentValues copies the eight scalar fields into
 * ContentValues keyed by their own field names, and getTableName names the target table. The
 * nested task_info is kept out of that row by @Ignore and is handed back through getInnerClass
 * instead, so whatever stores this InnerClassIDBEntity must write the row and the inner object as
 * separate steps. sTaskId carries @PrimaryKey, so its value identifies the row.
 */
package com.xh.writechineseteacher.model.db.parsebean.output;

import android.content.ContentValues;

import com.xh.common.db.annotation.Ignore;
import com.xh.common.db.annotation.PrimaryKey;
import com.xh.writechineseteacher.model.db.InnerClassIDBEntity;
import com.xh.writechineseteacher.model.db.parsebean.bean.TaskDetail;

/**
 * 存入TaskDetail表，task_info作为内部类另行保存
 */
public class GetTaskListOutput implements InnerClassIDBEntity{
    /**
     * 学校id
     */
    private int iCoId;
    /**
     * 班级id
     */
    private int iClassId;
    /**
     * 任务id
     */
    @PrimaryKey
    private String sTaskId;
    /**
     * 教材id
     */
    private int iBookId;
    /**
     * 学生id
     */
    private int iStuId;
    /**
     * 完成状态
     */
    private int iDoState;
    /**
     * 创建时间
     */
    private int iCreateTime;
    /**
     * 作业状态
     */
    private int iState;

    /**
     * 任务详情
     */
    @Ignore
    private TaskDetail task_info;

    /**
     * Must stay in step with the keys built in getContentValues, which name columns of this table.
     */
    @Override
    public String getTableName() {
        return "TaskDetail";
    }

    @Override
    public ContentValues getContentValues() {
        // A new ContentValues is built on every call, so editing the returned map does not change
        // this object.
        ContentValues contentValues = new ContentValues();
        contentValues.put("iCoId", iCoId);
        contentValues.put("iClassId", iClassId);
        contentValues.put("sTaskId", sTaskId);
        contentValues.put("iBookId", iBookId);
        contentValues.put("iStuId", iStuId);
        contentValues.put("iDoState", iDoState);
        contentValues.put("iCreateTime", iCreateTime);
        // Fields left unset go in as zero, except sTaskId, which goes in as null.
        contentValues.put("iState", iState);
        return contentValues;
    }

    /**
     * Returns null when setTask_info was never called, so callers must handle an absent detail.
     */
    @Override
    public Object getInnerClass() {
        return task_info;
    }

    public int getiCoId() {
        return iCoId;
    }

    public void setiCoId(int iCoId) {
        this.iCoId = iCoId;
    }

    public int getiClassId() {
        return iClassId;
    }

    public void setiClassId(int iClassId) {
        this.iClassId = iClassId;
    }

    public String getsTaskId() {
        return sTaskId;
    }

    public void setsTaskId(String sTaskId) {
        this.sTaskId = sTaskId;
    }

    public int getiBookId() {
        return iBookId;
    }

    public void setiBookId(int iBookId) {
        this.iBookId = iBookId;
    }

    public int getiStuId() {
        return iStuId;
    }

    public void setiStuId(int iStuId) {
        this.iStuId = iStuId;
    }

    public int getiDoState() {
        return iDoState;
    }

    public void setiDoState(int iDoState) {
        this.iDoState = iDoState;
    }

    public int getiCreateTime() {
        return iCreateTime;
    }

    public void setiCreateTime(int iCreateTime) {
        this.iCreateTime = iCreateTime;
    }

    public int getiState() {
        return iState;
    }

    public void setiState(int iState) {
        this.iState = iState;
    }

    public TaskDetail getTask_info() {
        return task_info;
    }

    public void setTask_info(TaskDetail task_info) {
        this.task_info = task_info;
    }
}
