/*
 * Queries the calendar provider for the non-deleted events of one calendar id and wraps each row
 * as a CalendarEvent whose owner is this source.
 */
package iandroid.calendar;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.Cursor;
import android.provider.CalendarContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides access to the events of one Android calendar (starting from API level 14).
 */
@TargetApi(14)
public class CalendarEventSource extends ScheduleSource {
	private SystemCalendar calendar;
	private int flags;
	long calendarId;

	CalendarEventSource(Context context, SystemCalendar ownerCalendar, long calendarId,
			int flags) {
		super(context);
		this.calendar = ownerCalendar;
		this.calendarId = calendarId;
		this.flags = flags;
	}

	@Override
	public List<Schedule> getEvents() {
		List<Schedule> result = null;
		ArrayList<Schedule> events = new ArrayList<Schedule>();
		// The selection is built by concatenating the numeric id; if the provider returns no
		// cursor, getEvents returns null rather than an empty list.
		Cursor cursor = this.getContentResolver().query(
				CalendarContract.Events.CONTENT_URI, CalendarEvent.PROJECTION,
				"calendar_id=" + this.calendarId + " and deleted=0", null, null);
		if (cursor != null) {
			try {
				while (cursor.moveToNext()) {
					CalendarEvent event = new CalendarEvent();
					event.owner = this;
					event.readFrom(cursor);
					events.add(event);
				}
			} finally {
				cursor.close();
			}
			result = events;
		}
		return result;
	}
}
