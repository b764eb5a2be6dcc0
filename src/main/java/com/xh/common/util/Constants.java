/*
 * Holds app-wide constants: request path fragments for the teacher class, student, task, feedback
 * and login calls, key strings, task type codes and the length of a week in milliseconds. The two
 * URL helpers put one of two fixed base URLs in front of a path unless the mutable
 * isUseMicroServer flag is set. When the flag is set, they return the path untouched. The flag is
 * read on every call, so it must be set before a URL is built for that URL to be affected.
 */
package com.xh.common.util;

/**
 * 存放全局常量
 */
public class Constants {

    /**
     * Public and non-final, so any caller can change it at runtime; both getters read it each time
     * rather than caching a built URL.
     */
    public static boolean isUseMicroServer = false;
    /**
     * Example: with the flag false, getRootUrl(LOGIN) returns the root base followed by
     * /main/login; with the flag true it returns just /main/login.
     */
    public static String getRootUrl(String url) {
        if(isUseMicroServer) return url;
        return DEFAULT_ROOT_URL + url;
    }
    /**
     * Same rule as getRootUrl, but prefixes the app base instead of the root base.
     */
    public static String getAppUrl(String url) {
        if(isUseMicroServer) return url;
        return DEFAULT_APP_URL + url;
    }

    /**
     * Private, so callers can reach the bases only through the two getters above.
     */
    private static final String DEFAULT_ROOT_URL = "https://192.168.5.51:9012/chinese_basic/index.php?s=";
    private static final String DEFAULT_APP_URL = "https://common.app.example/overt";

    /**
     * Task type codes; they are plain mutable statics, so any reassignment changes them for every
     * reader.
     */
    public static int TRAINING_TASK = 1;
    public static int TEST_TASK = 0;

    /**
     * Key names whose value is the same as the constant's own name.
     */
    public static final String IS_CHECK_WHOLE = "IS_CHECK_WHOLE";
    public static final String KEY_CLASS_ID = "KEY_CLASS_ID";

    public static final String SELECT_JSON = "SELECT_JSON";

    //2首页--班级模块-地址---------------------------------------------------------------------------------------
    //请求获取班级列表地址
    public static final String GET_SELF_CLASS = "/api/teacher/getSelfClass";
    //创建班级
    public static final String CREATE_CLASS = "/api/teacher/createClass";
    //修改班级名称
    public static final String MODIFY_CLASS_NAME = "/api/teacher/updateClass";
    //删除班级
    public static final String DELETE_CLASS = "/api/teacher/delClass";
    //锁定解锁班级
    public static final String LOCK_UNLOCK_CLASS = "/api/teacher/lockClass";
    //分班
    public static final String DIVIDE_CLASS = "/api/teacher/divideClass";
    //审批加班申请
    public static final String APPROVE_APPLY = "/api/teacher/agreeJoinClass";


    //班级信息地址
    public static final String ADD_STUDENT = "/api/teacher/addStuToClass";
    public static final String DELETE_STUDENT = "/api/teacher/delStuFromClass";
    public static final String GET_RANK_LIST = "/api/teacher/getStuRank";
    public static final String GET_BOOK_LIST = "/exam/get-book-shelf";
    public static final String GET_PRACTISE_LIST = "/api/teacher/getStuPractice";
    public static final String GET_SCHEDULE_LIST = "/api/teacher/getApplyClass";
    public static final String GET_STUDENT_LIST = "/api/teacher/getClsStuList";

    public static final String GET_BOOK_LEVEL_STATIC = "/api/teacher/getBookLevelStatic";
    public static final String GET_UNIT_LEVEL_STATIC = "/api/teacher/getUnitLevelStatic";
    public static final String GET_TASK_LIST = "/api/teacher/getTaskList";

    //作业详情
    public static final String GET_WORK_DETAILS="/api/teacher/getTaskDetail";
    //获取发布作业时间范围
    public static final String GET_TIME_RANGE="/api/teacher/getTimeRange";
    //获取试卷信息
    public static final String GET_SINGLE_BOOK="/exam/get-single-book";
    //获取错题ID列表
    public static final String GET_TEST_QUESTION_IDS_LIST="/api/teacher/getWorstQuest";
    //发布作业
    public static final String PUSH_TASK="/api/teacher/pushTask";

    //阅读智测
    public static final String GET_STU_LEVEL = "/api/teacher/getStuLevel";
    //删除作业
    public static final String DELETE_WORK = "/api/teacher/delTask";
    //删除班级申请记录
    public static final String DELETE_SCHEDULE = "/api/teacher/delApplyRecord";

    public static final String GET_FEEDBACK_LIST = "/main/feedback-list";
    //提交反馈
    public static final String SUBMIT_FEEDBACK = "/main/feedback";
    public static final String GET_OPEN_TIME = "/api/teacher/getClsTimeFrame";
    public static final String SET_OPEN_TIME = "/api/teacher/setClsTimeFrame";
    /**
     * Evaluated in int arithmetic: 7*24*60*60*1000 = 604,800,000, which is below
     * Integer.MAX_VALUE, so it does not overflow before it is widened to long.
     */
    public static final long LONG_WEEK_TIME = 7 * 24 * 60 * 60 * 1000;
    //登录
    public static final String LOGIN = "/main/login";

    public static final String GET_USER_INFO ="/main/get-user-info";
}
