/*
 * Implements the database's create, upgrade, validate, open and clear steps and hands out its
 * DAOs. createOpenHelper wraps a delegate in RoomOpenHelper. On a new file it calls
 * createAllTables and then onCreate. On an older version it calls onPreMigrate, runs the
 * registered migrations, checks the result with onValidateSchema and then calls onPostMigrate.
 * Every open ends in onOpen, which stores the connection and starts the invalidation tracker. The
 * five table names appear in the create, drop, validate, tracker and clear steps, so a new table
 * has to be added to each of them; each DAO is built lazily once per database instance.
 */
package com.welvodor.breader.commonlib.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field starts null and is set once under the lock in its accessor. It is volatile so
  // that a thread which sees it non-null in the unlocked check also sees a fully built DAO.
  private volatile TextDao textDaoInstance;

  private volatile MessageDao messageDaoInstance;

  private volatile FunctionExperimentDao functionDaoInstance;

  private volatile LocalAppDao appDaoInstance;

  private volatile StrongOperationAppDao strongAppDaoInstance;

  // Builds the SQLite open helper from the configuration Room passes in; the callback built here
  // decides what happens on create, upgrade and open.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version 5 must equal the @Database version, because RoomOpenHelper passes it
    // on as the version the file is opened at, and that decides between creating the file and
    // migrating it.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types, NOT NULL flags and primary keys here must match the TableInfo expectations
        // in onValidateSchema exactly, since migrated databases are checked against those and not
        // against this SQL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_local_text` (`type` TEXT NOT NULL, `content` TEXT, PRIMARY KEY(`type`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_local_message` (`publishTime` INTEGER NOT NULL, `sendUserNickName` TEXT, `sendUserAvatar` TEXT, `rightImg` TEXT, `deepLinkUrl` TEXT, `content` TEXT, `type` INTEGER NOT NULL, `videoId` INTEGER NOT NULL, `commentId` INTEGER NOT NULL, `secondCommentId` INTEGER NOT NULL, `session` TEXT, `objectId` TEXT, `objectName` TEXT, PRIMARY KEY(`publishTime`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_local_function_experiment` (`experimentId` TEXT NOT NULL, `configValue` TEXT, `status` INTEGER NOT NULL, `extraData` TEXT, PRIMARY KEY(`experimentId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_local_app` (`packageName` TEXT NOT NULL, `installTime` INTEGER NOT NULL, `lastFinishTime` INTEGER NOT NULL, PRIMARY KEY(`packageName`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_strong_operation_local_app` (`packageName` TEXT NOT NULL, `installTime` INTEGER NOT NULL, `lastFinishTime` INTEGER NOT NULL, PRIMARY KEY(`packageName`))");
        // room_master_table holds one row with id 42 whose identity_hash RoomOpenHelper compares
        // on each open with the first hash passed to its constructor below; a mismatch makes the
        // open fail.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '70dfde602d1491c439cd4e433af0f689')");
      }

      // Drops every entity table but not room_master_table, then tells each registered callback
      // that a destructive migration happened.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `t_local_text`");
        _db.execSQL("DROP TABLE IF EXISTS `t_local_message`");
        _db.execSQL("DROP TABLE IF EXISTS `t_local_function_experiment`");
        _db.execSQL("DROP TABLE IF EXISTS `t_local_app`");
        _db.execSQL("DROP TABLE IF EXISTS `t_strong_operation_local_app`");
        // mCallbacks is null when no callbacks were registered on the builder, so each callback
        // loop is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs only when the file is first created and after createAllTables, so callbacks already
      // see the full schema.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // The connection is stored and the invalidation tracker is started before the user callbacks
      // run, so a callback that queries or observes tables finds a working database.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before the migration steps and drops any FTS content-sync triggers; this schema
      // declares no FTS tables, which is why onPostMigrate has nothing to restore.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the schema table by table and returns on the first mismatch, so a failure reports
      // only one table; RoomOpenHelper turns a false result into an exception carrying the
      // expected and found layouts.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsTLocalText = new HashMap<String, TableInfo.Column>(2);
        // Column arguments are name, SQL type, notNull, primary-key position and default. Here
        // type is TEXT NOT NULL and the first and only key column, while content is nullable with
        // position 0, meaning it is not part of the key.
        _columnsTLocalText.put("type", new TableInfo.Column("type", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTLocalText.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTLocalText = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTLocalText = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTLocalText = new TableInfo("t_local_text", _columnsTLocalText, _foreignKeysTLocalText, _indicesTLocalText);
        // TableInfo.read takes the table's real layout from the open file. equals compares name,
        // columns, foreign keys and indices, so a column whose type or nullability differs fails
        // here.
        final TableInfo _existingTLocalText = TableInfo.read(_db, "t_local_text");
        if (!_infoTLocalText.equals(_existingTLocalText)) {
          return new RoomOpenHelper.ValidationResult(false, "t_local_text(com.welvodor.breader.commonlib.room.LocalTextEntity).\n"
                  + " Expected:\n" + _infoTLocalText + "\n"
                  + " Found:\n" + _existingTLocalText);
        }
        // objectId and objectName must stay nullable TEXT, matching what migration1To2 in
        // LocalDatabaseManager adds; otherwise a file upgraded from version 1 fails this check.
        final HashMap<String, TableInfo.Column> _columnsTLocalMessage = new HashMap<String, TableInfo.Column>(13);
        _columnsTLocalMessage.put("publishTime", new TableInfo.Column("publishTime", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTLocalMessage.put("sendUserNickName", new TableInfo.Column("sendUserNickName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTLocalMessage.put("sendUserAvatar", new TableInfo.Column("sendUserAvatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTLocalMessage.put("rightImg", new TableInfo.Column("rightImg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTLocalMessage.put("deepLinkUrl", new TableInfo.Column("deepLinkUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTLocalMessage.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The INTEGER columns type, videoId, commentId and secondCommentId are NOT NULL.
        // publishTime, also NOT NULL, is the single key column at position 1.
        _columnsTLocalMessage.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTLocalMessage.put("videoId", new TableInfo.Column("videoId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTLocalMessage.put("commentId", new TableInfo.Column("commentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTLocalMessage.put("secondCommentId", new TableInfo.Column("secondCommentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTLocalMessage.put("session", new TableInfo.Column("session", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTLocalMessage.put("objectId", new TableInfo.Column("objectId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTLocalMessage.put("objectName", new TableInfo.Column("objectName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTLocalMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTLocalMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTLocalMessage = new TableInfo("t_local_message", _columnsTLocalMessage, _foreignKeysTLocalMessage, _indicesTLocalMessage);
        final TableInfo _existingTLocalMessage = TableInfo.read(_db, "t_local_message");
        if (!_infoTLocalMessage.equals(_existingTLocalMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "t_local_message(com.welvodor.breader.commonlib.room.LocalMessageEntity).\n"
                  + " Expected:\n" + _infoTLocalMessage + "\n"
                  + " Found:\n" + _existingTLocalMessage);
        }
        final HashMap<String, TableInfo.Column> _columnsTLocalFunctionExperiment = new HashMap<String, TableInfo.Column>(4);
        _columnsTLocalFunctionExperiment.put("experimentId", new TableInfo.Column("experimentId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTLocalFunctionExperiment.put("configValue", new TableInfo.Column("configValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTLocalFunctionExperiment.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // extraData is expected as nullable TEXT because migration2To3 adds it with ALTER TABLE
        // and without NOT NULL.
        _columnsTLocalFunctionExperiment.put("extraData", new TableInfo.Column("extraData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTLocalFunctionExperiment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTLocalFunctionExperiment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTLocalFunctionExperiment = new TableInfo("t_local_function_experiment", _columnsTLocalFunctionExperiment, _foreignKeysTLocalFunctionExperiment, _indicesTLocalFunctionExperiment);
        final TableInfo _existingTLocalFunctionExperiment = TableInfo.read(_db, "t_local_function_experiment");
        if (!_infoTLocalFunctionExperiment.equals(_existingTLocalFunctionExperiment)) {
          return new RoomOpenHelper.ValidationResult(false, "t_local_function_experiment(com.welvodor.breader.commonlib.room.FunctionExperimentEntity).\n"
                  + " Expected:\n" + _infoTLocalFunctionExperiment + "\n"
                  + " Found:\n" + _existingTLocalFunctionExperiment);
        }
        // t_local_app and t_strong_operation_local_app share this three-column layout, with
        // packageName as the TEXT NOT NULL key, as created by migrations 3 to 4 and 4 to 5.
        final HashMap<String, TableInfo.Column> _columnsTLocalApp = new HashMap<String, TableInfo.Column>(3);
        _columnsTLocalApp.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTLocalApp.put("installTime", new TableInfo.Column("installTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTLocalApp.put("lastFinishTime", new TableInfo.Column("lastFinishTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTLocalApp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTLocalApp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTLocalApp = new TableInfo("t_local_app", _columnsTLocalApp, _foreignKeysTLocalApp, _indicesTLocalApp);
        final TableInfo _existingTLocalApp = TableInfo.read(_db, "t_local_app");
        if (!_infoTLocalApp.equals(_existingTLocalApp)) {
          return new RoomOpenHelper.ValidationResult(false, "t_local_app(com.welvodor.breader.commonlib.room.LocalAppEntity).\n"
                  + " Expected:\n" + _infoTLocalApp + "\n"
                  + " Found:\n" + _existingTLocalApp);
        }
        final HashMap<String, TableInfo.Column> _columnsTStrongOperationLocalApp = new HashMap<String, TableInfo.Column>(3);
        _columnsTStrongOperationLocalApp.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTStrongOperationLocalApp.put("installTime", new TableInfo.Column("installTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTStrongOperationLocalApp.put("lastFinishTime", new TableInfo.Column("lastFinishTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTStrongOperationLocalApp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTStrongOperationLocalApp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTStrongOperationLocalApp = new TableInfo("t_strong_operation_local_app", _columnsTStrongOperationLocalApp, _foreignKeysTStrongOperationLocalApp, _indicesTStrongOperationLocalApp);
        final TableInfo _existingTStrongOperationLocalApp = TableInfo.read(_db, "t_strong_operation_local_app");
        if (!_infoTStrongOperationLocalApp.equals(_existingTStrongOperationLocalApp)) {
          return new RoomOpenHelper.ValidationResult(false, "t_strong_operation_local_app(com.welvodor.breader.commonlib.room.StrongOperationAppEntity).\n"
                  + " Expected:\n" + _infoTStrongOperationLocalApp + "\n"
                  + " Found:\n" + _existingTStrongOperationLocalApp);
        }
        // Reached only when all five tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "70dfde602d1491c439cd4e433af0f689", "6707bd792bb6ebae9ea8b7f90cfea935");
    // The helper gets the configured file name and the callback above, so every create, upgrade
    // and open event passes through RoomOpenHelper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder's configuration, so the SQLite implementation is chosen
    // there.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the tables whose writes are tracked so observers learn when rows change; there are no
  // FTS shadow tables or views, so both maps are empty.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "t_local_text","t_local_message","t_local_function_experiment","t_local_app","t_strong_operation_local_app");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, since the deletes
    // and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five deletes share one transaction: if any throws, setTransactionSuccessful is skipped
      // and endTransaction rolls all of them back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `t_local_text`");
      _db.execSQL("DELETE FROM `t_local_message`");
      _db.execSQL("DELETE FROM `t_local_function_experiment`");
      _db.execSQL("DELETE FROM `t_local_app`");
      _db.execSQL("DELETE FROM `t_strong_operation_local_app`");
      super.setTransactionSuccessful();
    } finally {
      // These steps sit in finally, so they also run after a failed delete has been rolled back.
      super.endTransaction();
      // A FULL WAL checkpoint copies committed pages into the main file; the cursor is closed at
      // once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped when an outer caller's
      // transaction is still open, and the freed space is then not reclaimed.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // The unlocked read returns an existing DAO quickly, and the second check inside
  // synchronized(this) stops two racing threads from each building one.
  @Override
  public FunctionExperimentDao functionExperimentDao() {
    if (functionDaoInstance != null) {
      return functionDaoInstance;
    } else {
      synchronized(this) {
        if(functionDaoInstance == null) {
          functionDaoInstance = new FunctionExperimentDaoImpl(this);
        }
        return functionDaoInstance;
      }
    }
  }

  // Same once-only lazy creation as functionExperimentDao.
  @Override
  public LocalAppDao localAppDao() {
    if (appDaoInstance != null) {
      return appDaoInstance;
    } else {
      synchronized(this) {
        if(appDaoInstance == null) {
          appDaoInstance = new LocalAppDaoImpl(this);
        }
        return appDaoInstance;
      }
    }
  }

  // Same once-only lazy creation as functionExperimentDao.
  @Override
  public MessageDao localMessageEntityDao() {
    if (messageDaoInstance != null) {
      return messageDaoInstance;
    } else {
      synchronized(this) {
        if(messageDaoInstance == null) {
          messageDaoInstance = new MessageDaoImpl(this);
        }
        return messageDaoInstance;
      }
    }
  }

  // Same once-only lazy creation as functionExperimentDao.
  @Override
  public TextDao localTextEntityDao() {
    if (textDaoInstance != null) {
      return textDaoInstance;
    } else {
      synchronized(this) {
        if(textDaoInstance == null) {
          textDaoInstance = new LocalTextDaoImpl(this);
        }
        return textDaoInstance;
      }
    }
  }

  // Same once-only lazy creation as functionExperimentDao.
  @Override
  public StrongOperationAppDao strongOperationAppDao() {
    if (strongAppDaoInstance != null) {
      return strongAppDaoInstance;
    } else {
      synchronized(this) {
        if(strongAppDaoInstance == null) {
          strongAppDaoInstance = new StrongOperationAppDaoImpl(this);
        }
        return strongAppDaoInstance;
      }
    }
  }
}
