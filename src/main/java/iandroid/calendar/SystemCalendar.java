package iandroid.calendar;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.Cursor;
import android.provider.CalendarContract;

import java.util.ArrayList;
import java.util.List;

/**
 * The calendars of the Android calendar provider (from API level 14), one ScheduleSource each.
 */
@TargetApi(14)
public class SystemCalendar {
	private static final String[] PROJECTION = { CalendarContract.Calendars._ID,
			CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL };

	private final List<ScheduleSource> calendars = new ArrayList<ScheduleSource>();

	private SystemCalendar() {
	}

	/**
	 * Reads the visible calendars; null when the calendar provider can't be queried.
	 */
	public static SystemCalendar load(Context context) {
		Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI, PROJECTION,
				CalendarContract.Calendars.VISIBLE + "=1", null, null);
		if (cursor == null) {
			return null;
		}
		SystemCalendar calendar = new SystemCalendar();
		try {
			while (cursor.moveToNext()) {
				calendar.calendars.add(new CalendarEventSource(context, calendar, cursor.getLong(0), cursor.getInt(1)));
			}
		} finally {
			cursor.close();
		}
		return calendar;
	}

	public List<ScheduleSource> getCalendars() {
		return calendars;
	}
}
