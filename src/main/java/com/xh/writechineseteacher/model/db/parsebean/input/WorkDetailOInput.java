/*
 * Request bean for viewing work details in a class; sTaskId packs several task ids into one
 * comma-joined String.
 */
package com.xh.writechineseteacher.model.db.parsebean.input;

/**
 * 查看作业接口助手
 */

public class WorkDetailOInput extends RequestBaseBean{

    /**
     * For ids 41 and 32, String.join(",", "41", "32") gives "41,32".
     */
    private String sTaskId;//包含所要查看的作业的id,用逗号隔开 Demo: 41,32,31,19;

    public String getsClassId() {
        return sClassId;
    }

    public void setsClassId(String sClassId) {
        this.sClassId = sClassId;
    }

    private String sClassId;

    public String getSTaskId() {
        return sTaskId;
    }

    public void setSTaskId(String sTaskId) {
        this.sTaskId = sTaskId;
    }

}
