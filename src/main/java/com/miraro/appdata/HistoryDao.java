/*
 * Stores one reading-history row per book in a SQLite table and maps rows to and from BookInfo,
 * with book_id as the lookup key. Each read or write method takes DatabaseManager.databaseLock,
 * gets a database from the DatabaseManager singleton, runs its statements inside a transaction and
 * closes the database through closeDB in a finally block, so these calls run one at a time across
 * threads. save inserts a row when existsByBookId finds none for the book and otherwise may update
 * it. findAll and findHistory read the same columns back by position, and the delete methods
 * remove rows by book_id or clear the table. Errors are printed and swallowed, and the two read
 * methods return null when anything throws.
 */
package com.miraro.appdata;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.welvodor.breader.commonlib.model.read.BookInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史访问记录类.
 */
public class HistoryDao {
  /**
   * Table name concatenated into every statement below, so renaming it changes all queries at
   * once.
   */
  public static String tableName = "history";
  /**
   * Column definitions in CREATE TABLE form; _id is the autoincrement key, while most other values
   * are varchar text. For that reason booleans and download figures are written as String.valueOf
   * text such as "true" or "42" and parsed back from strings on read.
   */
  public static String tableColumn = "_id integer primary key autoincrement,book_id varchar(200),"
      + "book_name varchar(200),book_author varchar(200),cover_url varchar(200),"
      + "status varchar(200),is_serial varchar(200),"
      + "chapter_name varchar(200),chapter_id varchar(200),chapter_num varchar(200),first_line varchar(200),"
      + "element_num numeric,absolute_offset numeric,time varchar(200),"
      + "total_size integer(11),chapter_nums integer(11),username varchar(200),"
      + "download_whole varchar(200),download_finish varchar(200),download_url varchar(200),"
      + "download_size varchar(200),download_percent varchar(200),"
      + "type integer(11),isRecommendToBookshelf varchar(200),timestamp varchar(200),read_chapter_num varchar(200)";

  /**
   * 插入或者更新记录
   *
   * @param bookInfo bookInfo
   * @param flag     行为态
   */
  public void save(BookInfo bookInfo, boolean flag) {
    // Wraps the single book in a list and delegates with placeOnTop set to true, so this path
    // always stamps the book with the current time; flag becomes the update switch.
    List<BookInfo> bookList = new ArrayList<>();
    bookList.add(bookInfo);
    save(bookList, flag, true);
  }

    /**
     * 插入或更新记录
     *
     * @param bookList   列表
     * @param update     是否更新
     * @param placeOnTop 是否置顶
     */
    public void save(List<BookInfo> bookList, boolean update, boolean placeOnTop) {
        // The shared lock serialises this method with every other database call that uses
        // DatabaseManager.databaseLock, including open and close.
        synchronized (DatabaseManager.databaseLock) {
            SQLiteDatabase db = null;
            try {
                db = DatabaseManager.getInstance().getWritableDatabase();
                // One transaction covers the whole list: if any statement throws,
                // setTransactionSuccessful is skipped and endTransaction rolls back every row
                // written so far.
                db.beginTransaction();
                try {
                    for (int i = 0; i < bookList.size(); i++) {
                        BookInfo bookInfo = bookList.get(i);
                        // The time is replaced when the caller asks for the book to be placed on
                        // top or when it has none yet. Because findAll sorts on time descending, a
                        // fresh time moves the book to the head of the history; with placeOnTop
                        // false and a time already set, the stored order is kept.
                        if (placeOnTop || TextUtils.isEmpty(bookInfo.getTime())) {
                            String t = AppCommonUtils.getCurrentDateTime();
                            bookInfo.setTime(t);
                        }
                        // The existence check runs on the same database handle and inside the same
                        // transaction, so it sees rows inserted earlier in this loop.
                        if (existsByBookId(db, bookInfo.getBookId())) {
                            // An existing row is rewritten only when update is true and the book
                            // id is non-empty; otherwise the row is left as it is and nothing is
                            // inserted.
                            if (update && (bookInfo.getBookId() != null) && (bookInfo.getBookId().length() > 0)) {
                                // Twenty-five bind values: the first twenty-four match the SET
                                // columns in order, and the last is the book id for the WHERE
                                // clause. book_id is also set to its own value, so the row keeps
                                // its key.
                                db.execSQL(
                                    "UPDATE "
                                        + tableName
                                        + " SET book_id=?,book_name=?,status=?,"
                                        + "chapter_name=?, chapter_num=?, cover_url=?,"
                                        + "first_line=?, is_serial=?, time=?, element_num=?,"
                                        + "total_size=?,chapter_nums=?,book_author=?,"
                                        + "absolute_offset=?,download_url=?,download_size=?,download_percent=?,download_finish=?,"
                                        + "download_whole=?,chapter_id=?,type=?,isRecommendToBookshelf=?,timestamp=? ,read_chapter_num=?"
                                        + " WHERE book_id=?",
                                    new Object[] {
                                        bookInfo.getBookId(),
                                        bookInfo.getBookName(),
                                        String.valueOf(bookInfo.isBookStatus()),
                                        bookInfo.getChapterName(),
                                        bookInfo.getChapterNum(),
                                        bookInfo.getBookCoverUrl(),
                                        bookInfo.getFirstLine(),
                                        String.valueOf(bookInfo.isSerial()),
                                        bookInfo.getTime(),
                                        bookInfo.getElementNum(),
                                        bookInfo.getBookTotalSize(),
                                        bookInfo.getChapterTotalNum(),
                                        bookInfo.getAuthor(),
                                        bookInfo.getElementOffset(),
                                        bookInfo.getBookDownloadUrl(),
                                        String.valueOf(bookInfo.getBookDownloadSize()),
                                        String.valueOf(bookInfo.getBookDownloadPercent()),
                                        String.valueOf(bookInfo.isDownloadFinish()),
                                        String.valueOf(bookInfo.isSerialDownload()),
                                        bookInfo.getChapterId(),
                                        bookInfo.getType(),
                                        String.valueOf(bookInfo.isRecommendToBookshelf()),
                                        bookInfo.getTimestamp(),
                                        bookInfo.getReadChapterNum(),
                                        bookInfo.getBookId()
                                    });
                            }
                        } else {
                            // 插入前先检测
                            db.execSQL("INSERT INTO "
                                    + tableName
                                    + "(book_id,book_name,status,chapter_name,chapter_num,"
                                    + "cover_url,first_line, is_serial,time,element_num,"
                                    + "total_size,chapter_nums,book_author,"
                                    + "absolute_offset,download_url,download_size,download_percent,download_finish,"
                                    + "download_whole,chapter_id,type,isRecommendToBookshelf, timestamp,read_chapter_num) "
                                    + "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                                new Object[] {
                                    bookInfo.getBookId(),
                                    bookInfo.getBookName(),
                                    String.valueOf(bookInfo.isBookStatus()),
                                    bookInfo.getChapterName(),
                                    bookInfo.getChapterNum(),
                                    bookInfo.getBookCoverUrl(),
                                    bookInfo.getFirstLine(),
                                    String.valueOf(bookInfo.isSerial()),
                                    bookInfo.getTime(),
                                    bookInfo.getElementNum(),
                                    bookInfo.getBookTotalSize(),
                                    bookInfo.getChapterTotalNum(),
                                    bookInfo.getAuthor(),
                                    bookInfo.getElementOffset(),
                                    bookInfo.getBookDownloadUrl(),
                                    String.valueOf(bookInfo.getBookDownloadSize()),
                                    String.valueOf(bookInfo.getBookDownloadPercent()),
                                    String.valueOf(bookInfo.isDownloadFinish()),
                                    String.valueOf(bookInfo.isSerialDownload()),
                                    bookInfo.getChapterId(),
                                    bookInfo.getType(),
                                    String.valueOf(bookInfo.isRecommendToBookshelf()),
                                    bookInfo.getTimestamp(),
                                    bookInfo.getReadChapterNum()
                                });
                        }
                    }
                    // Reached only when every book in the list was written without an exception.
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    // Swallowed here, so a failed batch is rolled back silently and the caller
                    // gets no signal.
                    e.printStackTrace();
                } finally {
                    db.endTransaction();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The database is closed after every save; the next call gets a new handle from
                // DatabaseManager.
                closeDB(db);
            }
        }
    }

  /**
   * Counts rows with the given book_id and returns true only when the count is above zero. Any
   * exception is printed and yields false, which makes save take the insert branch.
   */
  private boolean existsByBookId(SQLiteDatabase db, String bookId) {
    try {
      Cursor cursor =
          db.rawQuery("SELECT count(*) FROM " + tableName + " WHERE book_id=?", new String[] {bookId});
      if (cursor != null) {
        // count(*) always yields exactly one row, so column 0 of the first row holds the count.
        cursor.moveToFirst();
        long count = cursor.getLong(0);
        cursor.close();
        if (count > 0) {
          return true;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * 获得全部的浏览历史.
   *
   * @return 浏览历史列表
   */
  public List<BookInfo> findAll() {
    synchronized (DatabaseManager.databaseLock) {
      SQLiteDatabase db = null;
      try {
        List<BookInfo> bookList = new ArrayList<>();
        // The SELECT order fixes the indexes 0 to 23 read below; adding or moving a column means
        // shifting every getString index. time is varchar, so the newest-first order is a text
        // comparison of the stored time strings.
        String sql =
            "SELECT book_id, book_name,status,chapter_name,chapter_num,cover_url,first_line, "
                + "is_serial,time,element_num,total_size,"
                + "chapter_nums,book_author,absolute_offset,download_url,download_size,download_percent,"
                + "download_finish,download_whole,chapter_id,type,isRecommendToBookshelf,timestamp,read_chapter_num "
                + "FROM "
                + tableName
                + " order by time desc";
        // No placeholders in this query, so the bind array is empty.
        String[] bindArgs = new String[0];
        Cursor cursor = null;

        db = DatabaseManager.getInstance().getReadableDatabase();
        // Only the query itself runs inside the transaction; the returned cursor is walked after
        // endTransaction, while the lock is still held.
        db.beginTransaction();
        try {
          cursor = db.rawQuery(sql, bindArgs);
          db.setTransactionSuccessful();
        } catch (Exception e) {
          e.printStackTrace();
        } finally {
          db.endTransaction();
        }
        if (cursor != null) {
          cursor.moveToFirst();
          // The loop stops once moveToNext has stepped past the last row and the position equals
          // the count. For an empty result, moveToFirst leaves the position at count 0, so no row
          // is read.
          while (cursor.getPosition() != cursor.getCount()) {
            BookInfo bookInfo = new BookInfo();
            bookInfo.setBookId(cursor.getString(0));
            bookInfo.setBookName(cursor.getString(1));
            // Boolean.valueOf(String) is true only for "true", ignoring case; null or any other
            // text gives false.
            bookInfo.setBookStatus(Boolean.valueOf(cursor.getString(2)));
            bookInfo.setChapterName(cursor.getString(3));
            // chapter_num is trimmed and parsed. A null or non-numeric value throws, and the outer
            // catch then turns the whole call into a null result.
            bookInfo.setChapterNum(Integer.valueOf(cursor.getString(4).trim()));
            bookInfo.setBookCoverUrl(cursor.getString(5));
            bookInfo.setFirstLine(cursor.getString(6));
            bookInfo.setSerial(Boolean.valueOf(cursor.getString(7)));
            bookInfo.setTime(cursor.getString(8));
            bookInfo.setElementNum(Integer.valueOf(cursor.getString(9)));
            bookInfo.setBookTotalSize(Integer.valueOf(cursor.getString(10)));
            bookInfo.setChapterTotalNum(Integer.valueOf(cursor.getString(11)));
            bookInfo.setAuthor(cursor.getString(12));
            bookInfo.setElementOffset(Integer.valueOf(cursor.getString(13)));
            bookInfo.setBookDownloadUrl(cursor.getString(14));
            // For the download columns, null or empty text falls back to 0 or false; otherwise the
            // value is trimmed and parsed, so " 42 " becomes 42L.
            String sizeStr = cursor.getString(15);
            if (sizeStr == null || sizeStr.length() == 0) {
              bookInfo.setBookDownloadSize(0L);
            } else {
              bookInfo.setBookDownloadSize(Long.valueOf(sizeStr.trim()));
            }
            String percentStr = cursor.getString(16);
            if (percentStr == null || percentStr.length() == 0) {
              bookInfo.setBookDownloadPercent(0);
            } else {
              bookInfo.setBookDownloadPercent(Integer.valueOf(percentStr.trim()));
            }
            String finishStr = cursor.getString(17);
            if (finishStr == null || finishStr.length() == 0) {
              bookInfo.setDownloadFinish(false);
            } else {
              bookInfo.setDownloadFinish(Boolean.valueOf(finishStr.trim()));
            }
            String wholeStr = cursor.getString(18);
            if (wholeStr == null || wholeStr.length() == 0) {
              bookInfo.setSerialDownload(false);
            } else {
              bookInfo.setSerialDownload(Boolean.valueOf(wholeStr.trim()));
            }

            bookInfo.setChapterId(cursor.getString(19));
            // type is read with getInt because it is stored in an integer column, unlike the
            // neighbouring text fields.
            bookInfo.setType(cursor.getInt(20));
            bookInfo.setRecommendToBookshelf(Boolean.valueOf(cursor.getString(21)));
            bookInfo.setTimestamp(cursor.getString(22));
            String readChapterNumStr = cursor.getString(23);
            if (readChapterNumStr == null || readChapterNumStr.length() == 0) {
              bookInfo.setReadChapterNum(0);
            } else {
              bookInfo.setReadChapterNum(Integer.valueOf(readChapterNumStr.trim()));
            }

            bookList.add(bookInfo);
            cursor.moveToNext();
          }
          cursor.close();
        }
        return bookList;
      } catch (Exception e) {
        e.printStackTrace();
        // On any failure the caller receives null rather than a partial list, so callers must
        // check for null as well as for an empty list.
        return null;
      } finally {
        closeDB(db);
      }
    }
  }

  /**
   * Returns the first row whose book_id matches, or null when there is none or when reading fails.
   * _id is selected first, so every index here is one higher than in findAll.
   */
  public BookInfo findHistory(String bookId) {
    synchronized (DatabaseManager.databaseLock) {
      SQLiteDatabase db = null;
      try {
        String sql =
            "SELECT _id, book_id, book_name,status,chapter_name,chapter_num,cover_url,first_line, "
                + "is_serial,time,element_num,total_size,"
                + "chapter_nums,book_author,absolute_offset,download_url,download_size,download_percent,"
                + "download_finish,download_whole,chapter_id,type,isRecommendToBookshelf,timestamp,read_chapter_num "
                + "FROM "
                + tableName
                + " WHERE book_id=?";
        String[] bindArgs = new String[] {bookId};
        Cursor cursor = null;

        db = DatabaseManager.getInstance().getReadableDatabase();
        db.beginTransaction();
        try {
          cursor = db.rawQuery(sql, bindArgs);
          db.setTransactionSuccessful();
        } catch (Exception e) {
          e.printStackTrace();
        } finally {
          db.endTransaction();
        }
        // moveToFirst is false when no row matches, which skips the mapping and falls through to
        // closing the cursor and returning null.
        if (cursor != null && cursor.moveToFirst()) {
          BookInfo bookInfo = new BookInfo();
          bookInfo.setBookId(cursor.getString(1));
          bookInfo.setBookName(cursor.getString(2));
          bookInfo.setBookStatus(Boolean.valueOf(cursor.getString(3)));
          bookInfo.setChapterName(cursor.getString(4));
          bookInfo.setChapterNum(Integer.valueOf(cursor.getString(5).trim()));
          bookInfo.setBookCoverUrl(cursor.getString(6));
          bookInfo.setFirstLine(cursor.getString(7));
          bookInfo.setSerial(Boolean.valueOf(cursor.getString(8)));
          bookInfo.setTime(cursor.getString(9));
          bookInfo.setElementNum(Integer.valueOf(cursor.getString(10)));
          bookInfo.setBookTotalSize(Integer.valueOf(cursor.getString(11)));
          bookInfo.setChapterTotalNum(Integer.valueOf(cursor.getString(12)));
          bookInfo.setAuthor(cursor.getString(13));
          bookInfo.setElementOffset(Integer.valueOf(cursor.getString(14)));
          bookInfo.setBookDownloadUrl(cursor.getString(15));
          String sizeStr = cursor.getString(16);
          if (sizeStr == null || sizeStr.length() == 0) {
            bookInfo.setBookDownloadSize(0L);
          } else {
            bookInfo.setBookDownloadSize(Long.valueOf(sizeStr.trim()));
          }
          String percentStr = cursor.getString(17);
          if (percentStr == null || percentStr.length() == 0) {
            bookInfo.setBookDownloadPercent(0);
          } else {
            bookInfo.setBookDownloadPercent(Integer.valueOf(percentStr.trim()));
          }
          String finishStr = cursor.getString(18);
          if (finishStr == null || finishStr.length() == 0) {
            bookInfo.setDownloadFinish(false);
          } else {
            bookInfo.setDownloadFinish(Boolean.valueOf(finishStr.trim()));
          }
          String wholeStr = cursor.getString(19);
          if (wholeStr == null || wholeStr.length() == 0) {
            bookInfo.setSerialDownload(false);
          } else {
            bookInfo.setSerialDownload(Boolean.valueOf(wholeStr.trim()));
          }

          bookInfo.setChapterId(cursor.getString(20));
          bookInfo.setType(cursor.getInt(21));
          bookInfo.setRecommendToBookshelf(Boolean.valueOf(cursor.getString(22)));
          bookInfo.setTimestamp(cursor.getString(23));
          String readChapterNumStr = cursor.getString(24);
          if (readChapterNumStr == null || readChapterNumStr.length() == 0) {
            bookInfo.setReadChapterNum(0);
          } else {
            bookInfo.setReadChapterNum(Integer.valueOf(readChapterNumStr.trim()));
          }

          cursor.close();
          return bookInfo;
        }
        // Closes the cursor on the no-match path; the match path already closed it before
        // returning.
        if (cursor != null && !cursor.isClosed()) {
          cursor.close();
        }
      } catch (Exception e) {
        e.printStackTrace();
        return null;
      } finally {
        closeDB(db);
      }
      // Reached when the cursor is null or has no rows.
      return null;
    }
  }

  /**
   * 删除对应记录
   *
   * @param bookId 书籍ID
   */
  public void delete(String bookId) {
    // Removes every row with the given book_id, inside its own transaction; an error is printed
    // and the rows stay in place.
    synchronized (DatabaseManager.databaseLock) {
      SQLiteDatabase db = null;
      try {
        String sql = "DELETE FROM " + tableName + " WHERE book_id=?";
        Object[] args = new Object[] {bookId};
        db = DatabaseManager.getInstance().getReadableDatabase();
        db.beginTransaction();
        try {
          db.execSQL(sql, args);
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
   * 删除对应记录
   *
   * @param bookInfo 书列表
   */
  public void deleteList(List<BookInfo> bookInfo) {
    // A null list returns at once, without taking the lock or opening the database.
    if (bookInfo == null) {
      return;
    }
    synchronized (DatabaseManager.databaseLock) {
      SQLiteDatabase db = null;
      try {
        db = DatabaseManager.getInstance().getWritableDatabase();
        db.beginTransaction();
        try {
          // All deletes share one transaction, so an exception on any id rolls back the deletes
          // made earlier in the same call.
          for (int i = 0; i < bookInfo.size(); i++) {
            String bookId = bookInfo.get(i).getBookId();
            db.execSQL("DELETE FROM " + tableName + " WHERE book_id=?", new Object[] {bookId});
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
        closeDB(db);
      }
    }
  }

  /**
   * Delete all.
   */
  public void delelteAll() {
    // Removes every history row in one statement inside a transaction; the table itself is kept.
    synchronized (DatabaseManager.databaseLock) {
      SQLiteDatabase db = null;
      try {
        String sql = "DELETE FROM " + tableName;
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
   * Does nothing for null, which happens when getting the database threw before db was assigned.
   * Errors raised while closing are printed and not rethrown.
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
