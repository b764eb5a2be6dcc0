package com.xh.writechineseteacher.model.db.parsebean.event;

import java.io.Serializable;

/**
 * 班级信息发生变化后，通知监听者
 */

public class ClassInfoChangedEvent implements Serializable {

}
