package com.xh.writechineseteacher.model.db.parsebean.input;

/**
 * 获取要求完成时限接口
 */

public class GetTimeRangeInput extends RequestBaseBean{
}
