/*
 * Builds and creates the local directories that hold book databases and book archives, and checks
 * whether a book is present or out of date. It also assembles an external-storage path from the
 * school id, package name and user id. Most paths start from MainDBHelper.getDatabasePath(0, 0).
 * The static user and school ids are read from AppConfig when the class loads and change only
 * through their setters.
 */
package com.xh.writechineseteacher.util;

import android.content.Context;
import android.os.Environment;

import com.xh.common.base.XHApplication;
import com.xh.writechineseteacher.AppConfig;
import com.xh.writechineseteacher.model.db.dao.QuestionBankDao;
import com.xh.writechineseteacher.model.db.helper.MainDBHelper;
import com.xh.xhcore.common.util.XHLog;

import java.io.File;

/**
 * 本地文件管理工具
 */
public class FileUtil {

    public static final String DB_NAME = "book";   //数据库资源文件名
    public static final String DIR_XUEHAI = "xuehai";
    public static final String DIR_DATABASE = "databases";   //存放数据库相关资源

    private static String mPackageName = XHApplication.getXHApplication().getPackageName();//包名
    /**
     * These are read once on class load, so later AppConfig changes reach them only through the
     * setters.
     */
    public static int mUserId = AppConfig.get("user_id", 0);
    public static int mSchoolId = AppConfig.get("school_id", 0);

    /**
     * @param path     路径
     * @param fileName 文件名
     * @return 相应的文件
     */
    public static File createFile(String path, String fileName) {
        // Only the directory is created and the mkdirs result is ignored, and the returned File is
        // not created on disk.
        File pathFile = new File(path);
        if (!pathFile.exists()) {
            pathFile.mkdirs();
        }

        return new File(path + File.separator + fileName);
    }

    /**
     * 获取书本压缩包的存放目录
     *
     */
    public static String getBooksDirPath() {
        // No separator is inserted before bookZip, unlike getUpdateBookDBPath.
        String filePath = MainDBHelper.getDatabasePath(0, 0) + "bookZip" + File.separator;
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return filePath;
    }

    public static String getUpdateBookDBPath() {
        String filePath = MainDBHelper.getDatabasePath(0, 0) + File.separator + "updateBook" + File.separator;
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return filePath;
    }

    /**
     * 校验是否有该书
     */
    public static boolean isBookHasDownload(int bookId) {
        // getDownLoadDBDir creates the book directory, so checking for an absent book still leaves
        // an empty directory behind.
        File file = new File(getDownLoadDBDir(bookId) + DB_NAME);
        return file.exists();
    }

    /**
     * 检查是否为新版本
     *
     * @param context
     * @param questionBankId
     * @param newQBVersion
     * @return 0 本地没有数据库，1 本地为最新版本， 2 本地版本低于最新版本，需更新
     */
    public static int isBookNeedUpdate(Context context, int questionBankId, String newQBVersion) {
        QuestionBankDao db = new QuestionBankDao(context, questionBankId);
        String qbVersion = db.getDBVersion();
        // A null local version returns 0. Otherwise the versions are compared as exact strings, so
        // any difference, such as 1.9 against 1.10, returns 2.
        if (qbVersion == null) {
            return 0;
        } else {
            if (newQBVersion.equals(qbVersion)) {
                return 1;
            } else {
                return 2;
            }
        }

    }

    /**
     * 获取题库的存放根目录，题库文件为 getBookPath() + bookId + "/book"，与 getDownLoadDBDir(bookId) + DB_NAME 相同
     */
    public static String getBookPath() {
        return MainDBHelper.getDatabasePath(0, 0);
    }

    public static String getDownLoadDBDir(int bookId) {
        // For bookId 25 this yields the base path followed by 25 and a separator.
        String dir = MainDBHelper.getDatabasePath(0, 0) + bookId + File.separator;
        XHLog.d("mkdirs dir", "mkdirs dir = " + dir);
        File file = new File(dir);
        if (!file.exists()) {
            boolean result = file.mkdirs();
            XHLog.d("mkdirs result", "mkdirs result = " + result);
        }
        return dir;

    }

    public static int getmUserId() {
        return mUserId;
    }

    public static void setmUserId(int mUserId) {
        FileUtil.mUserId = mUserId;
    }

    public static int getmSchoolId() {
        return mSchoolId;
    }

    public static void setmSchoolId(int mSchoolId) {
        FileUtil.mSchoolId = mSchoolId;
    }

    /**
     * 不要通过该方法去获取实际存在的文件，只用于获取存放目录使用
     */
    public static String getBaseDatabasePath() {
        // The result joins external storage, xuehai, the school id, databases, the package name
        // and the user id with separators. It has no trailing separator and creates no directory,
        // and gives school 0 and user 0 when AppConfig held neither.
        File sdcardDir = Environment.getExternalStorageDirectory();
        StringBuilder builder = new StringBuilder(sdcardDir.getPath()).append(File.separator)
                .append(FileUtil.DIR_XUEHAI).append(File.separator).append(mSchoolId)
                .append(File.separator).append(DIR_DATABASE)
                .append(File.separator).append(mPackageName).append(File.separator)
                .append(mUserId);

        XHLog.d("data_base_path", builder.toString());
        return builder.toString();
    }

}
