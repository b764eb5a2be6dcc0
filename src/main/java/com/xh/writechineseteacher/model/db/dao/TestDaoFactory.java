/*
 * Deprecated, lazily created single instance. Its private synchronized createTestDao builds a new
 * TestDao on each call and keeps no reference to it.
 */
package com.xh.writechineseteacher.model.db.dao;

import android.content.Context;

@Deprecated
public class TestDaoFactory {
    private static TestDaoFactory instance;

    private TestDaoFactory() {
    }

    public static TestDaoFactory getInstance() {
        if (instance == null)
            instance = new TestDaoFactory();
        return instance;
    }

    private synchronized TestDao createTestDao(Context context, int schoolId, int classId, String trueName) {
        return new TestDao(context, schoolId, classId, trueName);
    }
}
