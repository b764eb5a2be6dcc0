package com.xh.writechineseteacher.model.db.parsebean.event;

import java.io.Serializable;

/**
 * 教师布置作业成功后，通知监听者
 */

public class PushTaskSuccessEvent implements Serializable {
}
