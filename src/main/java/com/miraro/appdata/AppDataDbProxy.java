/*
 * Stores and reads event records, each an id plus content, in the SQLite table "table_event"
 * through one shared instance per process. Every operation wraps its work in openDatabase and
 * closeDatabase. These two methods share openCount as a reference count, so the connection from
 * the helper is closed only when the last open caller releases it. Errors are logged through
 * AppDataLogUtils and are not rethrown.
 */
package com.miraro.appdata;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class AppDataDbProxy {

    public static AppDataDbProxy instance;

    /**
     * The static helper is replaced from the application context on every call, even when the
     * instance already exists. Callers must go through here before using any instance method,
     * because dbHelper starts as null.
     */
    public static AppDataDbProxy getInstance(Context context) {
        //初始化dbhelper
        dbHelper = AppDataDbHelper.getInstance(context.getApplicationContext());
        if (instance == null) {
            synchronized (AppDataDbProxy.class) {
                if (instance == null) {
                    instance = new AppDataDbProxy();
                }
            }
        }

        return instance;
    }

    // 记录db连接的次数
    public AtomicInteger openCount = new AtomicInteger();
    public static AppDataDbHelper dbHelper;

    public SQLiteDatabase database;

    /**
     * The writable database is fetched only when the count goes from 0 to 1 or no database is
     * held; otherwise the held one is reused. Each call must be paired with closeDatabase, or the
     * count never returns to zero and the connection stays open.
     */
    public final SQLiteDatabase openDatabase() {
        if (openCount.incrementAndGet() == 1 || database == null) {
            database = dbHelper.getWritableDatabase();
        }
        return database;
    }

    /**
     * 查询上报的数据
     *
     * @return 事件id与内容的映射, 游标为空时返回null
     */
    public synchronized Map<String, String> queryEvents() {
        Map<String, String> reprotDatas = new HashMap<>();
        String[] columns = new String[]{"id",
                "content"};
        Cursor cursor = null;
        try {
            database = openDatabase();
            cursor = database.query("table_event", columns, null,
                    null, null, null, null);
            // Returning null here still runs the finally block, so the open count is released.
            if (cursor == null) {
                return null;
            }

            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    reprotDatas.put(cursor.getString(cursor.getColumnIndex("id")), cursor.getString(cursor.getColumnIndex("content")));
                    break;
                }
            }
            cursor.close();
        } catch (Exception e) {
            AppDataLogUtils.logError("SQLERROR", "In SQLDA：" + e.getMessage());
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
        return reprotDatas;
    }

    /**
     * The connection is closed only when the count drops to zero. For example, two overlapping
     * opens take the count to 1 and then 2; the closes bring it to 1 and then 0, and only the
     * second close shuts the connection. The closed object stays in the database field, and the
     * next open, finding the count at 1 again, fetches a new one.
     */
    public final void closeDatabase() {
        if (openCount.decrementAndGet() == 0) {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * 插入上报的数据
     *
     * @return id
     */
    public long insertEvent(String id, String content) {
        ContentValues initialValues = new ContentValues();
        initialValues.put("id", id);
        initialValues.put("content", content);
        // Holds the row id from insert, which is -1 if SQLite rejects the row; it is set to 0 when
        // an exception is thrown instead.
        long res;
        try {
            database = openDatabase();
            res = database.insert("table_event", null,
                    initialValues);
        } catch (Exception e) {
            AppDataLogUtils.logError("SQLERROR", "insert：" + e.getMessage());
            res = 0;
        } finally {
            closeDatabase();
        }
        return res;
    }

    public synchronized boolean deleteEvent(String ids) {
        // An empty or null argument returns false without opening the database. Any other input
        // returns true, even when the delete throws.
        if (TextUtils.isEmpty(ids)) {
            AppDataLogUtils.logError("AppDataDbProxy", "[deleteEvent] ids is null");
            return false;
        }
        try {
            database = openDatabase();
            database.delete("table_event", "content in (?)", new String[]{ids});
        } catch (Exception e) {
            AppDataLogUtils.logException("AppDataDbProxy", "[deleteEvent] error", e);
        } finally {
            closeDatabase();
        }
        return true;
    }
}
