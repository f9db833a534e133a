package com.zenlalio.appdata.common;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.zenlalio.appdata.object.AppEvent;
import java.util.HashSet;
import java.util.Set;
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
            db.insertWithOnConflict("table_map", null, row, SQLiteDatabase.CONFLICT_REPLACE);
        }
        try (Cursor c = db.rawQuery("SELECT value FROM table_map WHERE key = ?", new String[] {"launch_count"})) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals(7L, c.getLong(0));
        }
    }

    @Test
    public void eventsOfAMinuteSecondsApartGetTheirOwnIds() {
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < 60; i++) {
            AppEvent event = new AppEvent(RuntimeEnvironment.getApplication(), 1L, "pay_click")
                    .setStartTime(1765000000000L + i * 1000L);
            event.setId();
            ids.add(event.getId());
        }
        // the upload reads stored events keyed by id, so events sharing one are lost but one
        assertEquals(60, ids.size());
    }
}
