/*
 * Serializable record of one feedback entry: the user and app ids, the message, its state, and the
 * reply with its time. Times are kept as the strings received, and no field is parsed or checked.
 */
package com.xh.writechineseteacher.model.db.parsebean.bean;

import java.io.Serializable;

public class FeedBack implements Serializable{
    private int iUserId;
    private int iAppCode;
    /**
     * Stored as text. Any date format is left to the code that reads it.
     */
    private String tCreateTime;
    private String sContent;
    /**
     * An int status whose codes are not defined in this class.
     */
    private int iState;
    private String sReplyContent;
    private String tReplyTime;

    public int getiUserId() {
        return iUserId;
    }

    public void setiUserId(int iUserId) {
        this.iUserId = iUserId;
    }

    public int getiAppCode() {
        return iAppCode;
    }

    public void setiAppCode(int iAppCode) {
        this.iAppCode = iAppCode;
    }

    public String getsContent() {
        return sContent;
    }

    public void setsContent(String sContent) {
        this.sContent = sContent;
    }

    public String gettCreateTime() {
        return tCreateTime;
    }

    public void settCreateTime(String tCreateTime) {
        this.tCreateTime = tCreateTime;
    }

    public int getiState() {
        return iState;
    }

    public void setiState(int iState) {
        this.iState = iState;
    }

    public String getsReplyContent() {
        return sReplyContent;
    }

    public void setsReplyContent(String sReplyContent) {
        this.sReplyContent = sReplyContent;
    }

    public String gettReplyTime() {
        return tReplyTime;
    }

    public void settReplyTime(String tReplyTime) {
        this.tReplyTime = tReplyTime;
    }

}
