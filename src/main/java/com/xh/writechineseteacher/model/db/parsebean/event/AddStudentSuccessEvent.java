package com.xh.writechineseteacher.model.db.parsebean.event;

import java.io.Serializable;

/**
 * 通知有学生申请加入中
 */

public class AddStudentSuccessEvent implements Serializable {

}
