/*
 * Serializable pair of an int level and an int num, set together by the only constructor and
 * changed through the setters.
 */
package com.xh.writechineseteacher.model.db.parsebean.bean;

import java.io.Serializable;

public class StudentLevel implements Serializable {
    private int iLevel;
    private int num;

    public StudentLevel(int iLevel, int num) {
        this.iLevel = iLevel;
        this.num = num;
    }

    public int getiLevel() {
        return iLevel;
    }

    public void setiLevel(int iLevel) {
        this.iLevel = iLevel;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
