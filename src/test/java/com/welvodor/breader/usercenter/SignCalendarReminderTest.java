package com.welvodor.breader.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.welvodor.breader.commonlib.utils.CalendarReminderUtils;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** The settings page's daily sign-in reminder in the system calendar. */
@RunWith(RobolectricTestRunner.class)
public class SignCalendarReminderTest {
    private Application app;
    private CalendarProvider calendar;

    /** The calendar provider of a device: one table per path (calendars, events, reminders). */
    public static class CalendarProvider extends ContentProvider {
        final SQLiteDatabase db = SQLiteDatabase.create(null);

        @Override public boolean onCreate() {
            for (String table : new String[] {"calendars", "events", "reminders"}) {
                db.execSQL("CREATE TABLE " + table + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, deleted INTEGER DEFAULT 0, account_name TEXT, account_type TEXT)");
            }
            return true;
        }

        @Override public Uri insert(Uri uri, ContentValues values) {
            String table = uri.getPathSegments().get(0);
            for (String column : values.keySet()) {
                try {
                    db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + column);
                } catch (Exception alreadyThere) {
                    // column added by an earlier row
                }
            }
            return Uri.withAppendedPath(uri, String.valueOf(db.insert(table, null, values)));
        }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return db.query(uri.getPathSegments().get(0), projection, selection, args, null, null, order);
        }

        @Override public int delete(Uri uri, String selection, String[] args) {
            return db.delete(uri.getPathSegments().get(0), "_id=?", new String[] {uri.getLastPathSegment()});
        }

        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override public String getType(Uri uri) {
            return null;
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
        calendar = Robolectric.setupContentProvider(CalendarProvider.class, "com.android.calendar");
    }

    private Cursor events(String title) {
        return calendar.db.rawQuery("SELECT _id, dtstart, dtend, rrule FROM events WHERE title=?", new String[] {title});
    }

    @Test
    public void reminderIsOneDailyEventAtSevenWithAnAlert() {
        assertTrue(CalendarReminderUtils.addCalendarEvent(app));
        assertTrue(CalendarReminderUtils.addCalendarEvent(app));
        try (Cursor c = events(CalendarReminderUtils.CALENDARS_TITLE)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            Calendar start = Calendar.getInstance();
            start.setTimeInMillis(c.getLong(1));
            assertEquals(19, start.get(Calendar.HOUR_OF_DAY));
            assertEquals(0, start.get(Calendar.MINUTE));
            assertEquals(60 * 60 * 1000L, c.getLong(2) - c.getLong(1));
            assertEquals("FREQ=DAILY;INTERVAL=1", c.getString(3));
            try (Cursor reminder = calendar.db.rawQuery("SELECT minutes FROM reminders WHERE event_id=" + c.getLong(0), null)) {
                assertEquals(1, reminder.getCount());
                reminder.moveToFirst();
                assertEquals(0, reminder.getInt(0));
            }
        }
        assertTrue(CalendarReminderUtils.checkCalendarEvent(app, CalendarReminderUtils.CALENDARS_TITLE));
    }

    @Test
    public void turningTheReminderOffRemovesIt() {
        CalendarReminderUtils.addCalendarEvent(app);
        CalendarReminderUtils.deleteCalendarEvent(app, CalendarReminderUtils.CALENDARS_TITLE);
        assertFalse(CalendarReminderUtils.checkCalendarEvent(app, CalendarReminderUtils.CALENDARS_TITLE));
    }

    @Test
    public void taskReminderRunsForTheDaysLeftOfForty() {
        assertTrue(CalendarReminderUtils.addCalendarWelfareEvent(app, 15));
        assertTrue(CalendarReminderUtils.addCalendarWelfareEvent(app, 15));
        try (Cursor c = events(CalendarReminderUtils.CALENDARS_TASK_TITLE)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("FREQ=DAILY;COUNT=25", c.getString(3));
        }
    }
}
