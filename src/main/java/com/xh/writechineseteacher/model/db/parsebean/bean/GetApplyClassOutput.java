/*
 * Result holding a long version number and a list of ScheduleEntity changes. The nested
 * ChangesBean is a separate static bean describing one class request for a student: ids, names and
 * two state codes. It is independent of the outer fields.
 */
package com.xh.writechineseteacher.model.db.parsebean.bean;

import java.util.List;

/**
 * 变更列表
 */
public class GetApplyClassOutput {

    /**
     * long, so version numbers beyond the int range are kept intact.
     */
    private long version;
    private List<ScheduleEntity> changes;

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public List<ScheduleEntity> getChanges() {
        return changes;
    }

    public void setChanges(List<ScheduleEntity> changes) {
        this.changes = changes;
    }

    /**
     * Getter names capitalise the prefix letter, as in getIStuId. Reflective bean tools therefore
     * see properties such as IStuId, while parsers that read fields directly use names such as
     * iStuId.
     */
    public static class ChangesBean {
        private int iDoState;
        private int iState;
        private int iStuId;
        /**
         * Held as an int here, while OpenTime keeps sClassId as a String.
         */
        private int sClassId;
        private String sStuName;
        private int iRequestId;
        private String sClassName;

        public int getIDoState() {
            return iDoState;
        }

        public void setIDoState(int iDoState) {
            this.iDoState = iDoState;
        }

        public int getIState() {
            return iState;
        }

        public void setIState(int iState) {
            this.iState = iState;
        }

        public int getIStuId() {
            return iStuId;
        }

        public void setIStuId(int iStuId) {
            this.iStuId = iStuId;
        }

        public int getSClassId() {
            return sClassId;
        }

        public void setSClassId(int sClassId) {
            this.sClassId = sClassId;
        }

        public String getSStuName() {
            return sStuName;
        }

        public void setSStuName(String sStuName) {
            this.sStuName = sStuName;
        }

        public int getIRequestId() {
            return iRequestId;
        }

        public void setIRequestId(int iRequestId) {
            this.iRequestId = iRequestId;
        }

        public String getSClassName() {
            return sClassName;
        }

        public void setSClassName(String sClassName) {
            this.sClassName = sClassName;
        }
    }
}
