/*
 * Formats one log record as "L/YYYY-MM-DD HH:MM:SS.mmm [thread][tag] message", with the stack
 * trace appended when a throwable is given. The instance holds no state, so INSTANCE can be
 * shared.
 */
package com.miraro.appdata;

import android.text.format.Time;
import android.util.Log;

public final class LogFormatter {
	public static final LogFormatter INSTANCE = new LogFormatter();

	public String format(int level, Thread thread, long timestamp, String tag,
			String message, Throwable throwable) {
		// Millisecond part of the timestamp, since the Time pattern stops at seconds.
		long timestampMillis = timestamp % 1000;

		Time time = new Time();
		time.set(timestamp);

		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(levelToString(level)).append('/')
				.append(time.format("%Y-%m-%d %H:%M:%S")).append('.');

		// Pads milliseconds to three digits: 7 becomes "007", 42 becomes "042".
		if (timestampMillis < 10) {
			stringBuilder.append("00");
		} else if (timestampMillis < 100) {
			stringBuilder.append('0');
		}

		stringBuilder.append(timestampMillis)

				.append(' ').append('[');

		if (thread == null) {
			stringBuilder.append("N/A");
		} else {
			stringBuilder.append(thread.getName());
		}

		stringBuilder.append(']').append('[').append(tag).append(']')

				.append(' ').append(message).append('\n');

		if (throwable != null) {
			stringBuilder.append("* Exception : \n")
					.append(Log.getStackTraceString(throwable)).append('\n');
		}

		return stringBuilder.toString();
	}

	// levels are bit flags
	public final String levelToString(int level) {
		switch (level) {
		case 1:
			return "V";
		case 2:
			return "D";
		case 4:
			return "I";
		case 8:
			return "W";
		case 16:
			return "E";
		case 32:
			return "A";
		default:
			// Any other value, including a mix of flags such as 3, maps to "-".
			return "-";
		}
	}
}
