/*
 * Request bean for a paged work list in one course, where the caller picks both the page and its
 * size.
 */
package com.xh.writechineseteacher.model.db.parsebean.input;

/**
 * 获取作业列表助手
 */

public class GetWorkListInput extends RequestBaseBean{

    private String iCoId;//	课程ID

    public String getICoId() {
        return iCoId;
    }

    public void setICoId(String iCoId) {
        this.iCoId = iCoId;
    }

    /**
     * Both paging fields are ints that read 0 until set, so a request built without them asks for
     * page 0 with a size of 0.
     */
    private int iPage;//	页号	INT			页号，标识客户端请求的第几页内容
    private int iPageSize;//分页大小	INT	4	分页大小 每页的条数。

    public int getIPage() {
        return iPage;
    }

    public void setIPage(int iPage) {
        this.iPage = iPage;
    }

    public int getIPageSize() {
        return iPageSize;
    }

    public void setIPageSize(int iPageSize) {
        this.iPageSize = iPageSize;
    }
}
