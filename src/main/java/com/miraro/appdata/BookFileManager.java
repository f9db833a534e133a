package com.miraro.appdata;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welvodor.breader.commonlib.model.read.ChapterInfo;

/**
 * The reader's chapter store: one row per downloaded chapter (its name, offsets, url and the book
 * timestamp it was fetched under), keyed by book id and chapter number. The chapter text itself
 * lies in the file BookActions.getChapterPath names.
 */
public class BookFileManager {
    /**
     * This is concatenated into the SQL below, so it must stay a plain table name.
     */
    public static String tableName = "chapter";
    /**
     * The schema sets no unique constraint on book_id plus chapter_num; save keeps one row per
     * chapter by checking first.
     */
    public static String tableColumn = "_id integer primary key autoincrement,book_id varchar(200),"
            + "chapter_id varchar(200),chapter_name varchar(200),chapter_num integer(11),"
            + "chapter_size integer(11),book_offset integer(11),chapter_offset integer(11),"
            + "chapter_url varchar(200),timestamp varchar(200),isAd varchar(200),"
            + "isChapterCommendAd varchar(200),redPacketStatus varchar(200),isLuckyPrizeLock varchar(200)";

    /**
     * Inserts the chapter, or, when the book already has a row for its number, replaces that row
     * if update is true and leaves it otherwise.
     */
    public void save(ChapterInfo info, boolean update) {
        // A null chapter is ignored, and nothing is written.
        if (info == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("book_id", info.getBookID());
        values.put("chapter_id", info.getChapterId());
        values.put("chapter_name", info.getChapterName());
        values.put("chapter_num", info.getChapterNum());
        values.put("chapter_size", info.getSize());
        values.put("book_offset", info.getBookOffset());
        values.put("chapter_offset", info.getChapterOffset());
        values.put("chapter_url", info.getChapterUrl());
        values.put("timestamp", info.getTimestamp());
        // Flags are stored as "1"/"0" text, and find reads back only "1" as true.
        values.put("isAd", info.isAd() ? "1" : "0");
        values.put("isChapterCommendAd", info.isChapterCommendAd() ? "1" : "0");
        // Integers are stored as text; find parses them back, giving 0 when that fails.
        values.put("redPacketStatus", String.valueOf(info.getRedPacketStatus()));
        values.put("isLuckyPrizeLock", String.valueOf(info.getIsLuckyPrizeLock()));
        // Bound as text; the INTEGER affinity of chapter_num lets "5" match the stored 5.
        String[] key = {info.getBookID(), String.valueOf(info.getChapterNum())};
        // The lock spans both the check and the write, so two saves sharing it cannot insert the
        // same chapter twice.
        synchronized (DatabaseManager.databaseLock) {
            SQLiteDatabase db = DatabaseManager.getInstance().getWritableDatabase();
            if (exists(db, key)) {
                if (update) {
                    db.update(tableName, values, "book_id=? AND chapter_num=?", key);
                }
            } else {
                db.insert(tableName, null, values);
            }
        }
    }

    private boolean exists(SQLiteDatabase db, String[] key) {
        Cursor cursor = db.rawQuery("SELECT count(*) FROM " + tableName + " WHERE book_id=? AND chapter_num=?", key);
        try {
            // count(*) always gives one row; the guard only covers an empty cursor.
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * The stored chapter, or null when this chapter of the book was never saved.
     */
    public ChapterInfo find(String bookId, int chapterNum) {
        // A null id returns null without querying.
        if (bookId == null) {
            return null;
        }
        synchronized (DatabaseManager.databaseLock) {
            SQLiteDatabase db = DatabaseManager.getInstance().getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT chapter_id, chapter_name, chapter_num, chapter_size, book_offset,"
                            + " chapter_offset, chapter_url, timestamp, isAd, isChapterCommendAd, redPacketStatus,"
                            + " isLuckyPrizeLock FROM " + tableName + " WHERE book_id=? AND chapter_num=?",
                    new String[]{bookId, String.valueOf(chapterNum)});
            try {
                // Only the first matching row is read.
                if (!cursor.moveToFirst()) {
                    return null;
                }
                ChapterInfo info = new ChapterInfo();
                // The book id comes from the argument, since it is not selected.
                info.setBookID(bookId);
                info.setChapterId(cursor.getString(0));
                info.setChapterName(cursor.getString(1));
                info.setChapterNum(cursor.getInt(2));
                info.setSize(cursor.getInt(3));
                info.setBookOffset(cursor.getInt(4));
                info.setChapterOffset(cursor.getInt(5));
                info.setChapterUrl(cursor.getString(6));
                info.setTimestamp(cursor.getString(7));
                info.setIsAd("1".equals(cursor.getString(8)));
                info.setChapterCommendAd("1".equals(cursor.getString(9)));
                info.setRedPacketStatus(toInt(cursor.getString(10)));
                info.setIsLuckyPrizeLock(toInt(cursor.getString(11)));
                return info;
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * A null or non-numeric value counts as 0.
     */
    private static int toInt(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Forgets every stored chapter of the book, so each is fetched again.
     */
    public void deleteAllDirectory(String bookId) {
        // Only the rows are removed; the chapter files are not touched.
        synchronized (DatabaseManager.databaseLock) {
            DatabaseManager.getInstance().getWritableDatabase()
                    .delete(tableName, "book_id=?", new String[]{bookId});
        }
    }

    /**
     * Forgets the book's chapters that were stored locked (to be unlocked by paying or by a
     * reward), so that after the purchase or within an ad-free period they are fetched again in
     * full.
     */
    public void deleteVipChapter(String bookId) {
        // Rows whose lock value is NULL or '0' are kept.
        synchronized (DatabaseManager.databaseLock) {
            DatabaseManager.getInstance().getWritableDatabase()
                    .delete(tableName, "book_id=? AND isLuckyPrizeLock IS NOT NULL AND isLuckyPrizeLock<>'0'",
                            new String[]{bookId});
        }
    }
}
