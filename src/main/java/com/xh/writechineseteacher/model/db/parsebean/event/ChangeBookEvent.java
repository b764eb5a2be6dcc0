package com.xh.writechineseteacher.model.db.parsebean.event;

import java.io.Serializable;

/**
 * 更换了教材，刷新界面
 */

public class ChangeBookEvent implements Serializable {
}
