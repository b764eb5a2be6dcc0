/*
 * Builds one greenDAO session over a database. Each DAO's config is copied from the master's map
 * and given an identity scope of the requested type, and the DAO is bound to this session; only
 * the ScheduleEntity DAO is wired up.
 */
package com.xh.acbktch.greendao;

import com.xh.writechineseteacher.model.db.parsebean.bean.ScheduleEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * greenDAO 会话，持有各表的 Dao(目前只有 Schedule)
 */
public class DaoSession extends AbstractDaoSession {
    private final DaoConfig scheduleEntityDaoConfig;

    private final ScheduleEntityDao scheduleEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // The clone keeps the identity scope set up on the next line to this session, instead of
        // putting it on the map entry that every session copies from.
        scheduleEntityDaoConfig = daoConfigMap.get(ScheduleEntityDao.class).clone();
        scheduleEntityDaoConfig.initIdentityScope(type);

        scheduleEntityDao = new ScheduleEntityDao(scheduleEntityDaoConfig, this);

        // Registering under ScheduleEntity.class lets the session's generic entity methods find
        // this DAO.
        registerDao(ScheduleEntity.class, scheduleEntityDao);
    }

    public ScheduleEntityDao getScheduleEntityDao() {
        return scheduleEntityDao;
    }
}
