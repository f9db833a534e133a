/*
 * Implements StrongOperationAppDao on a RoomDatabase for the t_strong_operation_local_app table,
 * whose rows hold a package name and two long timestamps. The constructor prepares insert, delete
 * and update adapters plus a shared statement for deleting by time. Each write method runs in one
 * transaction that commits only if nothing throws. The two reads acquire a pooled query, map
 * cursor rows into new StrongOperationAppEntity objects, and close the cursor and release the
 * query in finally. queryAfterTime and deleteBeforeTime split the rows on lastFinishTime with
 * complementary comparisons.
 */
package com.welvodor.breader.commonlib.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class StrongOperationAppDaoImpl implements StrongOperationAppDao {
  /**
   * Database shared by every adapter, statement and query below.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<StrongOperationAppEntity> __insertionAdapterOfStrongOperationAppEntity;

  private final EntityDeletionOrUpdateAdapter<StrongOperationAppEntity> __deletionAdapterOfStrongOperationAppEntity;

  private final EntityDeletionOrUpdateAdapter<StrongOperationAppEntity> __updateAdapterOfStrongOperationAppEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBeforeTime;

  public StrongOperationAppDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // packageName is the primary key, so OR REPLACE overwrites the existing row for a package
    // already stored; inserting it again refreshes both times.
    this.__insertionAdapterOfStrongOperationAppEntity = new EntityInsertionAdapter<StrongOperationAppEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `t_strong_operation_local_app` (`packageName`,`installTime`,`lastFinishTime`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StrongOperationAppEntity value) {
        if (value.packageName == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.packageName);
        }
        // Both timestamps are primitive longs, so they need no null branch.
        stmt.bindLong(2, value.installTime);
        stmt.bindLong(3, value.lastFinishTime);
      }
    };
    // Matches on packageName alone; the passed entity's timestamps do not affect which row is
    // removed.
    this.__deletionAdapterOfStrongOperationAppEntity = new EntityDeletionOrUpdateAdapter<StrongOperationAppEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `t_strong_operation_local_app` WHERE `packageName` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StrongOperationAppEntity value) {
        if (value.packageName == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.packageName);
        }
      }
    };
    // Parameter 4 repeats packageName, so the WHERE key equals the key being set and only
    // installTime and lastFinishTime change.
    this.__updateAdapterOfStrongOperationAppEntity = new EntityDeletionOrUpdateAdapter<StrongOperationAppEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `t_strong_operation_local_app` SET `packageName` = ?,`installTime` = ?,`lastFinishTime` = ? WHERE `packageName` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StrongOperationAppEntity value) {
        if (value.packageName == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.packageName);
        }
        stmt.bindLong(2, value.installTime);
        stmt.bindLong(3, value.lastFinishTime);
        if (value.packageName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.packageName);
        }
      }
    };
    // Compiled once and shared by deleteBeforeTime calls, which acquire and release it.
    this.__preparedStmtOfDeleteBeforeTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM t_strong_operation_local_app WHERE lastFinishTime < ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(StrongOperationAppEntity... app) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStrongOperationAppEntity.insert(app);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * This method is not declared in StrongOperationAppDao, so it can be reached only through this
   * concrete type. It discards handleMultiple's row count, as update below does.
   */
  public void delete(StrongOperationAppEntity... app) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfStrongOperationAppEntity.handleMultiple(app);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public void update(StrongOperationAppEntity... app) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity updates the row with its packageName; an entity without a matching row changes
      // nothing and raises no error.
      __updateAdapterOfStrongOperationAppEntity.handleMultiple(app);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBeforeTime(long time) {
    __db.assertNotSuspendingTransaction();
    // Returns the shared statement, or a new one if it is already in use; it is released in
    // finally.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBeforeTime.acquire();
    int _argIndex = 1;
    // Rows with lastFinishTime strictly below time are removed. With time 1000, a row at 999 goes
    // and a row at 1000 stays, which is the row queryAfterTime(1000) returns.
    _stmt.bindLong(_argIndex, time);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so the statement is returned even when the delete throws.
      __preparedStmtOfDeleteBeforeTime.release(_stmt);
    }
  }

  public List<StrongOperationAppEntity> queryAll() {
    final String _sql = "SELECT * FROM t_strong_operation_local_app";
    // Zero arguments, because this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Blocking read on the calling thread with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved once by name before the loop; a missing column throws instead of
      // filling the wrong field.
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfInstallTime = CursorUtil.getColumnIndexOrThrow(_cursor, "installTime");
      final int _cursorIndexOfLastFinishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastFinishTime");
      // Presized to the row count; an empty table yields an empty list.
      final List<StrongOperationAppEntity> _result = new ArrayList<StrongOperationAppEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StrongOperationAppEntity _item;
        _item = new StrongOperationAppEntity();
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        _item.packageName = _tmpPackageName;
        _item.installTime = _cursor.getLong(_cursorIndexOfInstallTime);
        _item.lastFinishTime = _cursor.getLong(_cursorIndexOfLastFinishTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StrongOperationAppEntity> queryAfterTime(long startTime) {
    final String _sql = "SELECT * FROM t_strong_operation_local_app WHERE lastFinishTime >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Inclusive lower bound: startTime 1000 returns rows whose lastFinishTime is 1000 or later.
    _statement.bindLong(_argIndex, startTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfInstallTime = CursorUtil.getColumnIndexOrThrow(_cursor, "installTime");
      final int _cursorIndexOfLastFinishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastFinishTime");
      final List<StrongOperationAppEntity> _result = new ArrayList<StrongOperationAppEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StrongOperationAppEntity _item;
        _item = new StrongOperationAppEntity();
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        _item.packageName = _tmpPackageName;
        _item.installTime = _cursor.getLong(_cursorIndexOfInstallTime);
        _item.lastFinishTime = _cursor.getLong(_cursorIndexOfLastFinishTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }
}
