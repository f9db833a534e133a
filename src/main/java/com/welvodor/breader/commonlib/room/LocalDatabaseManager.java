/*
 * Holds the single AppDatabase for the process. getInstance returns one shared manager,
 * initLocalDatabase must run first to build the database with its migrations from version 1 up to
 * 5, and getAppDatabase then hands that database out.
 */
package com.welvodor.breader.commonlib.room;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class LocalDatabaseManager {
    private AppDatabase appDatabase;
    private static volatile LocalDatabaseManager instance;

    /**
     * Each migration moves exactly one version and Room chains them, so a version 1 file runs all
     * four steps in order on first open; a stored version with no path to 5 makes the open fail,
     * since no destructive fallback is set.
     */
    static final Migration migration1To2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Both columns are nullable TEXT, matching the schema AppDatabase_Impl expects for
            // t_local_message.
            database.execSQL("ALTER TABLE t_local_message ADD COLUMN objectId TEXT");
            database.execSQL("ALTER TABLE t_local_message ADD COLUMN objectName TEXT");
        }
    };
    // 增加功能实验字段
    static final Migration migration2To3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // The column is nullable because SQLite's ADD COLUMN needs a default for a NOT NULL
            // column on existing rows.
            database.execSQL("ALTER TABLE t_local_function_experiment ADD COLUMN extraData TEXT");
        }
    };
    // 添加表：t_local_app 表
    static final Migration migration3To4 = new Migration(3, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Types, NOT NULL flags and the key here must match what AppDatabase_Impl checks after
            // migrating.
            database.execSQL("CREATE TABLE IF NOT EXISTS 't_local_app' ('packageName' TEXT PRIMARY KEY  NOT NULL, 'installTime' INTEGER NOT NULL, 'lastFinishTime' INTEGER NOT NULL)");
        }
    };

    // 添加表：t_strong_operation_local_app 表
    static final Migration migration4To5 = new Migration(4, 5) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS 't_strong_operation_local_app' ('packageName' TEXT PRIMARY KEY  NOT NULL, 'installTime' INTEGER NOT NULL, 'lastFinishTime' INTEGER NOT NULL)");
        }
    };

    private LocalDatabaseManager() {
    }

    /**
     * Double-checked locking on the volatile instance, so only one manager is created even when
     * threads race on the first call.
     */
    public static LocalDatabaseManager getInstance() {
        if (instance == null) {
            synchronized (LocalDatabaseManager.class) {
                if (instance == null) {
                    instance = new LocalDatabaseManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null until initLocalDatabase has built the database.
     */
    public AppDatabase getAppDatabase() {
        return appDatabase;
    }

    /**
     * build does not open the file; migrations and schema checks run on first use. An exception
     * from the builder is caught and leaves appDatabase unchanged, and a second successful call
     * replaces it with a new database object.
     */
    public void initLocalDatabase(Context context) {
        try {
            appDatabase = Room.databaseBuilder(context, AppDatabase.class, "lwby_local_room.db")
                    .addMigrations(migration1To2)
                    .addMigrations(migration2To3)
                    .addMigrations(migration3To4)
                    .addMigrations(migration4To5).build();
        } catch (Exception e) {
        }
    }
}
