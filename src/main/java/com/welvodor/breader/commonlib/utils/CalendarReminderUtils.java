/*
 * Manages reminder events in the device calendar through the CalendarContract content provider: it
 * creates a local calendar account on demand, inserts daily-repeating events with an alert
 * reminder, and finds or deletes events by title. Every event insert goes through the private
 * addCalendarEvent, which first resolves the account id via checkAndAddCalendarAccount (query,
 * then insert and re-query), skips insertion when an event with the same title already exists, and
 * then inserts the event row followed by its reminder row. The two title constants are the keys
 * used to find and delete these events later, so changing them orphans events created with the old
 * text.
 */
package com.welvodor.breader.commonlib.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class CalendarReminderUtils {
	/**
	 * Identity of the calendar row this class creates; checkCalendarAccount finds that row again
	 * by CALENDARS_ACCOUNT_NAME.
	 */
	private static String CALENDARS_NAME = "ReaderC";
	private static String CALENDARS_ACCOUNT_NAME = "READER";
	private static String CALENDARS_ACCOUNT_TYPE = "com.android.test";
	private static String CALENDARS_DISPLAY_NAME = "READER的账户";
	/**
	 * Event titles double as lookup keys: checkCalendarEvent and deleteCalendarEvent match events
	 * only by exact title equality.
	 */
	public final static String CALENDARS_TITLE = "必看每日签到提醒";

	public final static String CALENDARS_TASK_TITLE = "《必看免费小说》完成任务得金币";

	/**
	 * Raw provider URIs for the calendars, events and reminders tables.
	 */
	private static String CALENDER_URL = "content://com.android.calendar/calendars";
	private static String CALENDER_EVENT_URL = "content://com.android.calendar/events";
	private static String CALENDER_REMINDER_URL = "content://com.android.calendar/reminders";


	// 申请日历权限，已有写权限时直接返回true
	// "android.permission.WRITE_CALENDAR"
	public static boolean fetchPermission(Context context, int requestCode) {
		// Returns true only when WRITE_CALENDAR is already granted; otherwise it asks for both
		// read and write permission and returns false, so the caller must wait for the activity's
		// permission result carrying requestCode.
		try{
			if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
				return true;
			}else{
				// The cast requires an Activity; a non-Activity context throws ClassCastException,
				// which the catch below absorbs, so the method returns false without prompting.
				ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_CALENDAR,Manifest.permission.READ_CALENDAR}, requestCode);
			}
		}catch (RuntimeException e){
			e.printStackTrace();
		}

		return false;
	}


	/**
	 * 添加日历账户，返回创建的账户id，（并会自动开启该账户同步功能，否则日历表数据无法改变，数据将一直插入日程失败）
	 */
	private static long addCalendarAccount(Context context) {
		TimeZone timeZone = TimeZone.getDefault();
		ContentValues value = new ContentValues();
		value.put(CalendarContract.Calendars.NAME, CALENDARS_NAME);

		value.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME);
		value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE);
		value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDARS_DISPLAY_NAME);
		value.put(CalendarContract.Calendars.VISIBLE, 1);
		value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
		value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,
				CalendarContract.Calendars.CAL_ACCESS_OWNER);
		// Sync is switched on so the provider accepts later event inserts into this calendar.
		value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
		value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
		value.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME);
		value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

		value.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME);
		// This second put replaces the ACCOUNT_TYPE set a few lines above, so the stored row
		// carries ACCOUNT_TYPE_LOCAL, which is the type checkCalendarAccount filters on.
		value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
		value.put(CalendarContract.Calendars.IS_PRIMARY, 1);

		Uri calendarUri = Uri.parse(CALENDER_URL);
		// Inserting a calendar row requires acting as a sync adapter, hence CALLER_IS_SYNCADAPTER
		// plus account name and type on the URI.
		calendarUri = calendarUri.buildUpon()
				.appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER,
						"true")
				.appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME,
						CALENDARS_ACCOUNT_NAME)
				.appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE,
						CALENDARS_ACCOUNT_TYPE).build();

		Uri result = context.getContentResolver().insert(calendarUri, value);

		// -1 signals that the provider rejected the insert; checkAndAddCalendarAccount treats any
		// negative id as failure.
		return result == null ? -1 : ContentUris.parseId(result);
	}

	/**
	 * 添加日历事件（每天）
	 * 在规定的时间来执行。
	 */
	public static boolean addCalendarEvent(Context context) {
		try{
			// Old events with this title must be removed first, because the private
			// addCalendarEvent returns early without inserting when the title already exists.
			deleteCalendarEvent(context, CALENDARS_TITLE);

			// Start is 19:00 of the current day and the event lasts one hour (3,600,000 ms).
			long startTime = getMillisNextEarlyMorning(19);

			long endTime = startTime + 60 * 60 * 1000;

			// dayAgo 0 puts the alert at the event start, and repeatCount -1 makes it repeat daily
			// without end.
			return addCalendarEvent(context, CALENDARS_TITLE, "", startTime, endTime, 0, -1);
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 添加日历福利事件（每天重复）
	 * 在规定的时间来执行。
	 */
	public static boolean addCalendarWelfareEvent(Context context, int readNums) {
		try{
			int repeatCount = readNums;
			// Turns a count already done into the remaining count out of 40, e.g. readNums 10
			// gives COUNT=30; values of 40 or more, and negative ones, pass through unchanged, and
			// -1 means an endless daily repeat.
			if(readNums != -1 && readNums >= 0 && readNums < 40){
				repeatCount = 40 - readNums;
			}

			// 18:00 today, lasting 30 minutes; unlike the daily reminder, no delete runs first, so
			// an existing event with this title blocks the new one.
			long startTime = getMillisNextEarlyMorning(18);

			long endTime = startTime + 30 * 60 * 1000;

			return addCalendarEvent(context, CALENDARS_TASK_TITLE, "", startTime, endTime, 0, repeatCount);
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}
	}


	/**
	 * 添加日历事件
	 *
	 * @param context
	 * @param title       日历事件标题
	 * @param note        日历事件备注
	 * @param startTime   开始时间
	 * @param endTime     结束时间
	 * @param dayAgo      提前几天
	 * @param repeatCount 重复次数，-1为每天无限重复
	 */

	private static boolean addCalendarEvent(Context context, String title, String note, long startTime, long endTime, int dayAgo, int repeatCount) {
		if (context == null) {

			return false;
		}
		// The id is read back as an int from the account query, not taken from the insert result.
		int calId = checkAndAddCalendarAccount(context); // 获取日历账户的id
		if (calId < 0) { // 获取账户id失败直接返回，添加日历事件失败
			return false;
		}

		// Passing the millis through Calendar and back returns the same values, so start and end
		// equal startTime and endTime.
		Calendar mCalendar = Calendar.getInstance();
		mCalendar.setTimeInMillis(startTime);//设置开始时间
		long start = mCalendar.getTime().getTime();
		mCalendar.setTimeInMillis(endTime);//设置终止时间
		long end = mCalendar.getTime().getTime();

		//检查是否有存在相同日程
		if (checkCalendarEvent(context, title)) {
			return true;
		}
		ContentValues event = new ContentValues();
		event.put("title", title);
		event.put("description", note);
		event.put("calendar_id", calId); //插入账户的id
		event.put(CalendarContract.Events.DTSTART, start);
		event.put(CalendarContract.Events.DTEND, end);
		event.put(CalendarContract.Events.HAS_ALARM, 1); // 设置有闹钟提醒
		// The provider requires EVENT_TIMEZONE on insert; the device default zone is used.
		event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID()); //这个是时区，必须有
		//处理重复日程
		if(repeatCount == -1){
			event.put(CalendarContract.Events.RRULE, "FREQ=DAILY;INTERVAL=1");
		}else{
			event.put(CalendarContract.Events.RRULE, "FREQ=DAILY;COUNT=" + repeatCount);
		}


		Uri newEvent = context.getContentResolver().insert(Uri.parse(CALENDER_EVENT_URL), event); //添加事件
		if (newEvent == null) { // 添加日历事件失败直接返回
			return false;
		}
		//事件提醒的设定
		ContentValues values = new ContentValues();
		// The reminder is tied to the new event through the id parsed from the returned event URI.
		values.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(newEvent));
		// MINUTES is the lead time before start, e.g. dayAgo 1 gives 1440 and dayAgo 0 alerts at
		// the start.
		values.put(CalendarContract.Reminders.MINUTES, dayAgo * 24 * 60); // 设置闹钟提前几天时间
		values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);

		Uri uri = context.getContentResolver().insert(Uri.parse(CALENDER_REMINDER_URL), values); // 添加闹钟提醒
		if (uri == null) { // 添加闹钟提醒失败直接返回

			// When this fails the event row stays inserted, without a reminder.
			return false;
		}
		return true;
	}

	/**
	 * 检测是否有标题、备注、起止时间都相同的日历事件存在
	 */
	public static boolean checkCalendarEvent(Context context, String title, String note, long startTime, long endTime) {
		if (context == null) {
			return false;
		}

		// Reads every event row with no selection and compares the four fields in Java.
		Cursor cursor = context.getContentResolver().query(Uri.parse(CALENDER_EVENT_URL), null, null, null, null);
		if(cursor == null){
			if(null != cursor){
				cursor.close();
			}
			return false;
		}
		try {
		if (cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				String eventTitle = cursor.getString(cursor.getColumnIndex("title")); // 事件标题
				String eventNote = cursor.getString(cursor.getColumnIndex("description")); // 事件备注
				long eventStart = cursor.getLong(cursor.getColumnIndex("dtstart"));
				long eventEnd = cursor.getLong(cursor.getColumnIndex("dtend"));
				// A null title or note never matches, so such a call always returns false.
				if (title != null && title.equals(eventTitle) && note != null && note.equals(eventNote)
						&& startTime == eventStart && endTime == eventEnd) {
					return true;
				}
			}
		}
		return false;
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
	}

	/**
	 * 检测是否有日历事件存在
	 *
	 * @param context
	 * @param title   日历事件的标题
	 */
	public static boolean checkCalendarEvent(Context context, String title) {
		if (context == null) {
			return false;
		}

		// Without write permission this returns false, which to callers looks the same as "no such
		// event".
		int checkPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR);
		if(checkPermission != PackageManager.PERMISSION_GRANTED){
			return false;
		}

		String[] CALENDAR_EVENT_PROJECTION = new String[]{
				CalendarContract.Events.TITLE, // 0
				CalendarContract.Events.DELETED // 1
		};

		// The title goes in as a bound LIKE argument with no wildcards added, and DELETED != 1
		// excludes rows flagged for deletion but not yet purged.
		String SELECTION = "(("
				+ CalendarContract.Events.TITLE + " LIKE ?"
				+ ")"
				+ " AND ("
				+ CalendarContract.Events.DELETED + " != 1" // 不是删除状态
				+ "))";

		ContentResolver cr = context.getContentResolver();
		Uri uri = Uri.parse(CALENDER_EVENT_URL);
		// String.valueOf turns a null title into the text "null"; the title != null check below
		// then rejects every row, so the result is false.
		Cursor cursor = cr.query(uri, CALENDAR_EVENT_PROJECTION, SELECTION, new String[]{String.valueOf(title)}, null);
		if(cursor == null){
			if(null != cursor){
				cursor.close();
			}
			return false;
		}
		try {
		if (cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				String eventTitle = cursor.getString(cursor.getColumnIndex("title")); // 事件标题
				// SQLite LIKE ignores ASCII case, so this exact equals check keeps only
				// case-identical titles.
				if (title != null && title.equals(eventTitle)) { // 有此标题的事件存在
					return true;
				}
			}
		}
		return false;
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
	}

	public static void deleteCalendarEvent(Context context, String title) {
		if (context == null) {
			return;
		}

		ContentResolver cr = context.getContentResolver();
		Uri uri = Uri.parse(CALENDER_EVENT_URL);
		// Scans all events and compares titles in Java rather than filtering in the query.
		Cursor cursor = cr.query(uri, null, null, null, null);
		if(cursor == null){
			if(null != cursor){
				cursor.close();
			}
			return;
		}

		try{
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					String eventTitle = cursor.getString(cursor.getColumnIndex("title")); // 事件标题
					// An empty or null title deletes nothing; otherwise every event whose title is
					// exactly equal is deleted, not only the first.
					if (!TextUtils.isEmpty(title) && title.equals(eventTitle)) { // 有此标题的事件存在，则删除事件

						// Calendars._ID and Events._ID are both the column "_id", so this reads
						// the event's own id.
						int id = cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
						Uri deleteUri = ContentUris.withAppendedId(Uri.parse(CALENDER_EVENT_URL), id);
						int rows = context.getContentResolver().delete(deleteUri, null, null);

						// Stops scanning on -1; a result of 0 rows just continues with the next
						// event.
						if (rows == -1) { // 事件删除失败

							return;
						}
					}
					cursor.moveToNext();
				}
			}
		}finally {
			if (null != cursor) {
				cursor.close();
			}
		}
	}

	/**
	 * 检查是否已经添加了日历账户，如果没有添加先添加一个日历账户再查询
	 * 获取账户成功返回账户id，否则返回-1
	 */
	private static int checkAndAddCalendarAccount(Context context) {
		int oldId = checkCalendarAccount(context);
		if (oldId >= 0) {

			return oldId;
		} else {
			// Only reached when no matching account exists yet.
			long addId = addCalendarAccount(context);
			if (addId >= 0) {
				// Re-queries rather than casting addId, so the returned id comes from the same
				// lookup used on later calls.
				return checkCalendarAccount(context);
			} else {
				return -1;
			}
		}
	}

	/**
	 * 检查是否存在现有账户，存在则返回账户id，否则返回-1
	 */
	private static int checkCalendarAccount(Context context) {
		// Takes the first row of the account added by addCalendarAccount, matched by its stored
		// account name and type.
		Cursor cursor = context.getContentResolver().query(Uri.parse(CALENDER_URL), null,
				CalendarContract.Calendars.ACCOUNT_NAME + " = ? AND "
						+ CalendarContract.Calendars.ACCOUNT_TYPE + " = ?",
				new String[]{CALENDARS_ACCOUNT_NAME, CalendarContract.ACCOUNT_TYPE_LOCAL}, null);
		if(cursor == null){
			if(null != cursor){
				cursor.close();
			}
			return -1;
		}
		try {
		int count = cursor.getCount();
		// If several matching accounts exist, the first row's id is used.
		if (count > 0) { //存在现有账户，取第一个账户的id返回
			cursor.moveToFirst();
			return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
		} else {
			return -1;
		}
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
	}

	private static String timeStamp2Date(long timestamp) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(timestamp));
	}

	/**
	 * 获取当天指定整点的毫秒数
	 */
	private static Long getMillisNextEarlyMorning(int hour) {
		Calendar calendar = Calendar.getInstance();
		// Adding 0 days leaves the date unchanged, so the result is today at the given hour with
		// minutes, seconds and millis zeroed, even when that hour has already passed, e.g. hour 19
		// called at 20:30 yields a time 90 minutes in the past.
		calendar.add(Calendar.DAY_OF_YEAR, 0);
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.MILLISECOND, 0);

		return calendar.getTimeInMillis();
	}
}
