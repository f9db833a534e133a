/*
 * Opens the app's SQLite database, named lwby at schema version 8, through one lazily created
 * shared instance. When the database file is new, onCreate runs every CREATE TABLE IF NOT EXISTS
 * statement in createStatements while holding databaseLock. For an existing file, onUpgrade steps
 * from the stored version up to 8 and applies each step's migration, which adds one column or
 * creates the listen-book table. createStatements must therefore describe the whole version 8
 * schema, because a new database never passes through onUpgrade.
 */
package com.miraro.appdata;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melrevia.common.AppContextHolder;

public class DatabaseManager extends SQLiteOpenHelper {
    private static DatabaseManager instance;
    /**
     * Zero-length array used as a lock object; onCreate synchronizes on it, and being public and
     * static it is reachable from other code too.
     */
    public static byte[] databaseLock = new byte[0];
    /**
     * search_history is written literally rather than through a DAO table name; onCreate wraps
     * each statement in its own try/catch, so one failing statement does not stop the rest.
     */
    private String[] createStatements = new String[]{
            "CREATE TABLE IF NOT EXISTS " + BookFileManager.tableName + "(" + BookFileManager.tableColumn + ")",
            "CREATE TABLE IF NOT EXISTS " + ChapterDirectoryDao.tableName + "(" + ChapterDirectoryDao.tableColumn + ")",
            "CREATE TABLE IF NOT EXISTS " + BookMarkDao.tableName + "(" + BookMarkDao.tableColumn + ")",
            "CREATE TABLE IF NOT EXISTS " + HistoryDao.tableName + "(" + HistoryDao.tableColumn + ")",
            "CREATE TABLE IF NOT EXISTS " + ListenBookDao.tableName + "(" + ListenBookDao.tableColumn + ")",
            "CREATE TABLE IF NOT EXISTS search_history(" + SearchHistoryDao.tableColumn + ")"
    };

    private DatabaseManager() {
        super(AppContextHolder.globalContext, "lwby", null, 8);
    }

    /**
     * SQLiteOpenHelper opens the database only on the first getReadableDatabase or
     * getWritableDatabase call, not here.
     */
    public static DatabaseManager getInstance() {
        if (instance == null) {
            instance = new DatabaseManager();
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        synchronized (databaseLock) {
            int size = createStatements.length;
            for (int i = 0; i < size; i++) {
                try {
                    db.execSQL(createStatements[i]);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // At each step i is the version being left, so case n moves n to n+1; for example
        // upgrading from 5 to 8 runs cases 5, 6 and 7: read_chapter_num, isLuckyPrizeLock, then
        // the listen-book table.
        for (int i = oldVersion; i < newVersion; i++) {
            switch (i) {
                case 1:
                    addTimestampColumn(db);
                    break;

                case 2:
                    addIsAdColumn(db);
                    break;

                case 3:
                    addIsChapterCommendAdColumn(db);
                    break;

                case 4:
                    addRedPacketStatusColumn(db);
                    break;

                case 5:
                    addReadChapterNumColumn(db);
                    break;

                case 6:
                    addIsLuckyPrizeLockColumn(db);
                    break;

                case 7:
                    createAdditionalTable(db);
                    break;

                // Version 0 and any step past 7 have no migration.
                default:
            }
        }
    }

    /**
     * Unlike the statements in onCreate, these ALTER TABLE calls are not caught, so an error such
     * as a column already existing propagates out of onUpgrade.
     */
    private void addTimestampColumn(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE " + HistoryDao.tableName + " ADD COLUMN timestamp varchar(200)");
    }

    private void addIsAdColumn(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE " + BookFileManager.tableName + " ADD COLUMN isAd varchar(200)");
    }

    private void addIsChapterCommendAdColumn(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE " + BookFileManager.tableName + " ADD COLUMN isChapterCommendAd varchar(200)");
    }

    private void addRedPacketStatusColumn(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE " + BookFileManager.tableName + " ADD COLUMN redPacketStatus varchar(200)");
    }

    private void addReadChapterNumColumn(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE " + HistoryDao.tableName + " ADD COLUMN read_chapter_num varchar(200)");
    }

    private void addIsLuckyPrizeLockColumn(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE " + BookFileManager.tableName + " ADD COLUMN isLuckyPrizeLock varchar(200)");
    }

    /**
     * IF NOT EXISTS makes this step succeed even when the table is already there.
     */
    private void createAdditionalTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + ListenBookDao.tableName + "(" + ListenBookDao.tableColumn + ")");
    }
}
