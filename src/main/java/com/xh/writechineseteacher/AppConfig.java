/*
 * Wraps the Paper key-value store as one app-wide settings store: every static read, write, delete
 * and existence check goes through book(), which opens the store named by DB_NAME. The string
 * constants are the keys callers pass in. They cover login data, server URLs, the book currently
 * in use, checked classes and course settings. init must run before any other call, because
 * Paper.book needs the context that Paper.init records.
 */
package com.xh.writechineseteacher;

import android.content.Context;

import io.paperdb.Book;
import io.paperdb.Paper;

public class AppConfig {

    /**
     * Name of the single Paper store that book() opens; changing it points every read and write at
     * a different, empty store.
     */
    public static final String DB_NAME = "xuehai.db";

    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_USER_NAME = "user_name";
    public static final String KEY_USER_ACCOUNT = "user_account";
    public static final String KEY_USER_PWD = "user_pwd";
    public static final String KEY_USER_SCHOOL_ID = "school_id";
    public static final String KEY_USER_SCHOOL_NAME = "school_name";
    /**
     * Holds the same string as KEY_USER_SCHOOL_NAME, so both keys read and write one stored entry.
     */
    public static final String KEY_SCHOOL_NAME = "school_name";
    public static final String KEY_GRADE_NAME = "grade_name";
    public static final String KEY_SESSION_ID = "session_id";
    public static final String KEY_USER_PORTRAIT = "sPortrait";

    public static final String ROOTURL = "root_url";
    public static final String APPURL = "app_url";
    /** 版本号 */
    public static final String I_VERSION = "I_VERSION";

    /**
     * Id of the book marked as in use; the book rack adapter compares each book's iQBankId against
     * it, reading 0 when nothing is stored.
     */
    public static final String USED_BOOK_ID = "used_book_id";
    public static final String USED_BOOK_NAME = "used_book_name";
    public static final String USED_BOOK_COVER = "used_score_cover";
    public static String USED_BOOK_VERSION = "used_book_version";
    public static String USED_BOOK_URL = "used_book_url";

    public static final String CHECKED_ClAZZ_S = "checked_clazz_s";
    public static final String CHECKED_CLASS_IDS = "checked_class_ids";
    public static final String CHECKED_CLASS_NAMES = "checked_class_names";

    public static final String COURSE_NAME = "usname";
    public static final String COURSE_USERTYPE = "usertype";
    public static final String COURSE_USID = "usid";
    public static final String COURSE_USUID = "usuid";
    public static final String COURSE_URL = "url";
    public static final String COURSE_SESSIONID = "ussessionid";
    public static final String COURSE_URL_DX = "urldx";
    public static final String COURSE_URL_LT = "urllt";
    public static final String COURSE_URL_YD = "urlyd";
    public static final String COURSE_IS_ONLINE = "isonline";
    public static final String COURSE_KEYCODE = "keycode";
    public static final String COURSE_PASSWORD = "password";
    public static final String COURSE_SCHOOL_ID = "school_id_course";
    public static final String COURSE_APP_AUTO_OPENNET = "app_auto_opennet";
    public static final String COURSE_APP_OPENNET_TIMEOUT = "app_opennet_timeout";

    public static final String COURSE_CHECKURL_TIMEOUT_ID = "checkurltimeout";
    public static final String COURSE_PROGRESSXMLDATA_TIMEOUT_ID = "processxmldatatimeout";


    public static final String TEST_KEY_1 = "school_id_1";
    public static final String TEST_KEY_2 = "school_id_2";
    public static final String TEST_KEY_3 = "school_id_3";
    public static final String TEST_KEY_4 = "school_id_4";


    /**
     * Marker annotation with no members, placed on the store-name parameter of book(String).
     */
    public @interface DbName {
    }


    public static void init(Context context) {
        Paper.init(context);
    }

    /**
     * Destroys the whole default store, removing every key in it, not just one entry.
     */
    public void destroy() {
        book().destroy();
    }

    // 默认数据库
    public static Book book() {

        return book(DB_NAME);
    }


    // 根据dbName选择数据库
    private static Book book(@DbName String dbName) {
        return Paper.book(dbName);
    }


    // 读操作
    public static <T> T get(String key) {
        return book().read(key);
    }

    // 读操作，读取失败时返回默认值
    public static <T> T get(String key, T defaultValue) {
        // Starts at the fallback so that if read throws, for example on data it cannot
        // deserialize, the caller still receives defaultValue instead of an exception.
        T t = defaultValue;
        try {
            //添加try...catch...防止程序死掉
            t = book().read(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }


    // 写操作
    public static <T> void put(String key, T value) {
        // Overwrites any value already stored under key.
        book().write(key, value);
    }


    //删除某一key 值
    public static void delete(String key) {
        book().delete(key);
    }


    //判断key是否存在
    public static boolean exist(String key) {
        return book().exist(key);
    }
}
