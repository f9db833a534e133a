/*
 * Stores reading bookmarks in one SQLite table and reads them back as BookMarkInfo lists, using
 * database handles obtained from DatabaseManager. Each public method except the single-item save
 * takes the shared DatabaseManager.databaseLock, so calls from different threads run one at a
 * time. Each then opens a handle, works inside a transaction and closes the handle in finally.
 * Errors are printed, never thrown: a query then returns whatever list it has built, and a write
 * returns silently. save skips any bookmark that hasBookMark already finds at the same position.
 */
package com.miraro.appdata;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welvodor.breader.commonlib.model.read.BookMarkInfo;

import java.util.ArrayList;
import java.util.List;

public class BookMarkDao {

    /**
     * Every statement here concatenates this name into its SQL text, so it must stay a valid SQL
     * identifier.
     */
    public static String tableName = "t_bookmark";// 表名
    /**
     * Column definitions in CREATE TABLE syntax. The SELECTs below read columns by index in the
     * order _id, bookId, chapterId, elementNum, elementOffset, chapterName, lineText, time, so the
     * cursor mapping depends on that order, not on this one.
     */
    public static String tableColumn = "_id integer primary key autoincrement,bookId varchar(200),chapterId varchar(200),elementNum numeric,elementOffset numeric,chapterName varchar(200),lineText varchar(200),time varchar(200),username varchar(200)";

    /**
     * Returns every bookmark of one book, newest first by the time column. Since time is a
     * varchar, that ordering compares text, not numbers. An empty list comes back when nothing
     * matches or the query fails.
     */
    public List<BookMarkInfo> find(String bookId) {
        synchronized (DatabaseManager.databaseLock) {

            List<BookMarkInfo> list = new ArrayList<BookMarkInfo>();
            SQLiteDatabase db = null;
            try {
                String sql = "SELECT _id,bookId,chapterId,elementNum,elementOffset,chapterName,lineText,time FROM " + tableName + " WHERE bookid=? order by time desc";
                db = DatabaseManager.getInstance().getReadableDatabase();
                Cursor cursor = null;
                // If rawQuery throws, setTransactionSuccessful is skipped, cursor stays null and
                // the empty list is returned.
                db.beginTransaction();
                try {
                    cursor = db.rawQuery(sql, new String[]{bookId});
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    db.endTransaction();
                }
                if (cursor != null) {
                    // On an empty result, moveToFirst leaves the position equal to the count (0),
                    // so the loop never runs. After the last row, moveToNext moves the position to
                    // the count, which ends the loop.
                    cursor.moveToFirst();

                    while (cursor.getPosition() != cursor.getCount()) {
                        BookMarkInfo bookMarkInfo = new BookMarkInfo();
                        bookMarkInfo.setBookmarkId(cursor.getInt(0));
                        bookMarkInfo.setBookId(cursor.getString(1));
                        // chapterId is stored as text but mapped to an int chapter number. A value
                        // that is not a plain integer throws NumberFormatException, which the
                        // outer catch swallows, so the returned list holds only the rows mapped
                        // before it.
                        bookMarkInfo.setChapterNum(Integer.valueOf(cursor.getString(2)));
                        bookMarkInfo.setElementNum(cursor.getInt(3));
                        bookMarkInfo.setElementOffset(cursor.getInt(4));
                        bookMarkInfo.setChapterName(cursor.getString(5));
                        bookMarkInfo.setFirstLine(cursor.getString(6));
                        bookMarkInfo.setTime(cursor.getString(7));
                        list.add(bookMarkInfo);
                        cursor.moveToNext();
                    }
                    cursor.close();
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs even when the query failed; closeDatabase ignores the null handle left when
                // getReadableDatabase throws.
                closeDatabase(db);
            }
            return list;
        }
    }

    /**
     * Same mapping as find, restricted to one chapter of the book. Both arguments are bound as
     * strings and matched against the stored column values.
     */
    public List<BookMarkInfo> findChapterAll(String bookId, String chapterId) {
        synchronized (DatabaseManager.databaseLock) {

            List<BookMarkInfo> list = new ArrayList<BookMarkInfo>();
            SQLiteDatabase db = null;
            try {
                String sql = "SELECT _id,bookId,chapterId,elementNum,elementOffset,chapterName,lineText,time FROM " + tableName + " WHERE bookid=? and chapterId=? order by time desc";
                db = DatabaseManager.getInstance().getReadableDatabase();
                Cursor cursor = null;
                db.beginTransaction();
                try {
                    cursor = db.rawQuery(sql, new String[]{bookId, chapterId});
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    db.endTransaction();
                }

                if (cursor != null) {
                    cursor.moveToFirst();

                    while (cursor.getPosition() != cursor.getCount()) {
                        BookMarkInfo bookMarkInfo = new BookMarkInfo();
                        bookMarkInfo.setBookmarkId(cursor.getInt(0));
                        bookMarkInfo.setBookId(cursor.getString(1));
                        bookMarkInfo.setChapterNum(Integer.valueOf(cursor.getString(2)));
                        bookMarkInfo.setElementNum(cursor.getInt(3));
                        bookMarkInfo.setElementOffset(cursor.getInt(4));
                        bookMarkInfo.setChapterName(cursor.getString(5));
                        bookMarkInfo.setFirstLine(cursor.getString(6));
                        bookMarkInfo.setTime(cursor.getString(7));
                        list.add(bookMarkInfo);
                        cursor.moveToNext();
                    }
                    cursor.close();
                }


            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeDatabase(db);
            }
            return list;
        }
    }

    /**
     * Narrows the chapter query to bookmarks whose elementOffset lies in the half-open range
     * [start, end). With start 100 and end 200, offsets 100 through 199 match and 200 does not.
     */
    public List<BookMarkInfo> findChapterAll(String bookId, int chapterId, int elementOffsetStartLine, int elementOffsetEndLine) {
        synchronized (DatabaseManager.databaseLock) {

            List<BookMarkInfo> list = new ArrayList<BookMarkInfo>();
            SQLiteDatabase db = null;
            try {
                String sql = "SELECT _id,bookId,chapterId,elementNum,elementOffset,chapterName,lineText,time FROM " + tableName + " WHERE bookid=? and chapterId=? and (elementOffset>=? and elementOffset<?) order by time desc";
                db = DatabaseManager.getInstance().getReadableDatabase();
                Cursor cursor = null;
                db.beginTransaction();
                try {
                    // rawQuery accepts only String bind arguments, so the ints are converted here.
                    cursor = db.rawQuery(sql, new String[]{bookId, String.valueOf(chapterId), String.valueOf(elementOffsetStartLine), String.valueOf(elementOffsetEndLine)});
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    db.endTransaction();
                }

                if (cursor != null) {
                    cursor.moveToFirst();

                    while (cursor.getPosition() != cursor.getCount()) {
                        BookMarkInfo bookMarkInfo = new BookMarkInfo();
                        bookMarkInfo.setBookmarkId(cursor.getInt(0));
                        bookMarkInfo.setBookId(cursor.getString(1));
                        bookMarkInfo.setChapterNum(Integer.valueOf(cursor.getString(2)));
                        bookMarkInfo.setElementNum(cursor.getInt(3));
                        bookMarkInfo.setElementOffset(cursor.getInt(4));
                        bookMarkInfo.setChapterName(cursor.getString(5));
                        bookMarkInfo.setFirstLine(cursor.getString(6));
                        bookMarkInfo.setTime(cursor.getString(7));
                        list.add(bookMarkInfo);
                        cursor.moveToNext();
                    }
                    cursor.close();
                }


            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeDatabase(db);
            }
            return list;
        }
    }

    /**
     * Counts rows with the same book, chapter, element number and offset. Chapter name, line text
     * and time are not compared, so a bookmark at an occupied position counts as present. It takes
     * no lock and uses the caller's handle, so it runs inside save's transaction and sees rows
     * inserted earlier in the same batch. Any exception yields false, which lets save insert.
     */
    private boolean hasBookMark(SQLiteDatabase db, BookMarkInfo bookMark) {

        try {

            Cursor cursor = db.rawQuery("SELECT count(*) FROM " + tableName + " where bookId=? and chapterId=? and elementNum=? and elementOffset=?", new String[]{bookMark.getBookId(), String.valueOf(bookMark.getChapterNum()), String.valueOf(bookMark.getElementNum()), String.valueOf(bookMark.getElementOffset())});
            // count(*) yields one row, so the real test is whether the value in column 0 is above
            // zero.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                if (cursor.getLong(0) > 0) {
                    cursor.close();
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
     * Wraps one bookmark in a list and delegates, so locking, the duplicate check and the
     * transaction all come from the list version.
     */
    public void save(BookMarkInfo bookMark) {
        List<BookMarkInfo> bookMarks = new ArrayList<BookMarkInfo>();
        bookMarks.add(bookMark);
        save(bookMarks);
    }

    /**
     * Inserts, in one transaction, each bookmark whose position is not already stored. A duplicate
     * inside the same list is caught as well: the second entry's hasBookMark check sees the first
     * entry's uncommitted insert. If any insert throws, setTransactionSuccessful is skipped and
     * endTransaction rolls back the whole batch.
     */
    public void save(List<BookMarkInfo> bookMarks) {
        synchronized (DatabaseManager.databaseLock) {


            SQLiteDatabase db = null;
            try {
                db = DatabaseManager.getInstance().getWritableDatabase();
                db.beginTransaction();
                try {
                    for (int i = 0; i < bookMarks.size(); i++) {
                        BookMarkInfo b = bookMarks.get(i);
                        if (!hasBookMark(db, b)) {
                            // _id is filled by autoincrement. chapterNum is written into the
                            // chapterId column, which the finders read back with Integer.valueOf.
                            db.execSQL("INSERT INTO " + tableName + "(bookId,chapterId,elementNum,elementOffset,chapterName,lineText,time) VALUES (?,?,?,?,?,?,?)",
                                    new Object[]{b.getBookId(), b.getChapterNum(), b.getElementNum(), b.getElementOffset(), b.getChapterName(), b.getFirstLine(), b.getTime()});
                        }
                    }
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    db.endTransaction();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeDatabase(db);
            }
        }
    }

    /**
     * Deletes every bookmark of every book; the table itself remains.
     */
    public void delelteAll() {
        synchronized (DatabaseManager.databaseLock) {

            SQLiteDatabase db = null;
            try {
                String sql = "DELETE FROM " + tableName;
                db = DatabaseManager.getInstance().getWritableDatabase();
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
                closeDatabase(db);
            }
        }
    }

    /**
     * Removes all bookmarks of one book. A bookId with no rows deletes nothing and raises no
     * error.
     */
    public void deleteAllBookMark(String bookId) {
        synchronized (DatabaseManager.databaseLock) {

            SQLiteDatabase db = null;
            try {
                String sql = "DELETE FROM " + tableName + " WHERE bookId=?";
                String[] bindArgs = {bookId};
                db = DatabaseManager.getInstance().getWritableDatabase();
                db.beginTransaction();
                try {
                    db.execSQL(sql, bindArgs);
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    db.endTransaction();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeDatabase(db);
            }
        }
    }

    /**
     * Deletes by the _id primary key, which the finders return as bookmarkId, so at most one row
     * is removed.
     */
    public void deleteBookMark(int bookmarkId) {
        synchronized (DatabaseManager.databaseLock) {

            SQLiteDatabase db = null;
            try {
                String sql = "DELETE FROM " + tableName + " WHERE _id=?";
                Object[] bindArgs = {bookmarkId};
                db = DatabaseManager.getInstance().getWritableDatabase();
                db.beginTransaction();
                try {
                    db.execSQL(sql, bindArgs);
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    db.endTransaction();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeDatabase(db);
            }
        }
    }

    /**
     * A failure while closing is printed and not rethrown, so it cannot replace the result the
     * caller is about to return.
     */
    private void closeDatabase(SQLiteDatabase db) {
        if (db != null) {
            try {
                db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
