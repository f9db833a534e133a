/*
 * Stores search keywords in the search_history table, newest first. Each public method takes
 * DatabaseManager.databaseLock, opens the database, runs its statement inside a transaction and
 * closes the database in a finally block, so calls from different threads run one at a time.
 * Exceptions are printed and swallowed, so callers see 0, null or no change instead of an error.
 * save keeps each keyword once and moves a repeated one to the top, which the descending _id order
 * of the reads relies on.
 */
package com.miraro.appdata;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryDao {


    public static final String tableName = "search_history";

    /**
     * AUTOINCREMENT gives each insert a larger _id than any before, so ordering by _id desc lists
     * the most recent searches first.
     */
    public static String tableColumn = "_id integer primary key autoincrement,keyword varchar(200)";

    /**
     * Runs on the caller's open database inside its transaction and takes no lock itself; save
     * calls it while holding the lock. A failed query or a null cursor counts as not present.
     */
    private boolean containsKeyword(SQLiteDatabase db,String keyword){
        boolean contain = false;
        try {

            Cursor c = db.rawQuery("SELECT count(*) FROM " + tableName + " WHERE keyword=?", new String[]{keyword});
            if(c != null){
                c.moveToFirst();
                long count = c.getLong(0);
                c.close();
                if(count > 0){
                    contain = true;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return contain;
    }

    /**
     * If execSQL throws, setTransactionSuccessful is skipped and endTransaction rolls the delete
     * back, leaving the table unchanged.
     */
    public void deleteAll() {
        SQLiteDatabase db = null;

        synchronized (DatabaseManager.databaseLock) {
            try {
                String sql = "DELETE FROM "+tableName;
                db = DatabaseManager.getInstance().getReadableDatabase();
                db.beginTransaction();
                try {
                    db.execSQL(sql);

                    db.setTransactionSuccessful();

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    db.endTransaction();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeDB(db);
            }
        }
    }

    /**
     * 保存搜索关键字，已存在时先删除旧记录再插入
     */
    public void save(String keyword) {
        SQLiteDatabase db = null;

        synchronized (DatabaseManager.databaseLock) {
            try {

                db = DatabaseManager.getInstance().getReadableDatabase();
                db.beginTransaction();

                try {

                    String[] args = {keyword};
                    // Deleting then inserting gives a repeated keyword a new, highest _id, so
                    // searching "abc" again moves it back to the top instead of adding a second
                    // row.
                    if (containsKeyword(db, keyword)){
                        String sql = "DELETE FROM " + tableName+" WHERE keyword=?";
                        db.execSQL(sql,args);
                    }


                    String sql1 = "INSERT INTO "+tableName+"(keyword) VALUES (?)";
                    // Both statements share one transaction, so a failed insert also rolls back
                    // the delete and the old entry stays.
                    db.execSQL(sql1,args);

                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    db.endTransaction();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeDB(db);
            }
        }
    }


    /**
     * 查询数据库记录数
     */
    public int getDataCount(){
        int count = 0;
        synchronized (DatabaseManager.databaseLock) {
            SQLiteDatabase db = null;
            try {
                db = DatabaseManager.getInstance().getReadableDatabase();
                db.beginTransaction();
                try {
                    // Counts by loading every row into a cursor; 0 is returned if opening the
                    // database or the query fails.
                    Cursor cursor = db.rawQuery("select * from " + tableName, null);
                    int c = cursor.getCount();
                    cursor.close();
                    count = c;

                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    db.endTransaction();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeDB(db);
            }
        }
        return count;
    }


    /**
     * 读取搜索历史列表
     */
    public String[] findAll() {
        SQLiteDatabase db = null;
        synchronized (DatabaseManager.databaseLock) {
            try {

                db = DatabaseManager.getInstance().getReadableDatabase();
                db.beginTransaction();
                Cursor cursor = null;
                try {

                    // At most the 10 newest keywords are returned; the cursor is read after the
                    // transaction ends but before the database is closed in finally.
                    cursor = db.rawQuery("SELECT _id, keyword FROM " + tableName + " order by _id desc limit 10", new String[0]);
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    db.endTransaction();
                }
                if (cursor == null) {
                    return null;
                }
                // The array is sized to the row count, so the loop fills it exactly; on an empty
                // table moveToFirst fails, the position already equals the count and a zero-length
                // array is returned.
                String[] text = new String[cursor.getCount()];
                cursor.moveToFirst();
                int i = 0;
                while (cursor.getPosition() != cursor.getCount()){
                    text[i++] = cursor.getString(1);
                    cursor.moveToNext();
                }
                cursor.close();
                return text;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeDB(db);
            }
            return null;
        }
    }

    /**
     * 分页查询
     * @param startPage 页码，从1开始
     * @param pageSize 每页条数
     */
    public List<String> getListByPage(int startPage,int pageSize){
        synchronized (DatabaseManager.databaseLock) {
            // Converts the 1-based page number into a row offset: page 3 with pageSize 10 gives
            // begin 20, so rows 21 to 30 of the newest-first order are returned.
            int begin = (startPage-1)*pageSize;
            SQLiteDatabase db = null;
            try {

                db = DatabaseManager.getInstance().getReadableDatabase();
                db.beginTransaction();
                Cursor cursor = null;
                String sql = "SELECT _id, keyword FROM "+tableName+" order by _id desc limit ?,?";
                try {
                    cursor = db.rawQuery(sql, new String[]{begin+"", pageSize+""});

                    db.setTransactionSuccessful();

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    db.endTransaction();
                }
                // Null means the query failed; an empty list means the page lies past the last
                // row.
                if (cursor == null) {
                    return null;
                }
                List<String> list = new ArrayList<>();
                cursor.moveToFirst();
                while (cursor.getPosition() != cursor.getCount()){
                    String keyword = cursor.getString(1);
                    list.add(keyword);
                    cursor.moveToNext();
                }
                cursor.close();
                return list;

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeDB(db);
            }
            return null;
        }
    }



    /**
     * 关闭数据库操作
     *
     * @param db 数据库连接
     */
    public void closeDB(SQLiteDatabase db) {
        // Accepts null so each finally block can call it even when getReadableDatabase threw
        // before db was assigned; close errors are only printed.
        try {
            if (db != null) {
                db.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
