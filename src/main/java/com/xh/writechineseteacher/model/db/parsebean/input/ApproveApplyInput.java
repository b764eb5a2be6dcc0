package com.xh.writechineseteacher.model.db.parsebean.input;

/**
 * 教师审核接口
 */

public class ApproveApplyInput extends  RequestBaseBean{
}
