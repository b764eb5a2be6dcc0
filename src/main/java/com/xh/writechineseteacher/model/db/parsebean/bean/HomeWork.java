/*
 * Page of homework results: a count plus a list of WorkBean. Each WorkBean describes one
 * assignment: its id, book, type, teacher, question string, state, create and end times,
 * completion counts in DoInfoBean, target classes, and a whole-book flag. The question structure
 * is held twice, as the raw sQuestStruct string and as a parsed QuestStruct list. The nested
 * classes implement Serializable, so the tree can be serialized whenever the list elements can.
 */
package com.xh.writechineseteacher.model.db.parsebean.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 作业
 */

public class HomeWork implements Serializable {

    /**
     * Stored separately from list.size(). Nothing in this class keeps the two equal.
     */
    private int count;
    private List<WorkBean> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<WorkBean> getList() {
        return list;
    }

    public void setList(List<WorkBean> list) {
        this.list = list;
    }

    public static class WorkBean implements Serializable {

        /**
         * A String id, unlike the int ids beside it.
         */
        private String _id;
        private int iBookId;
        private int iType;
        private int iTchId;
        private String sQuestStr;
        private int iState;
        private int iCreateTime;
        /**
         * Create and end times are ints. Nothing here checks that the end comes after the
         * creation.
         */
        private int iEndTime;
        private DoInfoBean doinfo;
        private List<TeacherClass> aClassId;
        /**
         * An int flag, with getter getIsWholeBook. The values are not defined here.
         */
        private int isWholeBook;

        /**
         * Nothing here converts between the raw string and questStructList. Both must be set to
         * stay consistent.
         */
        private String sQuestStruct;
        private List<QuestStruct> questStructList;


        /**
         * iLevel and sTaskId live on the work item itself. DoInfoBean keeps its own sTaskId, which
         * is not synced with this one.
         */
        private int iLevel; //作业字段
        private String sTaskId; //作业字段

        public int getiLevel() {
            return iLevel;
        }

        public void setiLevel(int iLevel) {
            this.iLevel = iLevel;
        }

        public String getsTaskId() {
            return sTaskId;
        }

        public void setsTaskId(String sTaskId) {
            this.sTaskId = sTaskId;
        }

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        /**
         * Capitalised accessor names such as getIBookId differ from getiLevel above, so
         * bean-property names vary between fields.
         */
        public int getIBookId() {
            return iBookId;
        }

        public void setIBookId(int iBookId) {
            this.iBookId = iBookId;
        }

        public int getIType() {
            return iType;
        }

        public void setIType(int iType) {
            this.iType = iType;
        }

        public int getITchId() {
            return iTchId;
        }

        public void setITchId(int iTchId) {
            this.iTchId = iTchId;
        }

        public String getSQuestStr() {
            return sQuestStr;
        }

        public void setSQuestStr(String sQuestStr) {
            this.sQuestStr = sQuestStr;
        }

        public int getIState() {
            return iState;
        }

        public void setIState(int iState) {
            this.iState = iState;
        }

        public int getICreateTime() {
            return iCreateTime;
        }

        public void setICreateTime(int iCreateTime) {
            this.iCreateTime = iCreateTime;
        }

        public int getIEndTime() {
            return iEndTime;
        }

        public void setIEndTime(int iEndTime) {
            this.iEndTime = iEndTime;
        }

        public DoInfoBean getDoinfo() {
            return doinfo;
        }

        public void setDoinfo(DoInfoBean doinfo) {
            this.doinfo = doinfo;
        }

        public List<TeacherClass> getAClassId() {
            return aClassId;
        }

        public void setAClassId(List<TeacherClass> aClassId) {
            this.aClassId = aClassId;
        }

        public int getIsWholeBook() {
            return isWholeBook;
        }

        public void setIsWholeBook(int isWholeBook) {
            this.isWholeBook = isWholeBook;
        }

        public String getsQuestStruct() {
            return sQuestStruct;
        }

        public void setsQuestStruct(String sQuestStruct) {
            this.sQuestStruct = sQuestStruct;
        }

        public List<QuestStruct> getQuestStructList() {
            return questStructList;
        }

        public void setQuestStructList(List<QuestStruct> questStructList) {
            this.questStructList = questStructList;
        }

        /**
         * Holds two ints and a String, set only through the setters.
         */
        public static class QuestStruct implements Serializable {

            private int u;
            private int all;
            private String s;

            public int getU() {
                return u;
            }

            public void setU(int u) {
                this.u = u;
            }

            public int getAll() {
                return all;
            }

            public void setAll(int all) {
                this.all = all;
            }

            public String getS() {
                return s;
            }

            public void setS(String s) {
                this.s = s;
            }
        }

        /**
         * Completion info carrying a task id and three counts. Nothing in this class checks any
         * relation among all, no and finish.
         */
        public static class DoInfoBean implements Serializable {

            private String sTaskId;
            private int all;
            private int no;
            private int finish;

            public String getSTaskId() {
                return sTaskId;
            }

            public void setSTaskId(String sTaskId) {
                this.sTaskId = sTaskId;
            }

            public int getAll() {
                return all;
            }

            public void setAll(int all) {
                this.all = all;
            }

            public int getNo() {
                return no;
            }

            public void setNo(int no) {
                this.no = no;
            }

            public int getFinish() {
                return finish;
            }

            public void setFinish(int finish) {
                this.finish = finish;
            }
        }
    }
}
