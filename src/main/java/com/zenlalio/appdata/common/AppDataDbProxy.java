/*
 * Wraps the helper's two tables: table_event is a queue of id/eventData rows that is filled by
 * insertEvent, read whole by getAllEvents, counted and deleted by id list; table_map is a
 * string-to-long store. Every public method is synchronized and brackets its work with
 * openDatabase and closeDatabase, so the shared connection is opened at the start of the call and
 * closed at its end. getInstance must run first, because it sets the static helper and context
 * that the instance methods use. SQL errors are logged and turned into default return values
 * instead of being thrown.
 */
package com.zenlalio.appdata.common;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class AppDataDbProxy {
    /**
     * Both statics are overwritten on each getInstance call, so context is the one from the most
     * recent caller; insertEvent passes it to ConfigUtil.canSaveEvent.
     */
    private static AppDataDbHelper dbHelper;
    private static AppDataDbProxy instance;
    private SQLiteDatabase database;
    /**
     * Number of callers between openDatabase and closeDatabase. Each public method adds and
     * removes exactly one, inside its finally block, so the count goes 0 to 1 to 0 within a single
     * call.
     */
    private AtomicInteger referenceCount = new AtomicInteger();
    private static Context context;

    private AppDataDbProxy() {
    }

    public static AppDataDbProxy getInstance(Context context) {
        dbHelper = AppDataDbHelper.getInstance(context);
        AppDataDbProxy.context = context;
        if (instance == null) {
            synchronized (AppDataDbProxy.class) {
                if (instance == null) {
                    instance = new AppDataDbProxy();
                }
            }
        }
        return instance;
    }

    // The database stays open while at least one caller holds a reference
    private SQLiteDatabase openDatabase() {
        // Fetches a writable handle for the first holder, or when no handle has been fetched yet.
        if (referenceCount.incrementAndGet() == 1 || database == null) {
            database = dbHelper.getWritableDatabase();
        }
        return database;
    }

    private void closeDatabase() {
        // Closes only when the last holder leaves; the null check covers a close after
        // getWritableDatabase threw.
        if (referenceCount.decrementAndGet() == 0 && database != null) {
            database.close();
        }
    }

    public final synchronized long getLong(String key) {
        long re = 0;
        StringBuffer sql = new StringBuffer();
        // Builds "select (value) from table_map where key = ?" and binds the key as a parameter.
        sql.append("select (").append("value").append(") from ").append("table_map").append(" where key").append(" = ?");
        try {
            database = openDatabase();
            Cursor cursor = database.rawQuery(sql.toString(), new String[]{key});
            if (cursor == null) {
                return re;
            }
            cursor.moveToFirst();
            // When no row matches, the method returns 0, which is the same result as a key that
            // holds a stored 0.
            if (cursor.getCount() > 0) {
                long value = cursor.getLong(0);
                re = value;
            }
            cursor.close();
        } catch (Exception e) {
            AppDataLog.logError("SQLERROR", "In SQLDA：" + e.getMessage() + sql.toString());
            e.printStackTrace();
            return 0;
        } finally {
            closeDatabase();
        }
        return re;
    }

    public final synchronized long insertEvent(String key, String mapValue) {
        // Reads the cached storage flag from ConfigUtil. When saving is blocked, it returns 0
        // without opening the database.
        if (!ConfigUtil.canSaveEvent(context)) {
            AppDataLog.logError("AppDataDbProxy", "avaliable internal memory is insufficient.");
            return 0;
        }
        ContentValues values = new ContentValues();
        values.put("id", key);
        values.put("eventData", mapValue);
        long re = 0;
        try {
            database = openDatabase();
            // Only id and eventData are filled, so eventdata1, appKey and channel stay NULL. The
            // result is the new row id, or -1 if SQLiteDatabase.insert fails; an exception leaves
            // it at 0.
            re = database.insert("table_event", null, values);
        } catch (Exception e) {
            AppDataLog.logError("SQLERROR", "insert：" + e.getMessage());
        } finally {
            closeDatabase();
        }
        return re;
    }

    public final synchronized Map getAllEvents() {
        Map map = new HashMap();
        String[] columns = new String[]{"id", "eventData"};
        try {
            database = openDatabase();
            Cursor cursor = database.query("table_event", columns, null, null, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String key = cursor.getString(cursor.getColumnIndex("id"));
                    String value = cursor.getString(cursor.getColumnIndex("eventData"));
                    // The map is keyed by id, so if two rows share an id, the later row read
                    // replaces the earlier one.
                    map.put(key, value);
                    cursor.moveToNext();
                }
                cursor.close();
                return map;
            }
        } catch (Exception e) {
            AppDataLog.logError("SQLERROR", "In SQLDA：" + e.getMessage());
            e.printStackTrace();
            return map;
        } finally {
            closeDatabase();
        }
        // Reached only when query returns a null cursor. On an exception, callers get the empty or
        // partly filled map instead.
        return null;
    }

    public final synchronized boolean putLong(String key, long mapValue) {
        StringBuffer sql = new StringBuffer();
        // REPLACE INTO depends on the UNIQUE(key) constraint. The value is bound as text, and the
        // INTEGER column affinity stores a string such as "42" as the integer 42.
        sql.append("REPLACE INTO ").append("table_map").append(" ( ").append("key").append(" , ").append("value").append(" ) VALUES (").append("?").append(",").append("?").append(")");
        try {
            database = openDatabase();
            database.execSQL(sql.toString(), new String[]{key, String.valueOf(mapValue)});
        } catch (Exception e) {
            AppDataLog.logError("SQLERROR", "In SQLDA：" + e.getMessage() + sql);
            e.printStackTrace();
            return false;
        } finally {
            closeDatabase();
        }
        return true;
    }

    public final synchronized int getEventCount() {
        int count = 0;
        StringBuffer sql = new StringBuffer();
        // count(id) skips rows whose id is NULL.
        sql.append("select count(id) from table_event");
        try {
            database = openDatabase();
            Cursor cursor = database.rawQuery(sql.toString(), null);
            if (cursor == null) {
                return count;
            }
            cursor.moveToFirst();
            count = cursor.getInt(0);
            cursor.close();
        } catch (Exception e) {
            AppDataLog.logError("SQLERROR", "In SQLDA：" + e.getMessage() + sql.toString());
            e.printStackTrace();
            return 0;
        } finally {
            closeDatabase();
        }
        return count;
    }

    public final synchronized boolean deleteEvents(String ids) {
        boolean result = true;
        if (TextUtils.isEmpty(ids)) {
            AppDataLog.logError("AppDataDbProxy", "[deleteEvent] ids is null");
            result = false;
        } else {
            try {
                database = openDatabase();
                // The ids string goes into the IN clause exactly as given, so it must already be a
                // comma-separated list: "1,2,3" becomes id in (1,2,3).
                database.delete("table_event", "id in (" + ids + ")", null);
            } catch (Exception e) {
                AppDataLog.exception("AppDataDbProxy", "[deleteEvent] error", e);
            } finally {
                closeDatabase();
            }
        }

        // Only empty or null ids give false; a delete that throws is logged and still returns
        // true.
        return result;
    }
}
