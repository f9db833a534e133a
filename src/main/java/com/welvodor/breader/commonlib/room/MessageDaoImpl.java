/*
 * Reads and writes LocalMessage rows in t_local_message synchronously, blocking the calling
 * thread. The constructor prepares an insert, a delete, an update and a delete-all statement on
 * one RoomDatabase. Each write method wraps its statement in a transaction, so a failing batch
 * rolls back. Each read runs one query and copies every cursor row into a new LocalMessage. Rows
 * are identified only by publishTime, so insert, update and delete treat two messages with equal
 * publishTime as the same row.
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

public final class MessageDaoImpl implements MessageDao {
  /**
   * Database behind every statement and query in this class.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE keyed on publishTime: inserting a message whose publishTime already exists
   * overwrites the old row, even when session or content differ.
   */
  private final EntityInsertionAdapter<LocalMessage> __insertionAdapterOfLocalMessage;

  /**
   * Matches rows by publishTime alone; the passed message's other fields play no part.
   */
  private final EntityDeletionOrUpdateAdapter<LocalMessage> __deletionAdapterOfLocalMessage;

  /**
   * Sets all 13 columns of the row with the message's publishTime; a message with no matching row
   * changes nothing and adds 0 to the returned count.
   */
  private final EntityDeletionOrUpdateAdapter<LocalMessage> __updateAdapterOfLocalMessage;

  /**
   * Compiled once and shared; each deleteAllMessage call must release it after use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMessage;

  public MessageDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalMessage = new EntityInsertionAdapter<LocalMessage>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `t_local_message` (`publishTime`,`sendUserNickName`,`sendUserAvatar`,`rightImg`,`deepLinkUrl`,`content`,`type`,`videoId`,`commentId`,`secondCommentId`,`session`,`objectId`,`objectName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Bind indices follow the column list in createQuery, which starts with publishTime rather
      // than following LocalMessage's field order: 1 publishTime, 2 to 6 the text fields, 7 to 10
      // the ints, 11 session, 12 objectId, 13 objectName. Null strings bind NULL; the ints and
      // publishTime always bind a number, so an unset int is stored as 0.
      @Override
      public void bind(SupportSQLiteStatement stmt, LocalMessage value) {
        stmt.bindLong(1, value.publishTime);
        if (value.sendUserNickName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.sendUserNickName);
        }
        if (value.sendUserAvatar == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.sendUserAvatar);
        }
        if (value.rightImg == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.rightImg);
        }
        if (value.deepLinkUrl == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.deepLinkUrl);
        }
        if (value.content == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.content);
        }
        stmt.bindLong(7, value.type);
        stmt.bindLong(8, value.videoId);
        stmt.bindLong(9, value.commentId);
        stmt.bindLong(10, value.secondCommentId);
        if (value.session == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.session);
        }
        if (value.objectId == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.objectId);
        }
        if (value.objectName == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.objectName);
        }
      }
    };
    this.__deletionAdapterOfLocalMessage = new EntityDeletionOrUpdateAdapter<LocalMessage>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `t_local_message` WHERE `publishTime` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalMessage value) {
        stmt.bindLong(1, value.publishTime);
      }
    };
    this.__updateAdapterOfLocalMessage = new EntityDeletionOrUpdateAdapter<LocalMessage>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `t_local_message` SET `publishTime` = ?,`sendUserNickName` = ?,`sendUserAvatar` = ?,`rightImg` = ?,`deepLinkUrl` = ?,`content` = ?,`type` = ?,`videoId` = ?,`commentId` = ?,`secondCommentId` = ?,`session` = ?,`objectId` = ?,`objectName` = ? WHERE `publishTime` = ?";
      }

      // Same order as the insert binding for indices 1 to 13; a column added to one must be added
      // to the other at the same index.
      @Override
      public void bind(SupportSQLiteStatement stmt, LocalMessage value) {
        stmt.bindLong(1, value.publishTime);
        if (value.sendUserNickName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.sendUserNickName);
        }
        if (value.sendUserAvatar == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.sendUserAvatar);
        }
        if (value.rightImg == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.rightImg);
        }
        if (value.deepLinkUrl == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.deepLinkUrl);
        }
        if (value.content == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.content);
        }
        stmt.bindLong(7, value.type);
        stmt.bindLong(8, value.videoId);
        stmt.bindLong(9, value.commentId);
        stmt.bindLong(10, value.secondCommentId);
        if (value.session == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.session);
        }
        if (value.objectId == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.objectId);
        }
        if (value.objectName == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.objectName);
        }
        // Index 14 is the WHERE key; binding the same publishTime as index 1 keeps the row's key
        // unchanged.
        stmt.bindLong(14, value.publishTime);
      }
    };
    this.__preparedStmtOfDeleteAllMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE  FROM t_local_message";
        return _query;
      }
    };
  }

  /**
   * Clears messages of every session, not just one.
   */
  public void deleteAllMessage() {
    // Room's guard against use from inside a suspending transaction; it runs before the database
    // is touched, and the other methods here open the same way.
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after endTransaction, so the shared
    // statement is returned even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMessage.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllMessage.release(_stmt);
    }
  }

  /**
   * Deletes the passed messages in one transaction, so if one throws, those already deleted are
   * rolled back; messages with no matching row are skipped.
   */
  public void deleteMultiMessage(LocalMessage... localMessages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfLocalMessage.handleMultiple(localMessages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMultiMessage(LocalMessage... localMessages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocalMessage.insert(localMessages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Newest 10 messages across all sessions, by descending publishTime; fewer rows give a shorter
   * list, and an empty table gives an empty list.
   */
  public List<LocalMessage> queryLocalMessagesEntity() {
    final String _sql = "SELECT * FROM t_local_message ORDER BY publishTime DESC limit 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // No transaction for reads; the cursor and the pooled query are both freed in finally,
    // including when a column lookup throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are resolved by column name once, before the loop, so the copy does not depend on
      // the column order of SELECT *.
      final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publishTime");
      final int _cursorIndexOfSendUserNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "sendUserNickName");
      final int _cursorIndexOfSendUserAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "sendUserAvatar");
      final int _cursorIndexOfRightImg = CursorUtil.getColumnIndexOrThrow(_cursor, "rightImg");
      final int _cursorIndexOfDeepLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "deepLinkUrl");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "commentId");
      final int _cursorIndexOfSecondCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "secondCommentId");
      final int _cursorIndexOfSession = CursorUtil.getColumnIndexOrThrow(_cursor, "session");
      final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
      final int _cursorIndexOfObjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "objectName");
      final List<LocalMessage> _result = new ArrayList<LocalMessage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocalMessage _item;
        _item = new LocalMessage();
        _item.publishTime = _cursor.getLong(_cursorIndexOfPublishTime);
        _item.sendUserNickName = _cursor.getString(_cursorIndexOfSendUserNickName);
        _item.sendUserAvatar = _cursor.getString(_cursorIndexOfSendUserAvatar);
        _item.rightImg = _cursor.getString(_cursorIndexOfRightImg);
        _item.deepLinkUrl = _cursor.getString(_cursorIndexOfDeepLinkUrl);
        _item.content = _cursor.getString(_cursorIndexOfContent);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.videoId = _cursor.getInt(_cursorIndexOfVideoId);
        _item.commentId = _cursor.getInt(_cursorIndexOfCommentId);
        _item.secondCommentId = _cursor.getInt(_cursorIndexOfSecondCommentId);
        _item.session = _cursor.getString(_cursorIndexOfSession);
        _item.objectId = _cursor.getString(_cursorIndexOfObjectId);
        _item.objectName = _cursor.getString(_cursorIndexOfObjectName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Pages of 10 within one session, newest first. The offset is (pageNume-1)*10, so page 1 gives
   * rows 1 to 10 and page 3 gives rows 21 to 30; a page past the end returns an empty list. A null
   * session binds NULL, which matches no row.
   */
  @Override
  public List<LocalMessage> queryLocalMessagesForSizeEntity(int pageNume, String session) {
    final String _sql = "SELECT * FROM t_local_message Where session=? ORDER BY publishTime DESC limit (?-1)*10,10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (session == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, session);
    }
    _argIndex = 2;
    // The order of binding must match the order of the placeholders in _sql: session is first, and
    // the page number used in the LIMIT arithmetic is second.
    _statement.bindLong(_argIndex, pageNume);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publishTime");
      final int _cursorIndexOfSendUserNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "sendUserNickName");
      final int _cursorIndexOfSendUserAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "sendUserAvatar");
      final int _cursorIndexOfRightImg = CursorUtil.getColumnIndexOrThrow(_cursor, "rightImg");
      final int _cursorIndexOfDeepLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "deepLinkUrl");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "commentId");
      final int _cursorIndexOfSecondCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "secondCommentId");
      final int _cursorIndexOfSession = CursorUtil.getColumnIndexOrThrow(_cursor, "session");
      final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
      final int _cursorIndexOfObjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "objectName");
      final List<LocalMessage> _result = new ArrayList<LocalMessage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocalMessage _item;
        _item = new LocalMessage();
        _item.publishTime = _cursor.getLong(_cursorIndexOfPublishTime);
        _item.sendUserNickName = _cursor.getString(_cursorIndexOfSendUserNickName);
        _item.sendUserAvatar = _cursor.getString(_cursorIndexOfSendUserAvatar);
        _item.rightImg = _cursor.getString(_cursorIndexOfRightImg);
        _item.deepLinkUrl = _cursor.getString(_cursorIndexOfDeepLinkUrl);
        _item.content = _cursor.getString(_cursorIndexOfContent);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.videoId = _cursor.getInt(_cursorIndexOfVideoId);
        _item.commentId = _cursor.getInt(_cursorIndexOfCommentId);
        _item.secondCommentId = _cursor.getInt(_cursorIndexOfSecondCommentId);
        _item.session = _cursor.getString(_cursorIndexOfSession);
        _item.objectId = _cursor.getString(_cursorIndexOfObjectId);
        _item.objectName = _cursor.getString(_cursorIndexOfObjectName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns how many rows changed: updating three messages where one publishTime has no row
   * returns 2. The count is returned from inside try, but the finally block still runs
   * endTransaction first, which commits the transaction.
   */
  public int updateMultiMessage(LocalMessage... localMessages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total +=__updateAdapterOfLocalMessage.handleMultiple(localMessages);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }
}
