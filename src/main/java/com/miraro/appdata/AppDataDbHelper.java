/*
 * SQLite helper for db_newappdata.db at schema version 1, holding an event table of id/content
 * rows and a map table of integer values keyed by unique strings. Both onCreate and any upgrade
 * build the schema through createTables.
 */
package com.miraro.appdata;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AppDataDbHelper extends SQLiteOpenHelper {
	public static volatile AppDataDbHelper instance;

	public AppDataDbHelper(Context context) {
		super(context, "db_newappdata.db", null, 1);
	}

	public static AppDataDbHelper getInstance(Context context) {
		if (instance == null) {
			synchronized (AppDataDbHelper.class) {
				if (instance == null) {
					instance = new AppDataDbHelper(context);
				}
			}
		}
		return instance;
	}

	/**
	 * Drops each table before creating it, so running this on an existing database wipes all
	 * stored events and map entries instead of failing on an existing table.
	 */
	public final boolean createTables(SQLiteDatabase db){
		db.execSQL("DROP TABLE IF EXISTS table_event");
		db.execSQL(new StringBuffer()
				.append("CREATE TABLE ")
				.append("table_event")
				.append(" (")
				.append("id")
				.append(" varchar(10), ")
				.append("content")
				.append(" TEXT")
				.append(");").toString());

		db.execSQL("DROP TABLE IF EXISTS table_map");
		db.execSQL(new StringBuffer()
				.append("CREATE TABLE ")
				.append("table_map")
				.append(" (")
				.append("key")
				.append(" varchar(32), ")
				.append("value")
				.append(" INTEGER, ")
				.append(" UNIQUE ( ")
				.append("key")
				.append("));").toString());
		return true;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createTables(db);
	}

	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		super.onDowngrade(db, oldVersion, newVersion);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Upgrading discards data instead of migrating it; moving to version 2 would leave both
		// tables recreated and empty.
		if(newVersion != oldVersion){
			createTables(db);
		}
	}
}
