package com.xh.writechineseteacher.model.db.parsebean.input;

/**
 * 获取申请加入班级列表
 */

public class GetScheduleInput extends RequestBaseBean{
}
