/*
 * Runs the experiment table's SQL directly on the calling thread. Three adapters are built once in
 * the constructor; each holds an insert, delete or update statement and binds an entity's fields
 * to its placeholders. Each write method wraps its adapter call in one transaction, so a batch
 * succeeds or fails as a whole. queryFunctionExps takes a pooled statement on each call, copies
 * the cursor rows into new entities and releases both in finally.
 */
package com.welvodor.breader.commonlib.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FunctionExperimentDaoImpl implements FunctionExperimentDao {
  // Database all statements run on; it also supplies the transaction calls each write method uses.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FunctionExperimentEntity> __insertionAdapterOfFunctionExperimentEntity;

  private final EntityDeletionOrUpdateAdapter<FunctionExperimentEntity> __deletionAdapterOfFunctionExperimentEntity;

  private final EntityDeletionOrUpdateAdapter<FunctionExperimentEntity> __updateAdapterOfFunctionExperimentEntity;

  public FunctionExperimentDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Placeholders 1 to 4 follow the INSERT's column order, so bind sets experimentId,
    // configValue, status and extraData in that order. OR REPLACE removes an existing row with the
    // same experimentId first, so inserting one id twice keeps only the second entity.
    this.__insertionAdapterOfFunctionExperimentEntity = new EntityInsertionAdapter<FunctionExperimentEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `t_local_function_experiment` (`experimentId`,`configValue`,`status`,`extraData`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FunctionExperimentEntity value) {
        // experimentId is the NOT NULL key with no default, so a null id binds NULL and the insert
        // fails with a constraint error instead of storing a row.
        if (value.experimentId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.experimentId);
        }
        if (value.configValue == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.configValue);
        }
        // status is an int, widened to the long that bindLong takes.
        stmt.bindLong(3, value.status);
        if (value.extraData == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.extraData);
        }
      }
    };
    // Deletes by key only; the entity's other fields play no part.
    this.__deletionAdapterOfFunctionExperimentEntity = new EntityDeletionOrUpdateAdapter<FunctionExperimentEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `t_local_function_experiment` WHERE `experimentId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FunctionExperimentEntity value) {
        if (value.experimentId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.experimentId);
        }
      }
    };
    // All four columns are bound, then the key again at position 5 for the WHERE clause; an entity
    // whose id matches no row changes nothing and adds 0 to the count.
    this.__updateAdapterOfFunctionExperimentEntity = new EntityDeletionOrUpdateAdapter<FunctionExperimentEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `t_local_function_experiment` SET `experimentId` = ?,`configValue` = ?,`status` = ?,`extraData` = ? WHERE `experimentId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FunctionExperimentEntity value) {
        if (value.experimentId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.experimentId);
        }
        if (value.configValue == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.configValue);
        }
        stmt.bindLong(3, value.status);
        if (value.extraData == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.extraData);
        }
        if (value.experimentId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.experimentId);
        }
      }
    };
  }

  @Override
  public void insertFunctionExps(FunctionExperimentEntity... exps) {
    // Throws if the call comes from a coroutine context taken from a suspending transaction but
    // not on that transaction's connection.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An exception from any entity skips setTransactionSuccessful, so endTransaction rolls back
      // the whole batch.
      __insertionAdapterOfFunctionExperimentEntity.insert(exps);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each entity's row by experimentId in one transaction; the affected-row count from
  // handleMultiple is dropped.
  public void deleteFunctionExps(FunctionExperimentEntity... entitys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFunctionExperimentEntity.handleMultiple(entitys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public int updateFunctionExps(FunctionExperimentEntity... entitys) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple returns the total number of rows changed, for example 2 when three entities
      // are passed and one id has no row.
      _total +=__updateAdapterOfFunctionExperimentEntity.handleMultiple(entitys);
      __db.setTransactionSuccessful();
      // Returning inside try still passes through finally, which commits because
      // setTransactionSuccessful ran first.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<FunctionExperimentEntity> queryFunctionExps(String expId) {
    final String _sql = "SELECT * FROM t_local_function_experiment WHERE experimentId = ?";
    // The pooled statement is sized for one argument and must be released in finally so the pool
    // can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null expId makes the WHERE clause experimentId = NULL, which SQL never treats as true, so
    // the result is an empty list rather than an error.
    if (expId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, expId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved once before the loop; getColumnIndexOrThrow throws if the SELECT *
      // result lacks a column.
      final int _cursorIndexOfExperimentId = CursorUtil.getColumnIndexOrThrow(_cursor, "experimentId");
      final int _cursorIndexOfConfigValue = CursorUtil.getColumnIndexOrThrow(_cursor, "configValue");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfExtraData = CursorUtil.getColumnIndexOrThrow(_cursor, "extraData");
      // Since experimentId is the key, the list holds at most one entity; it is presized to the
      // cursor's row count.
      final List<FunctionExperimentEntity> _result = new ArrayList<FunctionExperimentEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FunctionExperimentEntity _item;
        // extra is not a column, so loaded entities keep it null.
        _item = new FunctionExperimentEntity();
        _item.experimentId = _cursor.getString(_cursorIndexOfExperimentId);
        _item.configValue = _cursor.getString(_cursorIndexOfConfigValue);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        _item.extraData = _cursor.getString(_cursorIndexOfExtraData);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, on both the normal and the
      // exception path.
      _cursor.close();
      _statement.release();
    }
  }
}
