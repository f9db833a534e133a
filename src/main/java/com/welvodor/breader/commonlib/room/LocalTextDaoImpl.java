/*
 * Stores and reads type/content string pairs in the t_local_text table of a RoomDatabase. The
 * constructor builds an insert adapter, a delete adapter, an update adapter and one shared
 * delete-by-type statement, all on the same database. Each write method wraps its adapter or
 * statement in a transaction that commits only after setTransactionSuccessful and is ended in
 * finally, so a thrown exception rolls back the whole batch. The query binds the type, runs a
 * pooled statement and maps each cursor row to a new LocalTextEntity.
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

public final class LocalTextDaoImpl implements TextDao {
  /**
   * Database that every adapter, shared statement and query in this class runs against; the
   * constructor hands this same instance to each adapter.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LocalTextEntity> __insertionAdapterOfLocalTextEntity;

  private final EntityDeletionOrUpdateAdapter<LocalTextEntity> __deletionAdapterOfLocalTextEntity;

  private final EntityDeletionOrUpdateAdapter<LocalTextEntity> __updateAdapterOfLocalTextEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByType;

  public LocalTextDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Writes both columns. With OR REPLACE, an existing row that conflicts on a unique or primary
    // key is replaced instead of the insert failing. Null fields are bound as SQL NULL rather than
    // passed to bindString.
    this.__insertionAdapterOfLocalTextEntity = new EntityInsertionAdapter<LocalTextEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `t_local_text` (`type`,`content`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalTextEntity value) {
        if (value.type == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.type);
        }
        if (value.content == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.content);
        }
      }
    };
    // Matches on type only, so content plays no part in which row is removed. A null type binds
    // NULL, and `type` = NULL is never true in SQL, so such an entity deletes nothing.
    this.__deletionAdapterOfLocalTextEntity = new EntityDeletionOrUpdateAdapter<LocalTextEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `t_local_text` WHERE `type` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalTextEntity value) {
        if (value.type == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.type);
        }
      }
    };
    // Parameter 3 is bound from the same field as parameter 1, so the row keeps its type and only
    // content changes: {type "a", content "x"} runs SET type='a', content='x' WHERE type='a'.
    this.__updateAdapterOfLocalTextEntity = new EntityDeletionOrUpdateAdapter<LocalTextEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `t_local_text` SET `type` = ?,`content` = ? WHERE `type` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalTextEntity value) {
        if (value.type == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.type);
        }
        if (value.content == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.content);
        }
        if (value.type == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.type);
        }
      }
    };
    // Compiled once and shared by deleteByType calls, which must acquire it and release it
    // afterwards.
    this.__preparedStmtOfDeleteByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE  FROM t_local_text WHERE type == ?";
        return _query;
      }
    };
  }

  @Override
  public void insertLocalTextEntity(LocalTextEntity... localTextEntity) {
    // Room's check that this blocking call is not made inside a suspending transaction; it throws
    // if it is.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds and executes the insert once per array element inside one transaction. Either all
      // given entities are stored or, if one throws, none are.
      __insertionAdapterOfLocalTextEntity.insert(localTextEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public void deleteLocalTextEntity(LocalTextEntity... localTextEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete for each entity in turn; an entity whose type matches no row is skipped
      // without error.
      __deletionAdapterOfLocalTextEntity.handleMultiple(localTextEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public int updateLocalTextEntity(LocalTextEntity... localTextEntity) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple returns the summed count of changed rows. Given two entities of which only
      // one type exists, the result is 1; an entity with a null type adds 0.
      _total +=__updateAdapterOfLocalTextEntity.handleMultiple(localTextEntity);
      __db.setTransactionSuccessful();
      // The return sits inside try, so finally still ends and commits the transaction before the
      // caller receives the count.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByType(String type) {
    __db.assertNotSuspendingTransaction();
    // Hands out the shared statement, or a new one if another caller holds it; the release in
    // finally lets the next call reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByType.acquire();
    // A null type binds NULL, which `type == ?` never matches, so nothing is deleted.
    if (type == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, type);
    }
    __db.beginTransaction();
    try {
      // The affected-row count is discarded, so the caller cannot tell whether any row was
      // removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so the statement goes back even when execution throws.
      __preparedStmtOfDeleteByType.release(_stmt);
    }
  }

  @Override
  public List<LocalTextEntity> queryLocalTextEntity(String type) {
    final String _sql = "SELECT * FROM t_local_text WHERE type == ?";
    // Takes a pooled query object sized for one argument; it is released in finally after the
    // cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    __db.assertNotSuspendingTransaction();
    // Blocking read on the calling thread with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved once by name before the loop; the call throws if either column
      // is absent, instead of reading the wrong one.
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      // Presized to the row count so the list never grows; when no row matches, the result is an
      // empty list, not null.
      final List<LocalTextEntity> _result = new ArrayList<LocalTextEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocalTextEntity _item;
        _item = new LocalTextEntity();
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.type = _tmpType;
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.content = _tmpContent;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
