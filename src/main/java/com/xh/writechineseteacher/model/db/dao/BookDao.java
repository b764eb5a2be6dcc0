/*
 * Reads book records from the Book table of the per-user main database into Book objects, either
 * as a full ordered list or as one book looked up by its iQBankId. The connection comes from
 * BaseDao. Both reads lock on the shared sqLiteDatabase object, so they do not interleave with
 * other users of that object. When no database is open, both return an empty result rather than
 * null.
 */
package com.xh.writechineseteacher.model.db.dao;

import android.content.Context;
import android.database.Cursor;

import com.xh.common.db.DBType;
import com.xh.common.db.dao.BaseDao;
import com.xh.writechineseteacher.model.db.helper.MainDBHelper;
import com.xh.writechineseteacher.model.db.parsebean.bean.Book;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the Book table from the main database. The file path comes from schoolId and userId, and
 * the file name comes from userName.
 */
public class BookDao extends BaseDao {

    public BookDao(Context context, int schoolId, int userId, String userName) {
        super(context,
                MainDBHelper.getDatabaseName(userName),
                MainDBHelper.getDatabasePath(schoolId, userId),
                DBType.main);
    }

    /**
     * Returns null, so this class supplies no create statement, and its reads rely on the Book
     * table already existing in the file.
     */
    @Override
    public String getCreateSQL() {
        return null;
    }


    public List<Book> getBookList(){
        List<Book> books = new ArrayList<>();
        if (sqLiteDatabase!=null){
            synchronized (sqLiteDatabase){
                // There is no selection or limit, so every row is read, ordered by _id ascending.
                Cursor cursor = sqLiteDatabase.query("Book",null,null,null,null,null,"_id asc",null);
                while (cursor.moveToNext()){
                    Book b = new Book();
                    b.setiQBankId(cursor.getInt(cursor.getColumnIndex("iQBankId")));
                    b.setmBookIntro(cursor.getString(cursor.getColumnIndex("mBookIntro")));
                    b.setsBookName(cursor.getString(cursor.getColumnIndex("sBookName")));
                    b.setsCoverUrl(cursor.getString(cursor.getColumnIndex("sCoverUrl")));
                    b.setsGradeName(cursor.getString(cursor.getColumnIndex("sGradeName")));
                    b.setsQBDownUrl(cursor.getString(cursor.getColumnIndex("sQBDownUrl")));
                    b.setsQBUpdateUrl(cursor.getString(cursor.getColumnIndex("sQBUpdateUrl")));
                    b.setsQBVersion(cursor.getString(cursor.getColumnIndex("sQBVersion")));
                    b.setsSortName(cursor.getString(cursor.getColumnIndex("sSortName")));
                    b.setiQBookSize(cursor.getInt(cursor.getColumnIndex("iQBookSize")));
                    b.setsQBUpdateVersion(cursor.getString(cursor.getColumnIndex("sQBUpdateVersion")));
                    books.add(b);
                }
                cursor.close();
            }
        }
        return books;
    }

    /**
     * Always returns a Book, never null. When no row has iQBankId equal to id, or the query
     * throws, the caller gets a Book with default or partly set values. If several rows match, the
     * last one wins, because each pass overwrites the same object.
     */
    public Book getBookById(int id){
        Book b =  new Book();
        if (sqLiteDatabase!=null){
            try {
                synchronized (sqLiteDatabase){
                    // The int id is passed as a selection argument, so it is turned into a String
                    // first.
                    Cursor cursor = sqLiteDatabase.query("Book",null,"iQBankId = ?",new String[]{""+id},null,null,null,null);
                    while (cursor.moveToNext()){
                        b.setiQBankId(cursor.getInt(cursor.getColumnIndex("iQBankId")));
                        b.setmBookIntro(cursor.getString(cursor.getColumnIndex("mBookIntro")));
                        b.setsBookName(cursor.getString(cursor.getColumnIndex("sBookName")));
                        b.setsCoverUrl(cursor.getString(cursor.getColumnIndex("sCoverUrl")));
                        b.setsGradeName(cursor.getString(cursor.getColumnIndex("sGradeName")));
                        b.setsQBDownUrl(cursor.getString(cursor.getColumnIndex("sQBDownUrl")));
                        b.setsQBUpdateUrl(cursor.getString(cursor.getColumnIndex("sQBUpdateUrl")));
                        b.setsQBVersion(cursor.getString(cursor.getColumnIndex("sQBVersion")));
                        b.setsSortName(cursor.getString(cursor.getColumnIndex("sSortName")));
                    }
                    cursor.close();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return b;
    }
}
