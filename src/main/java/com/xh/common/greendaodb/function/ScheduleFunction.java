/*
 * Ties BaseFunction to ScheduleEntity records with Long keys, handing the supplied greenDAO DAO to
 * its constructor.
 */
package com.xh.common.greendaodb.function;

import com.xh.common.greendaodb.BaseFunction;
import com.xh.writechineseteacher.model.db.parsebean.bean.ScheduleEntity;

import org.greenrobot.greendao.AbstractDao;

public class ScheduleFunction extends BaseFunction<ScheduleEntity, Long> {

    public ScheduleFunction(AbstractDao dao) {
        super(dao);
    }
}
