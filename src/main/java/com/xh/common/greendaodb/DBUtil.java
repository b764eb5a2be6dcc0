/*
 * Hands out one lazily built ScheduleFunction over the schedule DAO from DBCore's shared
 * DaoSession, so DBCore.init must run before the first call.
 */
package com.xh.common.greendaodb;

import com.xh.acbktch.greendao.ScheduleEntityDao;
import com.xh.common.greendaodb.function.ScheduleFunction;

public class DBUtil {

    private static ScheduleFunction sScheduleFunction;

    private static ScheduleEntityDao getScheduleEntityDao() {
        return DBCore.getDaoSession().getScheduleEntityDao();
    }

    public static ScheduleFunction getScheduleEntityDaoService() {
        if (sScheduleFunction == null) {
            sScheduleFunction = new ScheduleFunction(getScheduleEntityDao());
        }
        return sScheduleFunction;
    }

}
