package com.xh.writechineseteacher.model.db.parsebean.event;

import java.io.Serializable;

/**
 * 班级列表发生变化后，通知监听者
 */

public class ClassListChangedEvent implements Serializable {

}
