package com.miraro.appdata;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The record of the ad apps' downloads (url, file name, length, bytes done), so that a download
 * goes on where it stopped. A null database argument means this helper's own.
 */
public class DownloadDbHelper extends SQLiteOpenHelper {
    private static final String TABLE = "download_task";

    public DownloadDbHelper(Context context) {
        super(context, "bk_download.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // One row per url; insert reports a second row for the same url by returning -1, not by
        // throwing. finished holds the bytes done.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
                + "(_id integer primary key autoincrement, url text unique, file_name text, length integer, finished integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the only schema so far.
        onCreate(db);
    }

    private SQLiteDatabase db(SQLiteDatabase db) {
        // A null or closed database falls back to this helper's own writable one, opened if
        // needed.
        return db != null && db.isOpen() ? db : getWritableDatabase();
    }

    public boolean isExist(SQLiteDatabase db, DownloadInfo task) {
        // Matched by url alone.
        return queryData(db, task.getUrl()) != null;
    }

    public void insertData(SQLiteDatabase db, DownloadInfo task) {
        ContentValues values = new ContentValues();
        values.put("url", task.getUrl());
        values.put("file_name", task.getFileName());
        values.put("length", task.getLength());
        values.put("finished", task.getFinished());
        db(db).insert(TABLE, null, values);
    }

    public void updateData(SQLiteDatabase db, DownloadInfo task) {
        ContentValues values = new ContentValues();
        values.put("length", task.getLength());
        values.put("finished", task.getFinished());
        // Only the length and the bytes done change; the file name stays as first inserted.
        db(db).update(TABLE, values, "url=?", new String[]{task.getUrl()});
    }

    /** Starts the download over: nothing counts as downloaded any more. */
    public void resetData(SQLiteDatabase db, String url) {
        ContentValues values = new ContentValues();
        values.put("finished", 0);
        db(db).update(TABLE, values, "url=?", new String[]{url});
    }

    public void deleteData(SQLiteDatabase db, String url) {
        db(db).delete(TABLE, "url=?", new String[]{url});
    }

    public DownloadInfo queryData(SQLiteDatabase db, String url) {
        List<DownloadInfo> list = query(db, "url=?", new String[]{url});
        // url is unique, so there is at most one row; null when there is none.
        return list.isEmpty() ? null : list.get(0);
    }

    public List<DownloadInfo> queryAllData(SQLiteDatabase db) {
        return query(db, null, null);
    }

    private List<DownloadInfo> query(SQLiteDatabase db, String where, String[] args) {
        List<DownloadInfo> list = new ArrayList<>();
        Cursor cursor = db(db).query(TABLE, new String[]{"url", "file_name", "length", "finished"},
                where, args, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                // Columns come in the order asked for: 0 url, 1 file_name, 2 length, 3 finished;
                // DownloadInfo takes the file name first.
                DownloadInfo info = new DownloadInfo(cursor.getString(1), cursor.getString(0));
                // Read as int: the length and the bytes done held here must fit in an int.
                info.setLength(cursor.getInt(2));
                info.setFinished(cursor.getInt(3));
                list.add(info);
            }
        } finally {
            // Closed in finally so a failed read still releases the cursor.
            cursor.close();
        }
        return list;
    }
}
