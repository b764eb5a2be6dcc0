/*
 * Serializable per-student summary: id, class and student names, level, score, and two pairs of
 * counts, iSelfpraAll with iSelfpra and iSelftestAll with iSelftest. It has only the implicit
 * no-argument constructor, so unset ints read as 0 and strings as null.
 */
package com.xh.writechineseteacher.model.db.parsebean.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the shape of the class. Adding or
 * removing a member changes it, and earlier serialized instances then fail to deserialize.
 */
public class SelfPractise implements Serializable {
    private int iStuId;
    private String sClassName;
    private String sStuName;
    private int iSelfpraAll;
    private int iSelfpra;
    private int iSelftestAll;
    private int iSelftest;
    private int iLevel;
    private int iScore;

    /**
     * Accessors capitalize the prefix letter, as in getIStuId, unlike Rank's getiStuId.
     */
    public int getIStuId() {
        return iStuId;
    }

    public void setIStuId(int iStuId) {
        this.iStuId = iStuId;
    }

    public String getSClassName() {
        return sClassName;
    }

    public void setSClassName(String sClassName) {
        this.sClassName = sClassName;
    }

    public String getSStuName() {
        return sStuName;
    }

    public void setSStuName(String sStuName) {
        this.sStuName = sStuName;
    }

    public int getILevel() {
        return iLevel;
    }

    public void setILevel(int iLevel) {
        this.iLevel = iLevel;
    }

    public int getIScore() {
        return iScore;
    }

    public void setIScore(int iScore) {
        this.iScore = iScore;
    }

    public int getISelftest() {
        return iSelftest;
    }

    public void setISelftest(int iSelftest) {
        this.iSelftest = iSelftest;
    }

    public int getISelftestAll() {
        return iSelftestAll;
    }

    public void setISelftestAll(int iSelftestAll) {
        this.iSelftestAll = iSelftestAll;
    }

    public int getISelfpra() {
        return iSelfpra;
    }

    public void setISelfpra(int iSelfpra) {
        this.iSelfpra = iSelfpra;
    }

    public int getISelfpraAll() {
        return iSelfpraAll;
    }

    public void setISelfpraAll(int iSelfpraAll) {
        this.iSelfpraAll = iSelfpraAll;
    }
}
