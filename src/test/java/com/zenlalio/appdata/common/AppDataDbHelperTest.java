package com.zenlalio.appdata.common;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppDataDbHelperTest {

    @Test
    public void mapKeyIsUniqueSoAReplaceOverwrites() {
        SQLiteDatabase db = AppDataDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
        for (long value : new long[] {1L, 7L}) {
            ContentValues row = new ContentValues();
            row.put("key", "launch_count");
            row.put("value", value);
            // CONFLICT_REPLACE only overwrites when the key is unique. Without that constraint
            // both rows would stay, and the count below would be 2 instead of 1.
            db.insertWithOnConflict("table_map", null, row, SQLiteDatabase.CONFLICT_REPLACE);
        }
        try (Cursor c = db.rawQuery("SELECT value FROM table_map WHERE key = ?", new String[] {"launch_count"})) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals(7L, c.getLong(0));
        }
    }
}
