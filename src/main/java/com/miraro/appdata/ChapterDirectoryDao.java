/*
 * Keeps each book's chapter directory in the SQLite table comic_directory, one row per bookId and
 * chapterId, through the database handed out by DatabaseManager. Each public method takes
 * DatabaseManager.databaseLock, opens the writable database, works inside a transaction and closes
 * the handle in closeDB before the lock is released, so calls to this class run one at a time. The
 * save methods call hasRecord on the already open database and transaction to choose between
 * insert and update. Errors are printed and turned into false, null or no effect rather than
 * thrown.
 */
package com.miraro.appdata;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welvodor.breader.commonlib.model.read.ChapterInfo;

import java.util.ArrayList;
import java.util.List;

public class ChapterDirectoryDao {
    /**
     * Column definitions for comic_directory. _id is the autoincrement key, and username is never
     * written by the insert or update statements here.
     */
    public static String tableColumn = "_id integer primary key autoincrement,bookId varchar(200),chapterId varchar(200),chapterNum varchar(200),chapterName varchar(200),chapterAbsoluteOffset integer(11),chapterUrl varchar(200),timestamp varchar(200),username varchar(200)";
    public static String tableName = "comic_directory";

    /**
     * Runs inside the caller's lock and transaction, using the caller's open database. chapterNum
     * is matched against chapterId, and any query error counts as "no record".
     */
    private boolean hasRecord(SQLiteDatabase database, String bookId, String chapterNum) {
        try {
            String sql = "SELECT count(*) FROM " + tableName + " where bookId=? and chapterId=?";
            String[] args = {bookId, chapterNum};
            Cursor cursor = database.rawQuery(sql, args);
            // count(*) always yields one row when the query runs, so the decision rests on the
            // count value and not on getCount.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                long count = cursor.getLong(0);
                // The cursor is closed before returning true. The check below closes it on the
                // paths where the count is zero.
                cursor.close();
                if (count > 0) {
                    return true;
                }
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Inserts missing chapters, and overwrites existing ones only when overwrite is true. All rows
     * share one transaction, so an exception rolls back every row and returns false. A null or
     * empty list returns false without opening the database.
     */
    public boolean save(List<ChapterInfo> list, boolean overwrite) {
        // The lock is held for the whole batch, including closeDB, so no other call of this class
        // can open or close the database in between.
        synchronized (DatabaseManager.databaseLock) {
            if (list != null) {
                if (list.size() != 0) {
                    SQLiteDatabase database = null;
                    try {
                        database = DatabaseManager.getInstance().getWritableDatabase();
                        database.beginTransaction();
                        try {
                            for (int i = 0; i < list.size(); i++) {
                                ChapterInfo chapterInfo = list.get(i);
                                // The chapter number, turned into text, is the key compared with
                                // the chapterId column. Chapter 12 is looked up as chapterId "12".
                                if (hasRecord(database, chapterInfo.getBookID(), chapterInfo.getChapterNum() + "")) {
                                    if (overwrite) {
                                        // The update targets the row whose chapterId equals the
                                        // chapter number. It refreshes name, offset, url and
                                        // timestamp, and stores getChapterId() in the chapterNum
                                        // column.
                                        database.execSQL("UPDATE " + tableName + " SET chapterName=?,chapterAbsoluteOffset=?,chapterUrl=?,timestamp=?,chapterNum=? WHERE bookId=? and chapterId=?", new Object[]{chapterInfo.getChapterName(), Integer.valueOf(chapterInfo.getBookOffset()), chapterInfo.getChapterUrl(), AppCommonUtils.getCurrentDateTime(), chapterInfo.getChapterId(), chapterInfo.getBookID(), Integer.valueOf(chapterInfo.getChapterNum())});
                                    }
                                } else {
                                    // The chapter number is bound to chapterId and getChapterId()
                                    // to chapterNum, so the row is found by the same key hasRecord
                                    // and find use. A chapter with number 12 and id "abc" is
                                    // stored as chapterId 12 and chapterNum "abc".
                                    database.execSQL("INSERT INTO " + tableName + "(bookId, chapterId,chapterNum,chapterName,chapterAbsoluteOffset,chapterUrl,timestamp) VALUES (?, ?, ?, ?, ?, ?, ?)", new Object[]{chapterInfo.getBookID(), Integer.valueOf(chapterInfo.getChapterNum()), chapterInfo.getChapterId(), chapterInfo.getChapterName(), Integer.valueOf(chapterInfo.getBookOffset()), chapterInfo.getChapterUrl(), AppCommonUtils.getCurrentDateTime()});
                                }
                            }
                            // The commit is marked only after every row succeeds. endTransaction
                            // in the finally block then commits, or rolls back if this line was
                            // never reached.
                            database.setTransactionSuccessful();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Returning here still runs endTransaction and then the outer closeDB,
                            // in that order.
                            return false;
                        } finally {
                            database.endTransaction();
                        }
                        return true;
                    } catch (Exception e) {
                        // Reached when the database cannot be opened or the transaction cannot
                        // start, and the method falls through to false.
                        e.printStackTrace();
                    } finally {
                        closeDB(database);
                    }
                }
            }
            return false;
        }
    }

    /**
     * Wraps one chapter in a list so it follows the same path and the same overwrite rule.
     */
    public boolean save(ChapterInfo chapterInfo, boolean overwrite) {
        // A null chapterInfo still makes a one-element list, so it passes the empty check, fails
        // inside the loop and returns false.
        ArrayList chapters = new ArrayList();
        chapters.add(chapterInfo);
        return save(chapters, overwrite);
    }

    /**
     * Returns true only when a row exists for bookId and chapterNum. A failed query or database
     * error gives false.
     */
    public boolean checkDirectoryRecord(String bookId, int chapterNum) {
        synchronized (DatabaseManager.databaseLock) {
            Cursor cursor = null;
            SQLiteDatabase writableDatabase = null;
            try {
                String sql = "SELECT count(*) FROM " + tableName + " where bookId=? and chapterId=?";
                // The int chapter number is turned into decimal text to match the chapterId
                // column, the same key the save methods write.
                String[] args = {bookId, chapterNum + ""};
                writableDatabase = DatabaseManager.getInstance().getWritableDatabase();
                // Even this read runs in a transaction on the writable database, the same pattern
                // the writes use.
                writableDatabase.beginTransaction();
                try {
                    cursor = writableDatabase.rawQuery(sql, args);
                    writableDatabase.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    writableDatabase.endTransaction();
                }
                // Only a count above zero returns true. Zero, a null cursor or an exception all
                // end at false.
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    long count = cursor.getLong(0);
                    cursor.close();
                    if (count > 0) {
                        return true;
                    }
                }
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // closeDB runs on every path, including the early return of true.
                closeDB(writableDatabase);
            }
            return false;
        }
    }

    /**
     * Returns the chapter for bookId and chapterNum. It returns null when no row exists or a
     * stored value fails to parse.
     */
    public ChapterInfo find(String bookId, int chapterNum) {
        synchronized (DatabaseManager.databaseLock) {
            SQLiteDatabase writableDatabase = null;
            try {
                // The column order puts chapterId first and chapterNum second, and the reads below
                // depend on this order.
                String sql = "SELECT chapterId,chapterNum,chapterName,chapterAbsoluteOffset,chapterUrl,timestamp FROM " + tableName + " where bookId=? and chapterId=?";
                String[] args = {bookId, chapterNum + ""};
                writableDatabase = DatabaseManager.getInstance().getWritableDatabase();
                writableDatabase.beginTransaction();
                Cursor cursor = null;
                try {
                    cursor = writableDatabase.rawQuery(sql, args);
                    writableDatabase.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    writableDatabase.endTransaction();
                }
                if (cursor == null || cursor.getCount() <= 0) {
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                    return null;
                }
                cursor.moveToFirst();
                ChapterInfo chapterInfo = new ChapterInfo();
                chapterInfo.setBookID(bookId);
                // Column 0, the stored chapterId, is trimmed and parsed as the chapter number, and
                // column 1 becomes the id. This reverses the mapping the save methods use, so a
                // saved chapter comes back with its original number and id.
                chapterInfo.setChapterNum(Integer.valueOf(cursor.getString(0).trim()).intValue());
                chapterInfo.setChapterId(cursor.getString(1));
                chapterInfo.setChapterName(cursor.getString(2));
                // A null or non-numeric offset throws NumberFormatException, which the catch below
                // turns into a null result.
                chapterInfo.setBookOffset(Integer.valueOf(cursor.getString(3)).intValue());
                chapterInfo.setChapterUrl(cursor.getString(4));
                cursor.close();
                return chapterInfo;
            } catch (Exception e2) {
                e2.printStackTrace();
            } finally {
                closeDB(writableDatabase);
            }
            return null;
        }
    }

    /**
     * Deletes every row in the table, for all books. A failure is only printed, and the caller
     * gets no signal.
     */
    public void cleanCurUser() {
        synchronized (DatabaseManager.databaseLock) {
            SQLiteDatabase database = null;
            try {
                String sql = "DELETE FROM " + tableName;
                database = DatabaseManager.getInstance().getWritableDatabase();
                database.beginTransaction();
                try {
                    database.execSQL(sql);
                    database.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    database.endTransaction();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            } finally {
                closeDB(database);
            }
        }
    }

    /**
     * Removes every chapter row of one book. A failure rolls back the delete and is only printed.
     */
    public void deleteAllDirectory(String bookId) {
        synchronized (DatabaseManager.databaseLock) {
            SQLiteDatabase database = null;
            try {
                String sql = "DELETE FROM " + tableName + " WHERE bookId=?";
                Object[] args = {bookId};
                database = DatabaseManager.getInstance().getWritableDatabase();
                database.beginTransaction();
                try {
                    database.execSQL(sql, args);
                    database.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    database.endTransaction();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            } finally {
                closeDB(database);
            }
        }
    }

    /**
     * Every public method calls this in its finally block while it still holds the lock. A null
     * handle, from a failed open, is skipped.
     */
    public void closeDB(SQLiteDatabase database) {
        if (database != null) {
            try {
                database.close();
            } catch (Exception e) {
                e.printStackTrace();
                e.printStackTrace();
            }
        }
    }

    /**
     * Follows the same steps, overwrite rule and return values as save(List, boolean).
     */
    public boolean saveClientSource(List<ChapterInfo> list, boolean overwrite) {
        synchronized (DatabaseManager.databaseLock) {
            if (list != null) {
                if (list.size() != 0) {
                    SQLiteDatabase database = null;
                    try {
                        database = DatabaseManager.getInstance().getWritableDatabase();
                        database.beginTransaction();
                        try {
                            for (int i = 0; i < list.size(); i++) {
                                ChapterInfo chapterInfo = list.get(i);
                                if (hasRecord(database, chapterInfo.getBookID(), chapterInfo.getChapterNum() + "")) {
                                    if (overwrite) {
                                        database.execSQL("UPDATE " + tableName + " SET chapterName=?,chapterAbsoluteOffset=?,chapterUrl=?,timestamp=?,chapterNum=? WHERE bookId=? and chapterId=?", new Object[]{chapterInfo.getChapterName(), Integer.valueOf(chapterInfo.getBookOffset()), chapterInfo.getChapterUrl(), AppCommonUtils.getCurrentDateTime(), chapterInfo.getChapterId(), chapterInfo.getBookID(), Integer.valueOf(chapterInfo.getChapterNum())});
                                    }
                                } else {
                                    database.execSQL("INSERT INTO " + tableName + "(bookId, chapterId,chapterNum,chapterName,chapterAbsoluteOffset,chapterUrl,timestamp) VALUES (?, ?, ?, ?, ?, ?, ?)", new Object[]{chapterInfo.getBookID(), Integer.valueOf(chapterInfo.getChapterNum()), chapterInfo.getChapterId(), chapterInfo.getChapterName(), Integer.valueOf(chapterInfo.getBookOffset()), chapterInfo.getChapterUrl(), AppCommonUtils.getCurrentDateTime()});
                                }
                            }
                            database.setTransactionSuccessful();
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        } finally {
                            database.endTransaction();
                        }
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        closeDB(database);
                    }
                }
            }
            return false;
        }
    }
}
