/*
 * Wraps one greenDAO DAO, kept in a protected field for subclasses, and adds a batch
 * insert-or-replace plus access to the DAO's query builder.
 */
package com.xh.common.greendaodb;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * greenDAO 表操作的基类
 *
 * @param <T> 实体
 * @param <K> 主键
 */
public class BaseFunction<T, K> {
    protected AbstractDao<T, K> dao;

    public BaseFunction(AbstractDao<T, K> dao) {
        this.dao = dao;
    }

    /**
     * 在一个事务里按顺序插入，与唯一索引冲突的旧记录被替换(即更新)
     */
    public void insertOrUpdate(List<T> list) {
        // A null or empty list returns at once, without starting a transaction.
        if (list == null || list.isEmpty()) {
            return;
        }
        dao.insertOrReplaceInTx(list);
    }

    public QueryBuilder<T> queryBuilder() {
        return dao.queryBuilder();
    }
}
