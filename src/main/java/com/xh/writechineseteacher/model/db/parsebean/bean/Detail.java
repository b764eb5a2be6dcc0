/*
 * Plain bean holding an int level and an int count, as in the sample values level 1 and count 1.
 */
package com.xh.writechineseteacher.model.db.parsebean.bean;

public class Detail {
    /**
     * iLevel : 1
     * num : 1
     */

    private int iLevel;
    /**
     * Defaults to 0 when the source data omits it.
     */
    private int num;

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
