/*
 * Holds one assigned task and its per-student results: the outer fields describe the task itself
 * and the class ids it was assigned to, while list carries one WorkDetail per student with class,
 * name, completion state and an UpLoadInfo that may be null. The nesting runs WorkDetailOutput to
 * WorkDetail to UpLoadInfo, and each level is a plain holder whose accessors store and return
 * values as given. Lists and strings stay null and ints zero until set.
 */
package com.xh.writechineseteacher.model.db.parsebean.output;

import java.util.List;

public class WorkDetailOutput {

    /**
     * 任务id
     */
    private String _id;
    /**
     * 学校id
     */
    private int iCoId;
    /**
     * 教材id
     */
    private int iBookId;
    /**
     * 作业类型
     */
    private int iType;
    /**
     * 老师id
     */
    private int iTchId;
    /**
     * 学习关卡
     */
    private int iLevel;
    /**
     * 任务状态
     */
    private int iState;
    /**
     * 创建时间
     */
    private int iCreateTime;
    /**
     * 结束时间
     */
    private int iEndTime;
    /**
     * 需要完成的数量
     */
    private int iNeedUploadNum;
    /**
     * 布置班级
     */
    private List<String> aClassId;

    /**
     * One entry per student result; null until setList is called, so iterating it needs a null
     * check.
     */
    private List<WorkDetail> list;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    /**
     * Outer accessors capitalize the letter after get and set, as getICoId, unlike the inner
     * getiDoState; use the exact names when calling them.
     */
    public int getICoId() {
        return iCoId;
    }

    public void setICoId(int iCoId) {
        this.iCoId = iCoId;
    }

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

    public int getILevel() {
        return iLevel;
    }

    public void setILevel(int iLevel) {
        this.iLevel = iLevel;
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

    public int getINeedUploadNum() {
        return iNeedUploadNum;
    }

    public void setINeedUploadNum(int iNeedUploadNum) {
        this.iNeedUploadNum = iNeedUploadNum;
    }

    /**
     * Returns the stored list itself, so changes made through it change this object; its string
     * ids match the type of WorkDetail.sClassId, so a row's class can be found here by string
     * equality.
     */
    public List<String> getAClassId() {
        return aClassId;
    }

    public void setAClassId(List<String> aClassId) {
        this.aClassId = aClassId;
    }

    public List<WorkDetail> getList() {
        return list;
    }

    public void setList(List<WorkDetail> list) {
        this.list = list;
    }

    /**
     * One student's entry under the task, tying a student id and name to a class id and name.
     */
    public static class WorkDetail {
        /**
         * 班级id
         */
        private String sClassId;
        /**
         * 班级名
         */
        private String sClassName;
        /**
         * 学生id
         */
        private int iStuId;
        /**
         * 学生名字
         */
        private String sStuName;
        /**
         * 完成状态
         */
        private int iDoState;
        /**
         * 上传信息
         */
        private UpLoadInfo uploadInfo;

        /**
         * This class mixes two accessor forms: getiDoState and getsStuName keep the lowercase
         * prefix, while getSClassId and getIStuId capitalize it.
         */
        public int getiDoState() {
            return iDoState;
        }

        public void setiDoState(int iDoState) {
            this.iDoState = iDoState;
        }

        public String getsStuName() {
            return sStuName;
        }

        public void setsStuName(String sStuName) {
            this.sStuName = sStuName;
        }

        /**
         * Null until set, so read it through a null check.
         */
        public UpLoadInfo getUploadInfo() {
            return uploadInfo;
        }

        public void setUploadInfo(UpLoadInfo uploadInfo) {
            this.uploadInfo = uploadInfo;
        }

        public String getSClassId() {
            return sClassId;
        }

        public void setSClassId(String sClassId) {
            this.sClassId = sClassId;
        }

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

        /**
         * Upload figures for one student: a count, a time, a score and a level, all ints
         * defaulting to zero.
         */
        public static class UpLoadInfo {
            /**
             * 完成题目数
             */
            private int all;
            /**
             * 时间
             */
            private int iDoTime;
            /**
             * 分数
             */
            private int iScore;
            /**
             * 学生学习关卡
             */
            private int iLevel;

            /**
             * Because all defaults to zero, an unset value reads the same as a count of none done.
             */
            public int getAll() {
                return all;
            }

            public void setAll(int all) {
                this.all = all;
            }

            public int getiDoTime() {
                return iDoTime;
            }

            public void setiDoTime(int iDoTime) {
                this.iDoTime = iDoTime;
            }

            public int getiScore() {
                return iScore;
            }

            public void setiScore(int iScore) {
                this.iScore = iScore;
            }

            /**
             * This level is the student's own, separate from the task's iLevel in the outer class.
             */
            public int getiLevel() {
                return iLevel;
            }

            public void setiLevel(int iLevel) {
                this.iLevel = iLevel;
            }
        }
    }
}
