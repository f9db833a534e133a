/*
 * Persists LocalApp rows in t_local_app through RxJava. Every write returns a Completable and
 * every read returns a Single, and neither touches the database until it is subscribed. The
 * constructor builds one adapter or shared statement per SQL command against the same
 * RoomDatabase, and each method pairs one of them with a transaction or a cursor. Writes run
 * between beginTransaction and endTransaction, so a failure midway rolls back the whole batch.
 * Reads copy each cursor row onto a new LocalApp field by field, and because todayFinish is never
 * read it is false on every returned item.
 */
package com.welvodor.breader.commonlib.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class LocalAppDaoImpl implements LocalAppDao {
  /**
   * Database shared by every adapter and statement below; each method's transaction or query goes
   * through it.
   */
  private final RoomDatabase __db;

  /**
   * Writes all three stored columns with INSERT OR REPLACE, so inserting a packageName that
   * already has a row overwrites that row instead of failing; insert therefore also works as an
   * upsert.
   */
  private final EntityInsertionAdapter<LocalApp> __insertionAdapterOfLocalApp;

  /**
   * Deletes one row per entity, matched only by packageName; the other fields of the passed object
   * play no part.
   */
  private final EntityDeletionOrUpdateAdapter<LocalApp> __deletionAdapterOfLocalApp;

  /**
   * Rewrites the row whose packageName equals the entity's; an entity whose packageName has no row
   * changes nothing and is not added.
   */
  private final EntityDeletionOrUpdateAdapter<LocalApp> __updateAdapterOfLocalApp;

  /**
   * Shared statements are compiled once and reused: each call acquires one, binds it, runs it and
   * must release it in finally, or later calls cannot reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByPackageName;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByTime;

  public LocalAppDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalApp = new EntityInsertionAdapter<LocalApp>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `t_local_app` (`packageName`,`installTime`,`lastFinishTime`) VALUES (?,?,?)";
      }

      // Bind indices follow the column list in createQuery: 1 packageName, 2 installTime, 3
      // lastFinishTime; reordering one side without the other stores values in the wrong columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, LocalApp value) {
        if (value.packageName == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.packageName);
        }
        stmt.bindLong(2, value.installTime);
        stmt.bindLong(3, value.lastFinishTime);
      }
    };
    this.__deletionAdapterOfLocalApp = new EntityDeletionOrUpdateAdapter<LocalApp>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `t_local_app` WHERE `packageName` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalApp value) {
        if (value.packageName == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.packageName);
        }
      }
    };
    this.__updateAdapterOfLocalApp = new EntityDeletionOrUpdateAdapter<LocalApp>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `t_local_app` SET `packageName` = ?,`installTime` = ?,`lastFinishTime` = ? WHERE `packageName` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalApp value) {
        if (value.packageName == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.packageName);
        }
        stmt.bindLong(2, value.installTime);
        stmt.bindLong(3, value.lastFinishTime);
        // Index 4 is the WHERE key; binding the same packageName as index 1 means the matched row
        // keeps its key and only the two times change.
        if (value.packageName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.packageName);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE  FROM t_local_app";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByPackageName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE  FROM t_local_app WHERE packageName = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE  FROM t_local_app WHERE installTime < ?";
        return _query;
      }
    };
  }

  /**
   * All entities go in one transaction; if any row throws, setTransactionSuccessful is skipped and
   * endTransaction rolls back the rows already written in this call. Empty varargs commits an
   * empty transaction.
   */
  @Override
  public Completable insert(final LocalApp... localApps) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfLocalApp.insert(localApps);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Deletes each passed entity by packageName; entities with no matching row are skipped without
   * error, and the deleted-row count from handleMultiple is discarded.
   */
  @Override
  public Completable delete(final LocalApp... localApps) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfLocalApp.handleMultiple(localApps);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Updates existing rows only; unlike insert it never adds a row. The updated-row count is
   * discarded.
   */
  @Override
  public Completable update(final LocalApp... localApps) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfLocalApp.handleMultiple(localApps);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Empties the whole table on subscription. The statement is acquired before the transaction and
   * released after endTransaction, even when the delete throws.
   */
  public Completable deleteAll() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    });
  }

  /**
   * A null packageName binds SQL NULL; since a comparison with NULL is never true, that call
   * deletes nothing.
   */
  public Completable deleteByPackageName(final String packageName) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPackageName.acquire();
        int _argIndex = 1;
        if (packageName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, packageName);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteByPackageName.release(_stmt);
        }
      }
    });
  }

  /**
   * Deletes rows whose installTime is strictly below time and ignores lastFinishTime: with time
   * 1000, a row installed at 999 is removed and one installed at 1000 stays.
   */
  @Override
  public Completable deleteByTime(final long time) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTime.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, time);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteByTime.release(_stmt);
        }
      }
    });
  }

  /**
   * Every row, in whatever order the database returns them. The query object is acquired as soon
   * as queryAll is called and released only in the Callable's finalize, so it goes back when that
   * Callable is garbage collected, not when the query ends.
   */
  public Single<List<LocalApp>> queryAll() {
    final String _sql = "SELECT * FROM t_local_app";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<LocalApp>>() {
      @Override
      public List<LocalApp> call() throws Exception {
        // The cursor is closed in finally, so a missing column, which makes getColumnIndexOrThrow
        // throw, does not leave it open.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are looked up once by column name before the loop, so the mapping does not
          // depend on the column order of SELECT *.
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfInstallTime = CursorUtil.getColumnIndexOrThrow(_cursor, "installTime");
          final int _cursorIndexOfLastFinishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastFinishTime");
          // Presized to the row count; an empty table gives an empty list, never null.
          final List<LocalApp> _result = new ArrayList<LocalApp>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LocalApp _item;
            _item = new LocalApp();
            final String _tmpPackageName;
            _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            _item.packageName = _tmpPackageName;
            final long _tmpInstallTime;
            _tmpInstallTime = _cursor.getLong(_cursorIndexOfInstallTime);
            _item.installTime = _tmpInstallTime;
            final long _tmpLastFinishTime;
            _tmpLastFinishTime = _cursor.getLong(_cursorIndexOfLastFinishTime);
            _item.lastFinishTime = _tmpLastFinishTime;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<LocalApp>> queryByTime(final long time) {
    // Both times must be strictly below time: with time 1000, a row with installTime 900 and
    // lastFinishTime 1000 is left out, though deleteByTime(1000) would remove it.
    final String _sql = "SELECT * FROM t_local_app WHERE installTime < ? AND lastFinishTime < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // The same value fills both placeholders. Arguments are bound when queryByTime is called, not
    // at subscription, so every subscription to the returned Single uses that time.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    _argIndex = 2;
    _statement.bindLong(_argIndex, time);
    return RxRoom.createSingle(new Callable<List<LocalApp>>() {
      @Override
      public List<LocalApp> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfInstallTime = CursorUtil.getColumnIndexOrThrow(_cursor, "installTime");
          final int _cursorIndexOfLastFinishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastFinishTime");
          final List<LocalApp> _result = new ArrayList<LocalApp>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LocalApp _item;
            _item = new LocalApp();
            final String _tmpPackageName;
            _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            _item.packageName = _tmpPackageName;
            final long _tmpInstallTime;
            _tmpInstallTime = _cursor.getLong(_cursorIndexOfInstallTime);
            _item.installTime = _tmpInstallTime;
            final long _tmpLastFinishTime;
            _tmpLastFinishTime = _cursor.getLong(_cursorIndexOfLastFinishTime);
            _item.lastFinishTime = _tmpLastFinishTime;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
