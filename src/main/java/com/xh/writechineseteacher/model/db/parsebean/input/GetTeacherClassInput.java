package com.xh.writechineseteacher.model.db.parsebean.input;

/**
 * 获取老师所在班级
 */

public class GetTeacherClassInput extends RequestBaseBean{
}
