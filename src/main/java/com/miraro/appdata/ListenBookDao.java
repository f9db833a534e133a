/*
 * Stores and reads the listen_book table of BookInfo records in SQLite, matched on book_id. save
 * inserts a book, or rewrites every stored column of an existing one when asked to override, and
 * uses hasBook to choose between the two. The delete methods remove one id, a list of ids or every
 * row, and findAll and findHistory map rows back into BookInfo objects. Each database method takes
 * DatabaseManager.databaseLock, opens the database from DatabaseManager, works inside a
 * transaction and closes the database through closeDB before releasing the lock. Errors are
 * printed and swallowed rather than thrown to the caller.
 */
package com.miraro.appdata;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.welvodor.breader.commonlib.model.read.BookInfo;

import java.util.ArrayList;
import java.util.List;

public class ListenBookDao {
    public static String tableName = "listen_book";
    /**
     * Column definitions for the table, from _id through read_chapter_num. Booleans and several
     * numbers live in varchar columns, so save writes them as text and the readers parse them
     * back. The INSERT, UPDATE and SELECT lists in this class use their own column order, not this
     * one, so only each statement's own placeholder or index order has to match.
     */
    public static String tableColumn = "_id integer primary key autoincrement,"
            + "book_id varchar(200),"
            + "book_name varchar(200),"
            + "book_author varchar(200),"
            + "cover_url varchar(200),"
            + "status varchar(200),"
            + "is_serial varchar(200),"
            + "chapter_name varchar(200),"
            + "chapter_id varchar(200),"
            + "chapter_num varchar(200),"
            + "first_line varchar(200),"
            + "element_num numeric,"
            + "absolute_offset numeric,"
            + "time varchar(200),"
            + "total_size integer(11),"
            + "chapter_nums integer(11),"
            + "username varchar(200),"
            + "download_whole varchar(200),"
            + "download_finish varchar(200),"
            + "download_url varchar(200),"
            + "download_size varchar(200),"
            + "download_percent varchar(200),"
            + "type integer(11)," + "isRecommendToBookshelf varchar(200),"
            + "timestamp varchar(200),"
            + "read_chapter_num varchar(200)";

    /**
     * Counts the rows whose book_id equals the given id and reports whether the count is above
     * zero, so a duplicated id still gives true. Any exception yields false, which sends save down
     * its insert branch. It runs on the caller's open database inside the caller's transaction, so
     * it sees rows the same batch has already inserted. For example, with a list holding id 7
     * twice, the first copy is inserted and the second is then found, so it updates that row with
     * override or is dropped without it.
     */
    private boolean hasBook(SQLiteDatabase db, String bookId) {
        boolean isSuccess = false;
        try {
            Cursor cursor = db.rawQuery("SELECT count(*) FROM " + tableName + " WHERE book_id=?", new String[]{bookId});
            if (cursor != null) {
                cursor.moveToFirst();
                long count = cursor.getLong(0);
                cursor.close();
                if (count > 0) {
                    isSuccess = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return isSuccess;
        }
        return isSuccess;
    }

    /**
     * Writes the books in list order within one transaction. override decides what happens to ids
     * already in the table, and time forces the stored time to now for every book. The caller's
     * BookInfo objects are modified in place when their time is filled in.
     */
    public void save(List<BookInfo> books, boolean override, boolean time) {
        SQLiteDatabase sqliteDatabase = null;
        // The lock is taken before the database is opened and held until closeDB has run, so no
        // other method of this class can open, use or close the database in between.
        synchronized (DatabaseManager.databaseLock) {
            try {
                sqliteDatabase = DatabaseManager.getInstance().getWritableDatabase();
                // All rows share this transaction. If any statement or getter throws partway, the
                // catch below skips setTransactionSuccessful and endTransaction rolls everything
                // back. For example, three books with a failure on the second store nothing.
                sqliteDatabase.beginTransaction();
                try {
                    int i = 0;
                    while (i < books.size()) {
                        String statement;
                        BookInfo bookinfo = books.get(i);
                        // A book gets the current date-time when time is true or when its own time
                        // is null or empty; otherwise its existing time is kept. findAll sorts on
                        // this column in descending order, so refreshing it moves the book to the
                        // front of that list.
                        if (time || TextUtils.isEmpty(bookinfo.getTime())) {
                            bookinfo.setTime(AppCommonUtils.getCurrentDateTime());
                        }
                        if (hasBook(sqliteDatabase, bookinfo.getBookId())) {
                            // An existing row is rewritten only when override is true and the id
                            // is non-empty. Otherwise the book is skipped with no write and no
                            // error, and the stored row stays as it was.
                            if (override && bookinfo.getBookId() != null && bookinfo.getBookId().length() > 0) {

                                String sql = "UPDATE " + tableName + " SET book_id=?,book_name=?,status=?,chapter_name=?, chapter_num=?, cover_url=?,"
                                        + "first_line=?, is_serial=?, time=?, element_num=?,"
                                        + "total_size=?,chapter_nums=?,book_author=?,absolute_offset=?,download_url=?,download_size=?,"
                                        + "download_percent=?,download_finish=?,download_whole=?,chapter_id=?,type=?,isRecommendToBookshelf=?,timestamp=? ,"
                                        + "read_chapter_num=? WHERE book_id=?";
                                // Twenty-five arguments fill twenty-five placeholders: indexes 0
                                // to 23 follow the SET list in order, and index 24 repeats the id
                                // for the WHERE clause. Booleans are bound as the strings true or
                                // false. Integer values bound to varchar columns such as
                                // chapter_num are stored by SQLite as their decimal text, which is
                                // why the readers parse them from getString.
                                Object[] updateArgs = new Object[25];
                                updateArgs[0] = bookinfo.getBookId();
                                updateArgs[1] = bookinfo.getBookName();
                                updateArgs[2] = String.valueOf(bookinfo.isBookStatus());
                                updateArgs[3] = bookinfo.getChapterName();
                                updateArgs[4] = Integer.valueOf(bookinfo.getChapterNum());
                                updateArgs[5] = bookinfo.getBookCoverUrl();
                                updateArgs[6] = bookinfo.getFirstLine();
                                updateArgs[7] = String.valueOf(bookinfo.isSerial());
                                updateArgs[8] = bookinfo.getTime();
                                updateArgs[9] = Integer.valueOf(bookinfo.getElementNum());
                                updateArgs[10] = Integer.valueOf(bookinfo.getBookTotalSize());
                                updateArgs[11] = Integer.valueOf(bookinfo.getChapterTotalNum());
                                updateArgs[12] = bookinfo.getAuthor();
                                updateArgs[13] = Integer.valueOf(bookinfo.getElementOffset());
                                updateArgs[14] = bookinfo.getBookDownloadUrl();
                                updateArgs[15] = String.valueOf(bookinfo.getBookDownloadSize());
                                updateArgs[16] = String.valueOf(bookinfo.getBookDownloadPercent());
                                updateArgs[17] = String.valueOf(bookinfo.isDownloadFinish());
                                updateArgs[18] = String.valueOf(bookinfo.isSerialDownload());
                                updateArgs[19] = bookinfo.getChapterId();
                                updateArgs[20] = Integer.valueOf(bookinfo.getType());
                                updateArgs[21] = String.valueOf(bookinfo.isRecommendToBookshelf());
                                updateArgs[22] = bookinfo.getTimestamp();
                                updateArgs[23] = Integer.valueOf(bookinfo.getReadChapterNum());
                                updateArgs[24] = bookinfo.getBookId();
                                statement = sql;
                                sqliteDatabase.execSQL(statement, updateArgs);
                            }
                        } else {
                            // New rows name twenty-four columns with twenty-four placeholders.
                            // They are filled below in the same order as the update arguments,
                            // without the trailing WHERE id, and _id is assigned by autoincrement.
                            statement = "INSERT INTO " + tableName + "(book_id,book_name,status,chapter_name,"
                                    + "chapter_num,cover_url,first_line,"
                                    + " is_serial,time,element_num,"
                                    + "total_size,chapter_nums,book_author,absolute_offset,download_url,download_size,"
                                    + "download_percent,download_finish,download_whole,chapter_id,"
                                    + "type,"
                                    + "isRecommendToBookshelf, timestamp,read_chapter_num)"
                                    + " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                            Object[] insertArgs = new Object[24];
                            insertArgs[0] = bookinfo.getBookId();
                            insertArgs[1] = bookinfo.getBookName();
                            insertArgs[2] = String.valueOf(bookinfo.isBookStatus());
                            insertArgs[3] = bookinfo.getChapterName();
                            insertArgs[4] = Integer.valueOf(bookinfo.getChapterNum());
                            insertArgs[5] = bookinfo.getBookCoverUrl();
                            insertArgs[6] = bookinfo.getFirstLine();
                            insertArgs[7] = String.valueOf(bookinfo.isSerial());
                            insertArgs[8] = bookinfo.getTime();
                            insertArgs[9] = Integer.valueOf(bookinfo.getElementNum());
                            insertArgs[10] = Integer.valueOf(bookinfo.getBookTotalSize());
                            insertArgs[11] = Integer.valueOf(bookinfo.getChapterTotalNum());
                            insertArgs[12] = bookinfo.getAuthor();
                            insertArgs[13] = Integer.valueOf(bookinfo.getElementOffset());
                            insertArgs[14] = bookinfo.getBookDownloadUrl();
                            insertArgs[15] = String.valueOf(bookinfo.getBookDownloadSize());
                            insertArgs[16] = String.valueOf(bookinfo.getBookDownloadPercent());
                            insertArgs[17] = String.valueOf(bookinfo.isDownloadFinish());
                            insertArgs[18] = String.valueOf(bookinfo.isSerialDownload());
                            insertArgs[19] = bookinfo.getChapterId();
                            insertArgs[20] = Integer.valueOf(bookinfo.getType());
                            insertArgs[21] = String.valueOf(bookinfo.isRecommendToBookshelf());
                            insertArgs[22] = bookinfo.getTimestamp();
                            insertArgs[23] = Integer.valueOf(bookinfo.getReadChapterNum());
                            sqliteDatabase.execSQL(statement, insertArgs);
                        }
                        i++;
                    }
                    // Reached only when every book in the list went through without an exception,
                    // which is what lets endTransaction commit.
                    sqliteDatabase.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    sqliteDatabase.endTransaction();
                }
            } catch (Exception e3) {
                e3.printStackTrace();
            } finally {
                closeDB(sqliteDatabase);
            }
        }
    }

    /**
     * Removes every row whose book_id matches, in a transaction of its own. An id that matches
     * nothing deletes nothing and reports no error.
     */
    public void delete(String bookId) {
        SQLiteDatabase sqliteDatabase = null;
        synchronized (DatabaseManager.databaseLock) {
            try {
                String sql = "DELETE FROM " + tableName + " WHERE book_id=?";
                Object[] bindArgs = new Object[]{bookId};
                sqliteDatabase = DatabaseManager.getInstance().getReadableDatabase();
                sqliteDatabase.beginTransaction();
                try {
                    sqliteDatabase.execSQL(sql, bindArgs);
                    sqliteDatabase.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    sqliteDatabase.endTransaction();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            } finally {
                closeDB(sqliteDatabase);
            }
        }
    }

    /**
     * Empties the whole table in one statement; the table and its schema remain.
     */
    public void delelteAll() {
        SQLiteDatabase sqliteDatabase = null;
        synchronized (DatabaseManager.databaseLock) {
            try {
                String sql = "DELETE FROM " + tableName;
                sqliteDatabase = DatabaseManager.getInstance().getReadableDatabase();
                sqliteDatabase.beginTransaction();
                try {
                    sqliteDatabase.execSQL(sql);
                    sqliteDatabase.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    sqliteDatabase.endTransaction();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            } finally {
                closeDB(sqliteDatabase);
            }
        }
    }

    /**
     * A null list does nothing and never takes the lock. Otherwise each book's id is deleted
     * within one transaction, so an exception on any entry, such as a null element, rolls back the
     * deletes already made for earlier entries. An empty list opens and commits an empty
     * transaction.
     */
    public void deleteList(List<BookInfo> books) {
        int i;
        if (books != null) {
            SQLiteDatabase sqliteDatabase = null;
            synchronized (DatabaseManager.databaseLock) {
                try {
                    sqliteDatabase = DatabaseManager.getInstance().getWritableDatabase();
                    sqliteDatabase.beginTransaction();
                    try {
                        i = 0;
                        try {
                            while (i < books.size()) {
                                sqliteDatabase.execSQL("DELETE FROM " + tableName + " WHERE book_id=?", new Object[]{books.get(i).getBookId()});
                                i++;
                            }
                            sqliteDatabase.setTransactionSuccessful();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } finally {
                        sqliteDatabase.endTransaction();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                } finally {
                    closeDB(sqliteDatabase);
                }
            }
        }
    }

    /**
     * Returns every stored book, newest time first. Because the time column is text, the rows are
     * ordered by comparing the stored strings as text. Each row is copied into a new BookInfo
     * field by field, with cursor indexes following the SELECT list below.
     */
    public List<BookInfo> findAll() {
        List<BookInfo> listenLoadInfos = new ArrayList<>();
        SQLiteDatabase sqliteDatabase = null;
        synchronized (DatabaseManager.databaseLock) {
            Cursor cursor = null;
            try {
                String sql = "SELECT book_id, book_name,status,chapter_name,chapter_num,"
                        + "cover_url,first_line,"
                        + " is_serial,time,element_num,total_size,chapter_nums,book_author,absolute_offset,download_url,download_size,"
                        + "download_percent,download_finish,download_whole,chapter_id,"
                        + "type,isRecommendToBookshelf,timestamp,read_chapter_num FROM "
                        + tableName + " order by time desc";
                String[] parameterValues = new String[0];
                sqliteDatabase = DatabaseManager.getInstance().getReadableDatabase();
                try {
                    // The query runs inside a transaction that ends before any row is read. The
                    // rows are copied out afterwards while the database is still open, since
                    // closeDB runs only in the outer finally.
                    sqliteDatabase.beginTransaction();
                    try {
                        cursor = sqliteDatabase.rawQuery(sql, parameterValues);
                        sqliteDatabase.setTransactionSuccessful();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        sqliteDatabase.endTransaction();
                    }
                    if (cursor != null) {
                        cursor.moveToFirst();
                        // Walks from the first row until the position equals getCount(), which is
                        // where moveToNext leaves it after the last row. With no rows, moveToFirst
                        // already leaves the position at 0, equal to the count, so an empty table
                        // gives an empty list.
                        while (cursor.getPosition() != cursor.getCount()) {
                            BookInfo bookinfolook = new BookInfo();
                            bookinfolook.setBookId(cursor.getString(0));
                            bookinfolook.setBookName(cursor.getString(1));
                            // Boolean.valueOf gives true only for the text true in any letter
                            // case; null or any other text reads as false. This matches the
                            // String.valueOf(boolean) text that save writes.
                            bookinfolook.setBookStatus(Boolean.valueOf(cursor.getString(2)).booleanValue());
                            bookinfolook.setChapterName(cursor.getString(3));
                            bookinfolook.setChapterNum(Integer.valueOf(cursor.getString(4).trim()).intValue());
                            bookinfolook.setBookCoverUrl(cursor.getString(5));
                            bookinfolook.setFirstLine(cursor.getString(6));
                            bookinfolook.setSerial(Boolean.valueOf(cursor.getString(7)).booleanValue());
                            bookinfolook.setTime(cursor.getString(8));
                            bookinfolook.setElementNum(Integer.valueOf(cursor.getString(9)).intValue());
                            bookinfolook.setBookTotalSize(Integer.valueOf(cursor.getString(10)).intValue());
                            bookinfolook.setChapterTotalNum(Integer.valueOf(cursor.getString(11)).intValue());
                            bookinfolook.setAuthor(cursor.getString(12));
                            bookinfolook.setElementOffset(Integer.valueOf(cursor.getString(13)).intValue());
                            bookinfolook.setBookDownloadUrl(cursor.getString(14));
                            String mLoadSize = cursor.getString(15);
                            // A null or empty value reads as 0; otherwise the trimmed text is
                            // parsed, so "1024" becomes 1024L. The next three fields follow the
                            // same rule, with 0 or false as the fallback.
                            if (mLoadSize == null || mLoadSize.length() == 0) {
                                bookinfolook.setBookDownloadSize(0L);
                            } else {
                                bookinfolook.setBookDownloadSize(Long.valueOf(mLoadSize.trim()).longValue());
                            }
                            String mLoadPercent = cursor.getString(16);
                            if (mLoadPercent == null || mLoadPercent.length() == 0) {
                                bookinfolook.setBookDownloadPercent(0);
                            } else {
                                bookinfolook.setBookDownloadPercent(Integer.valueOf(mLoadPercent.trim()).intValue());
                            }
                            String mLoadFinish = cursor.getString(17);
                            if (mLoadFinish == null || mLoadFinish.length() == 0) {
                                bookinfolook.setDownloadFinish(false);
                            } else {
                                bookinfolook.setDownloadFinish(Boolean.valueOf(mLoadFinish.trim()).booleanValue());
                            }
                            String mLoadWhole = cursor.getString(18);
                            if (mLoadWhole == null || mLoadWhole.length() == 0) {
                                bookinfolook.setSerialDownload(false);
                            } else {
                                bookinfolook.setSerialDownload(Boolean.valueOf(mLoadWhole.trim()).booleanValue());
                            }
                            bookinfolook.setChapterId(cursor.getString(19));
                            // type is read directly as an int, since save stores it from an
                            // Integer in an integer column.
                            bookinfolook.setType(cursor.getInt(20));
                            bookinfolook.setRecommendToBookshelf(Boolean.valueOf(cursor.getString(21)).booleanValue());
                            bookinfolook.setTimestamp(cursor.getString(22));
                            String readChapterNum = cursor.getString(23);
                            if (readChapterNum == null || readChapterNum.length() == 0) {
                                bookinfolook.setReadChapterNum(0);
                            } else {
                                bookinfolook.setReadChapterNum(Integer.valueOf(readChapterNum.trim()).intValue());
                            }
                            listenLoadInfos.add(bookinfolook);
                            cursor.moveToNext();
                        }
                        cursor.close();
                    }
                    return listenLoadInfos;
                } finally {
                    closeDB(sqliteDatabase);
                }
            } catch (Exception e2) {
                // Any exception from the query or the mapping, such as text that does not parse as
                // a number, lands here after the database has been closed. The caller then gets
                // null rather than a partial list, so it must handle null as well as an empty
                // list.
                e2.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Looks up one book by id and returns it, or null when no row matches or any exception occurs.
     * If several rows share the id, only the first row the cursor returns is used.
     */
    public BookInfo findHistory(String bookId) {
        BookInfo bookinfolook = null;
        SQLiteDatabase sqliteDatabase = null;
        synchronized (DatabaseManager.databaseLock) {
            Cursor cursor = null;
            try {
                // This query also selects _id first, so every index below is one higher than the
                // matching index in findAll; the parsing rules are otherwise the same.
                String sql = "SELECT _id, book_id, book_name,status,chapter_name,chapter_num,"
                        + "cover_url,first_line,"
                        + " is_serial,time,element_num,total_size,chapter_nums,book_author,absolute_offset,download_url,download_size,"
                        + "download_percent,download_finish,download_whole,chapter_id,"
                        + "type," + "isRecommendToBookshelf,timestamp,read_chapter_num"
                        + " FROM "
                        + tableName + " WHERE book_id=?";
                String[] parameterValues = new String[]{bookId};
                sqliteDatabase = DatabaseManager.getInstance().getReadableDatabase();
                try {
                    sqliteDatabase.beginTransaction();
                    try {
                        cursor = sqliteDatabase.rawQuery(sql, parameterValues);
                        sqliteDatabase.setTransactionSuccessful();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        sqliteDatabase.endTransaction();
                    }
                    if (cursor != null && cursor.moveToFirst()) {
                        bookinfolook = new BookInfo();
                        bookinfolook.setBookId(cursor.getString(1));
                        bookinfolook.setBookName(cursor.getString(2));
                        bookinfolook.setBookStatus(Boolean.valueOf(cursor.getString(3)).booleanValue());
                        bookinfolook.setChapterName(cursor.getString(4));
                        bookinfolook.setChapterNum(Integer.valueOf(cursor.getString(5).trim()).intValue());
                        bookinfolook.setBookCoverUrl(cursor.getString(6));
                        bookinfolook.setFirstLine(cursor.getString(7));
                        bookinfolook.setSerial(Boolean.valueOf(cursor.getString(8)).booleanValue());
                        bookinfolook.setTime(cursor.getString(9));
                        bookinfolook.setElementNum(Integer.valueOf(cursor.getString(10)).intValue());
                        bookinfolook.setBookTotalSize(Integer.valueOf(cursor.getString(11)).intValue());
                        bookinfolook.setChapterTotalNum(Integer.valueOf(cursor.getString(12)).intValue());
                        bookinfolook.setAuthor(cursor.getString(13));
                        bookinfolook.setElementOffset(Integer.valueOf(cursor.getString(14)).intValue());
                        bookinfolook.setBookDownloadUrl(cursor.getString(15));
                        String mLoadSize = cursor.getString(16);
                        if (mLoadSize == null || mLoadSize.length() == 0) {
                            bookinfolook.setBookDownloadSize(0L);
                        } else {
                            bookinfolook.setBookDownloadSize(Long.valueOf(mLoadSize.trim()).longValue());
                        }
                        String mLoadPercent = cursor.getString(17);
                        if (mLoadPercent == null || mLoadPercent.length() == 0) {
                            bookinfolook.setBookDownloadPercent(0);
                        } else {
                            bookinfolook.setBookDownloadPercent(Integer.valueOf(mLoadPercent.trim()).intValue());
                        }
                        String mLoadFinish = cursor.getString(18);
                        if (mLoadFinish == null || mLoadFinish.length() == 0) {
                            bookinfolook.setDownloadFinish(false);
                        } else {
                            bookinfolook.setDownloadFinish(Boolean.valueOf(mLoadFinish.trim()).booleanValue());
                        }
                        String mLoadWhole = cursor.getString(19);
                        if (mLoadWhole == null || mLoadWhole.length() == 0) {
                            bookinfolook.setSerialDownload(false);
                        } else {
                            bookinfolook.setSerialDownload(Boolean.valueOf(mLoadWhole.trim()).booleanValue());
                        }
                        bookinfolook.setChapterId(cursor.getString(20));
                        bookinfolook.setType(cursor.getInt(21));
                        bookinfolook.setRecommendToBookshelf(Boolean.valueOf(cursor.getString(22)).booleanValue());
                        bookinfolook.setTimestamp(cursor.getString(23));
                        String readChapterNum = cursor.getString(24);
                        if (readChapterNum == null || readChapterNum.length() == 0) {
                            bookinfolook.setReadChapterNum(0);
                        } else {
                            bookinfolook.setReadChapterNum(Integer.valueOf(readChapterNum.trim()).intValue());
                        }
                        cursor.close();
                    } else if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                    return bookinfolook;
                } finally {
                    closeDB(sqliteDatabase);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Single-book form of save. It wraps the book in a list and always passes time as true, so the
     * stored time becomes now even if the book already had one.
     */
    public void save(BookInfo book, boolean override) {
        List<BookInfo> books = new ArrayList<>();
        books.add(book);
        save(books, override, true);
    }

    /**
     * Closes the handle if one was opened; a null left by a failed open is ignored, and an
     * exception from close is only printed. Each database method calls this on the way out, so
     * every call asks DatabaseManager for the database again.
     */
    public void closeDB(SQLiteDatabase db) {
        if (db != null) {
            try {
                db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
