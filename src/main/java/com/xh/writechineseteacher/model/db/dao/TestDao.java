/*
 * Deprecated DAO that opens the test database, named from trueName under a path built from
 * schoolId and classId. It supplies a create statement for a TestBean table, the same one MainDao
 * gives.
 */
package com.xh.writechineseteacher.model.db.dao;

import android.content.Context;

import com.xh.common.db.DBType;
import com.xh.common.db.dao.BaseDao;
import com.xh.writechineseteacher.model.db.helper.TestDBHelper;

@Deprecated
public class TestDao extends BaseDao {

    public TestDao(Context context, int schoolId, int classId, String trueName) {
        super(context,
                TestDBHelper.getDatabaseName(trueName),
                TestDBHelper.getDatabasePath(schoolId, classId),
                DBType.test);
    }

    @Override
    public String getCreateSQL() {
        return "create table if not exists TestBean(id integer primary key ,title varchar,path varchar,content varchar);";
    }

}
