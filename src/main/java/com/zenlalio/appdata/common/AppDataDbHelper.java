/*
 * Owns the SQLite file that holds the event queue and the key/value map, and hands out one helper
 * per process through getInstance. Both tables are built by createTables, which drops them first,
 * so onCreate and any version change both leave them empty.
 */
package com.zenlalio.appdata.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AppDataDbHelper extends SQLiteOpenHelper {
    private Context context;
    private static volatile AppDataDbHelper instance;

    private AppDataDbHelper(Context context) {
        // Schema version 1. Raising it sends existing installs through onUpgrade, which drops and
        // recreates both tables.
        super(context, "db_appdata.db", null, 1);
        this.context = context;
    }

    public static synchronized AppDataDbHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDataDbHelper.class) {
                if (instance == null) {
                    // Keeps the application context, so the singleton does not hold on to an
                    // Activity that a caller passed in.
                    instance = new AppDataDbHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private static boolean createTables(SQLiteDatabase db) {
        StringBuffer sql = null;
        db.execSQL("DROP TABLE IF EXISTS table_event");
        sql = new StringBuffer();
        sql.append("CREATE TABLE table_event (id varchar(10), eventData TEXT, eventdata1 TEXT, appKey TEXT, channel TEXT );");
        db.execSQL(sql.toString());
        db.execSQL("DROP TABLE IF EXISTS table_map");
        sql = new StringBuffer();
        // UNIQUE(key) is what lets the REPLACE INTO in AppDataDbProxy.putLong overwrite a key's
        // existing row instead of adding a second one.
        sql.append("CREATE TABLE table_map (key varchar(32), value INTEGER,  UNIQUE ( key));");
        db.execSQL(sql.toString());
        return true;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The inherited SQLiteOpenHelper.onDowngrade throws, so opening a file that has a higher
        // version fails.
        super.onDowngrade(db, oldVersion, newVersion);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (newVersion != oldVersion) {
            createTables(db);
        }
    }
}
