/*
 * Holds the unit-level statistics response: a list of Section entries, each pairing a structid
 * with its Detail list.
 */
package com.xh.writechineseteacher.model.db.parsebean.bean;

import java.util.List;

/**
 * 一个单元下各课时的学情统计 (/api/teacher/getUnitLevelStatic)。
 * all 为所选班级总人数，section 为各课时的熟练值分布。
 */
public class SectionLevel {
    private int all;
    private List<Section> section;

    public int getAll() {
        return all;
    }

    /**
     * Null until it is set or filled in, because the field has no initializer.
     */
    public List<Section> getSection() {
        return section;
    }

    public void setSection(List<Section> section) {
        this.section = section;
    }

    /**
     * 一个课时的统计，structid 对应 Desc 的 id
     */
    public static class Section {
        private int structid;
        private List<Detail> detail;

        public int getStructid() {
            return structid;
        }

        public List<Detail> getDetail() {
            return detail;
        }

        public void setDetail(List<Detail> detail) {
            this.detail = detail;
        }
    }
}
