/*
 * Request bean that locks or unlocks one class, chosen by its String id.
 */
package com.xh.writechineseteacher.model.db.parsebean.input;

/**
 * 上锁或者解锁班级接口
 */

public class LockOrUnlockClassInput extends RequestBaseBean{

    private String sClassId;
//班级ID
    private int iLock;
//班级是否锁住的状态 0表示班级要锁住该班级 1表示解锁该班级

    public String getSClassId() {
        return sClassId;
    }

    public void setSClassId(String sClassId) {
        this.sClassId = sClassId;
    }

    public int getILock() {
        return iLock;
    }

    /**
     * Leaving this unset keeps iLock at 0, which the field note ties to locking the class.
     */
    public void setILock(int iLock) {
        this.iLock = iLock;
    }
}
