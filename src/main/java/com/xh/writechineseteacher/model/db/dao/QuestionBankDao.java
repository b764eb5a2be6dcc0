/*
 * Reads a downloaded question bank: a database file named "book" in the directory FileUtil gives
 * for a book id. Questions are fetched by id from the problems table, and each content blob is
 * passed through Gw1.crypt before it becomes text. Version strings and the outline JSON come from
 * key/value rows of the desc table. getDesc parses the outline into a Desc tree, and check fills
 * each node with its problem count from getNumber. Each query locks on the shared sqLiteDatabase
 * object, and each public method returns null, an empty value or zero when no database is open.
 */
package com.xh.writechineseteacher.model.db.dao;

import android.content.Context;
import android.database.Cursor;

import com.tencent.bugly.crashreport.CrashReport;
import com.xh.common.db.DBType;
import com.xh.common.db.dao.BaseDao;
import com.xh.common.util.JsonUtil;
import com.xh.writechineseteacher.model.db.parsebean.bean.Desc;
import com.xh.writechineseteacher.model.db.parsebean.bean.Question;
import com.xh.writechineseteacher.util.FileUtil;
import com.zhitongyun.unpack.Gw1;

import java.util.ArrayList;
import java.util.List;

public class QuestionBankDao extends BaseDao{
    /**
     * Key/value table: rows are looked up by the key column, and their val column is read.
     */
    private static String TABLE_DESC = "tblDesc";
    private static String TABLE_PROBLEMS = "tblProblems";

    public QuestionBankDao(Context context, int bookId) {
        super(context, "book", FileUtil.getDownLoadDBDir(bookId), DBType.UnZip);
    }

    public QuestionBankDao(Context context, int schoolId, int classId, int bookId) {
        super(context, "book", FileUtil.getDownLoadDBDir(bookId), DBType.UnZip);
    }

    @Override
    public String getCreateSQL() {
        return null;
    }

    public List<Question> getQuestionByIds(String questionIds){
        List<Question> questions = new ArrayList<>();
        if(sqLiteDatabase!=null){
            synchronized (sqLiteDatabase){
                List<String> ids = new ArrayList<>();
                if (questionIds != null) {
                    // Ids are split on commas, trimmed, and blanks are dropped. For example, " 12,
                    // ,34" gives ["12", "34"], which yields the placeholders "?,?" and the clause
                    // ho_id in (?,?).
                    for (String part : questionIds.split(",")) {
                        String id = part.trim();
                        if (!id.isEmpty()) {
                            ids.add(id);
                        }
                    }
                }
                if (ids.isEmpty()) {
                    // With no usable id, the method returns the empty list without querying.
                    return questions;
                }
                StringBuilder placeholders = new StringBuilder();
                for (int i = 0; i < ids.size(); i++) {
                    if (i > 0) {
                        placeholders.append(",");
                    }
                    placeholders.append("?");
                }
                // There is no ORDER BY, so the rows are not guaranteed to follow the order of
                // questionIds.
                String sql = "select * from " + TABLE_PROBLEMS + " where ho_id in ("+placeholders+")";
                Cursor cursor = sqLiteDatabase.rawQuery(sql,ids.toArray(new String[0]));
                while(cursor.moveToNext()){
                    byte[] bytes = cursor.getBlob(cursor.getColumnIndex("ho_zycontent"));
                    // Gw1.crypt changes the blob in place, and only then is it decoded with the
                    // platform default charset into the question text.
                    Gw1.crypt(bytes);
                    Question q = new Question();
                    q.setContent(new String(bytes));  //ho_zycontent
                    q.setResult(cursor.getString(cursor.getColumnIndex("ho_answer")));
                    q.setQuestionId(cursor.getInt(cursor.getColumnIndex("ho_id")));
                    q.setType(cursor.getInt(cursor.getColumnIndex("ho_fl_sy_id")));
                    questions.add(q);
                }
                cursor.close();
            }
        }
        return questions;
    }

    /**
     * Returns the val of the first sQBVersion row, and the finally block closes the cursor even on
     * this early return. Null comes back when the row is missing, no database is open, or the
     * query throws; in that last case the exception is also reported through CrashReport.
     */
    public String getDBVersion()  { //获取到本课题库的版本号
        String s = null;
        if(sqLiteDatabase==null){
            return s;
        }
        synchronized (sqLiteDatabase){
            Cursor cursor = null;
            try {
                cursor = sqLiteDatabase.query(TABLE_DESC,null,"key = ?",new String[] {"sQBVersion"},null,null,null,null);
                while (cursor.moveToNext()){
                    s =  cursor.getString(cursor.getColumnIndex("val"));
                    return s;
                }
            } catch (Exception e) {
                e.printStackTrace();
                CrashReport.postCatchedException(e);
            }finally{
                if(cursor != null){
                    cursor.close();
                }
            }
        }
        return s;
    }
    /**
     * Returns the raw outline JSON from the first matching row, or null. Unlike the version
     * getters, failures here are only printed, not reported.
     */
    public String getBookCatalogue() {
        String json = null;
        if (sqLiteDatabase == null) {
            return null;
        }
        synchronized (sqLiteDatabase) {
            try {
                Cursor cursor = sqLiteDatabase.query(TABLE_DESC, null, "key = ?", new String[]{"outline"}, null, null, null, null);
                while (cursor.moveToNext()) {
                    json = cursor.getString(cursor.getColumnIndex("val"));
                    cursor.close();
                    return json;
                }

                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        return json;
    }

    /**
     * Same pattern as getDBVersion, applied to the sQBUpdateVersion key.
     */
    public String getUpdateDBVersion() {
        String s = null;
        if (sqLiteDatabase == null) {
            return s;
        }
        Cursor cursor = null;
        synchronized (sqLiteDatabase) {
            try {
                cursor = sqLiteDatabase.query(TABLE_DESC, null, "key = ?", new String[]{"sQBUpdateVersion"}, null, null, null, null);

                while (cursor.moveToNext()) {
                    s = cursor.getString(cursor.getColumnIndex("val"));
                    return s;
                }
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
                CrashReport.postCatchedException(e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return s;
    }

    /**
     * Parses the outline through JsonUtil.fromUrlDecodeJson into a Desc tree and fills in problem
     * counts with check only when the root id is non-zero. A fresh empty Desc is returned when no
     * database is open or no outline row exists. If parsing yields null, null is returned.
     */
    public Desc getDesc() {
        Desc desc = new Desc();

        if (sqLiteDatabase == null) {
            return desc;
        }
        synchronized (sqLiteDatabase) {
            String sql = "select val from " + TABLE_DESC + " where key = 'outline'";
            Cursor cursor = null;
            try {
                cursor = sqLiteDatabase.rawQuery(sql, null);
                if (cursor.moveToNext()) {
                    String outline = cursor.getString(cursor.getColumnIndex("val"));
                    desc = JsonUtil.fromUrlDecodeJson(outline, Desc.class);
                    if (desc != null && desc.getId() != 0) {
                        check(desc);
                    }
                }
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return desc;
    }

    /**
     * Recursive: a node whose subs list is null is a leaf and gets getNumber of its own id, while
     * any other node gets the sum of its children. A parent with leaves of 3 and 5 problems gets
     * 8, and an empty, non-null subs list gives 0 without any query. This runs inside the
     * synchronized block of getDesc; getNumber locking the same object again works because Java
     * monitors are reentrant.
     */
    private int check(Desc desc) {
        int number = 0;
        List<Desc> children = desc.getSubs();
        if (children == null) {
            number = getNumber(desc.getId());
            desc.setNumber(number);
        } else {
            for (Desc child : children) {
                number += check(child);
            }
            desc.setNumber(number);
        }
        return number;
    }

    /**
     * Counts rows of the problems table whose ho_ad_id equals id, and id 0 drops the filter so the
     * whole table is counted. Returns 0 when there is no database, no row, or the query throws.
     */
    public int getNumber(int id) {
        int number = 0;
        if (sqLiteDatabase == null) {
            return 0;
        }
        Cursor cursor = null;
        try {
            synchronized (sqLiteDatabase) {
                String sql = "select count(*) from " + TABLE_PROBLEMS;
                if (id != 0) {
                    sql += " where ho_ad_id = " + id;
                }
                cursor = sqLiteDatabase.rawQuery(sql, null);
                if (cursor != null && cursor.moveToNext()) {
                    number = cursor.getInt(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return number;
    }
}
