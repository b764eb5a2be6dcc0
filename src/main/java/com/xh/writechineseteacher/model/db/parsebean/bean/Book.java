/*
 * Book or question-bank entity for the common database layer. Its string constants name the
 * columns that MainDBHelper's create statement and getContentValues both use, so renaming one
 * constant changes both. The LinkedTreeMap constructor rebuilds a Book from the untyped map Gson
 * produces, where JSON numbers arrive as Double and are narrowed to int. getContentValues leaves
 * out _id and state, so the row key comes from the database and state never reaches storage.
 */
package com.xh.writechineseteacher.model.db.parsebean.bean;

import android.content.ContentValues;

import com.google.gson.internal.LinkedTreeMap;
import com.xh.common.db.IDBEntity;
import com.xh.common.db.annotation.Ignore;
import com.xh.common.db.annotation.PrimaryKey;

import java.io.Serializable;

/**
 * 书籍实体
 */

public class Book implements IDBEntity, Serializable {
    //表名
    public static final String TABLE_NAME = "Book";
    //书籍题库id
    public static final String I_QB_BANK_ID = "iQBankId";
    //书籍题库id
    private int iQBankId;
    //书籍介绍
    public static final String BOOK_INTRO = "mBookIntro";
    /**
     * The column name "mBookIntro" matches the JSON key that the map constructor reads.
     */
    private String mBookIntro;
    //书籍名称
    public static final String BOOK_NAME = "sBookName";
    private String sBookName;
    //书籍封面
    public static final String COVER_URL = "sCoverUrl";
    private String sCoverUrl;
    //书籍的年级
    public static final String GRADE_NAME = "sGradeName";
    private String sGradeName;
    //书籍的下载地址
    public static final String QB_DOWN_URL = "sQBDownUrl";
    private String sQBDownUrl;
    //书籍的更新地址
    public static final String QB_UPDATE_URL = "sQBUpdateUrl";
    private String sQBUpdateUrl;
    //书籍的版本号
    public static final String QB_VERSION = "sQBVersion";
    private String sQBVersion;
    //书籍更新版本号
    public static final String QB_UPDATE_VERSION = "sQBUpdateVersion";
    private String sQBUpdateVersion;
    //书籍的分类
    public static final String SORT_NAME = "sSortName";
    private String sSortName;
    //书籍的大小
    public static final String QB_BOOK_SIZE = "iQBookSize";
    private int iQBookSize;
    //不存入数据库
    @Ignore
    private int state;

    /**
     * No accessor exists and getContentValues never writes this field. On insert, SQLite therefore
     * fills the integer primary key column itself.
     */
    @PrimaryKey
    private int _id;

    public Book() {
    }

    //将gson解析的treeMap转换为Book对象
    public Book(LinkedTreeMap contentValue) {
        // Gson stores untyped JSON numbers as Double. The cast unboxes the value and then
        // truncates it, so 12.0 becomes 12. A missing key gives null, and unboxing null throws
        // NullPointerException.
        this.iQBankId = (int) ((double) contentValue.get("iQBankId"));
        // Missing string keys leave the field null. A value that is not a String throws
        // ClassCastException.
        this.mBookIntro = (String) contentValue.get("mBookIntro");
        this.sBookName = (String) contentValue.get("sBookName");
        this.sCoverUrl = (String) contentValue.get("sCoverUrl");
        this.sGradeName = (String) contentValue.get("sGradeName");
        this.sQBDownUrl = (String) contentValue.get("sQBDownUrl");
        this.sQBUpdateUrl = (String) contentValue.get("sQBUpdateUrl");
        this.sQBVersion = (String) contentValue.get("sQBVersion");
        this.sSortName = (String) contentValue.get("sSortName");
        // Java narrowing clamps values above Integer.MAX_VALUE to that maximum. Fractions are
        // dropped, so 1536.9 becomes 1536.
        this.iQBookSize = (int) ((double) contentValue.get("iQBookSize"));
        // sQBUpdateVersion is read last, but the order does not matter, because each field comes
        // from its own key.
        this.sQBUpdateVersion = (String) contentValue.get("sQBUpdateVersion");
    }

    @Override
    public ContentValues getContentValues() {
        // Keys are the same constants used in BOOK_SQL, so each value lands in its matching
        // column. _id and the @Ignore state are deliberately absent.
        ContentValues values = new ContentValues();
        values.put(Book.I_QB_BANK_ID, iQBankId);
        values.put(Book.BOOK_INTRO, mBookIntro);
        values.put(Book.BOOK_NAME, sBookName);
        values.put(Book.COVER_URL, sCoverUrl);
        values.put(Book.GRADE_NAME, sGradeName);
        values.put(Book.QB_DOWN_URL, sQBDownUrl);
        values.put(Book.QB_UPDATE_URL, sQBUpdateUrl);
        values.put(Book.QB_UPDATE_VERSION, sQBUpdateVersion);
        values.put(Book.QB_VERSION, sQBVersion);
        values.put(Book.SORT_NAME, sSortName);
        values.put(Book.QB_BOOK_SIZE, iQBookSize);
        return values;
    }

    @Override
    public String getTableName() {
        // This must equal the name used in BOOK_SQL, which also reads TABLE_NAME.
        return TABLE_NAME;
    }

    public int getiQBankId() {
        return iQBankId;
    }

    public void setiQBankId(int iQBankId) {
        this.iQBankId = iQBankId;
    }

    public String getmBookIntro() {
        return mBookIntro;
    }

    public void setmBookIntro(String mBookIntro) {
        this.mBookIntro = mBookIntro;
    }

    public String getsBookName() {
        return sBookName;
    }

    public void setsBookName(String sBookName) {
        this.sBookName = sBookName;
    }

    public String getsCoverUrl() {
        return sCoverUrl;
    }

    public void setsCoverUrl(String sCoverUrl) {
        this.sCoverUrl = sCoverUrl;
    }

    public String getsGradeName() {
        return sGradeName;
    }

    public void setsGradeName(String sGradeName) {
        this.sGradeName = sGradeName;
    }

    public String getsQBDownUrl() {
        return sQBDownUrl;
    }

    public void setsQBDownUrl(String sQBDownUrl) {
        this.sQBDownUrl = sQBDownUrl;
    }

    public String getsQBUpdateUrl() {
        return sQBUpdateUrl;
    }

    public void setsQBUpdateUrl(String sQBUpdateUrl) {
        this.sQBUpdateUrl = sQBUpdateUrl;
    }

    public String getsQBVersion() {
        return sQBVersion;
    }

    public void setsQBVersion(String sQBVersion) {
        this.sQBVersion = sQBVersion;
    }

    public String getsSortName() {
        return sSortName;
    }

    public void setsSortName(String sSortName) {
        this.sSortName = sSortName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getiQBookSize() {
        return iQBookSize;
    }

    public void setiQBookSize(int iQBookSize) {
        this.iQBookSize = iQBookSize;
    }

    public String getsQBUpdateVersion() {
        return sQBUpdateVersion;
    }

    public void setsQBUpdateVersion(String sQBUpdateVersion) {
        this.sQBUpdateVersion = sQBUpdateVersion;
    }
}
