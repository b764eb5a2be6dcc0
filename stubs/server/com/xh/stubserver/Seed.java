package com.xh.stubserver;

import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in back end's state, read by Gson from stubs/server/seed.json and then changed by the
 * requests. Field names are the wire names the app's beans use, so most objects are sent as they are.
 */
class Seed {
    School school;
    Teacher teacher;
    List<Stu> students = new ArrayList<>();
    List<Cls> classes = new ArrayList<>();
    List<Apply> applies = new ArrayList<>();
    List<TimeRange> timeRanges = new ArrayList<>();
    List<Frame> timeFrames = new ArrayList<>();
    List<Book> books = new ArrayList<>();
    List<Result> results = new ArrayList<>();
    List<Practice> practice = new ArrayList<>();
    List<Task> tasks = new ArrayList<>();
    List<Feedback> feedback = new ArrayList<>();

    static class School { int iSchoolId; String sSchoolName; }

    static class Teacher {
        int iUserId, iUserType;
        String token, sUserName, sUserSex, account, password, sGrade, sSelfPhone, sPortrait;
    }

    static class Stu { int iStuId; String sStuName, sStuSex, sGradeName, sSelfPhone; }

    /** clazz = administrative class; iLock as listed: 1 enrolment open, 2 closed. */
    static class Cls {
        String sClassId, sClassName, sClassDes;
        boolean clazz, archived;
        int iLock = 1;
        List<Integer> members = new ArrayList<>();
    }

    /** A student's request to join a class; iDoState 1 pending, 2 approved, 3 rejected; iState 1 shown, 0 deleted. */
    static class Apply { int iRequestId, iStuId, iDoState = 1, iState = 1; String sClassId; long version; }

    static class TimeRange { int iRangId, t; String sShow; }

    /** Daily window in seconds after 0:00; iState 2 on, 1 off. */
    static class Frame { String _id, sClassId; int iTchId, iStartTime, iEndTime, iState; long iCreateTime, iUpdateTime; }

    static class Book {
        int iQBankId, iQBookSize;
        String sBookName, mBookIntro, sCoverUrl, sGradeName, sSortName, sQBVersion, sQBUpdateVersion;
        Node outline;
        List<Quest> questions = new ArrayList<>();
        transient java.io.File archive;
    }

    /** Outline node (the app's Desc): book, units, sections; leaves have no subs. */
    static class Node { int id; String name; List<Node> subs; }

    static class Quest {
        int ho_id, ho_ad_id, ho_fl_sy_id;
        String q, answer, explain;
        List<String> opts = new ArrayList<>();
    }

    /** A student's proficiency in one section (leaf) of a book, and the questions answered wrong there. */
    static class Result { int iStuId, iBookId, sec, iLevel, iScore; List<Integer> wrong = new ArrayList<>(); }

    /** A self-practice round ("pra") or self-test ("test") a student started `days` days ago. */
    static class Practice { int iStuId, iBookId, days; String kind; boolean done; }

    static class Task {
        String _id, sQuestStruct, sQuestStr;
        int iBookId, iType, iLevel, isWholeBook, iState = 1, iCreateTime, iEndTime, ageDays, dueDays;
        List<String> classes = new ArrayList<>();
        List<Target> targets = new ArrayList<>();
        List<Row> rows = new ArrayList<>();
        List<Row> progress = new ArrayList<>();
    }

    /** A target class as it was when the task was pushed. */
    static class Target { String sClassId, sClassName; boolean clazz; }

    /** One student's progress on a task; iDoState 4 finished, 3 exempt, 1 not done. */
    static class Row { String sClassId; int iStuId, iDoState = 1, all, iDoTime, iScore, iLevel = -999; }

    static class Feedback {
        int iUserId, iAppCode, iState;
        String tCreateTime, sContent, sReplyContent, tReplyTime;
    }
}
