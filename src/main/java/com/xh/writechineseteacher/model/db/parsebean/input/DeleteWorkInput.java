/*
 * Request bean carrying the String id of the task to delete.
 */
package com.xh.writechineseteacher.model.db.parsebean.input;

/**
 * 删除任务接口
 */

public class DeleteWorkInput extends RequestBaseBean{

    private String sTaskId;

    public String getSTaskId() {
        return sTaskId;
    }

    public void setSTaskId(String sTaskId) {
        this.sTaskId = sTaskId;
    }
}
