/*
 * Turns one row of the Android calendar provider's events table into a Schedule whose getters
 * return the fields read. CalendarEventSource creates each instance, sets its owner and then calls
 * readFrom with a cursor positioned on a row. readFrom copies a column only when the cursor
 * contains it, so a missing column leaves that field as it was. The recurrence rule is split into
 * key/value pairs rather than interpreted.
 */
package iandroid.calendar;

import android.annotation.TargetApi;
import android.database.Cursor;
import android.provider.CalendarContract.Events;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;

/**
 * A data entity representing a calendar event which is stored in the Android calendar
 * system.
 * <br><br>
 * The event's recurrence rule is kept as a HashMap of its unparsed key/value pairs.
 */
@TargetApi(14)
public class CalendarEvent extends Schedule {

	/**
	 * Package-visible because ViewEventIntentBuilder appends it to the events content URI.
	 */
	long eventId;
	private String title;
	private Calendar start;
	private Calendar end;
	private String location;
	private String description;
	private boolean allDay;
	// map of key/value pairs of recurrence data
	private HashMap<String, String> recurrence = new HashMap<String, String>();
	// back reference
	CalendarEventSource owner;

	/**
	 * Columns requested by CalendarEventSource; readFrom looks each one up by name, so their order
	 * here does not matter.
	 */
	static String[] PROJECTION = new String[] { Events._ID, Events.TITLE,
			Events.DTSTART, Events.DTEND, Events.EVENT_LOCATION,
			Events.RRULE, Events.ALL_DAY, Events.DESCRIPTION };

	void readFrom(Cursor cursor) {
		int idx = cursor.getColumnIndex(Events._ID);
		if (idx >= 0) {
			eventId = cursor.getLong(idx);
		}
		idx = cursor.getColumnIndex(Events.TITLE);
		if (idx >= 0) {
			title = cursor.getString(idx);
		}
		idx = cursor.getColumnIndex(Events.DTSTART);
		if (idx >= 0) {
			Calendar eventDate = GregorianCalendar.getInstance();
			eventDate.setTimeInMillis(cursor.getLong(idx));
			start = eventDate;
		}
		idx = cursor
				.getColumnIndex(android.provider.CalendarContract.Events.DTEND);
		if (idx >= 0) {
			long ms = cursor.getLong(idx);
			// An end of 0 ms becomes start plus one hour, e.g. a 10:00 start gives 11:00; this
			// relies on DTSTART being read first, and with no start the end is left unchanged.
			if (ms == 0) {
				if (start != null) {
					end = (Calendar) start.clone();
					end.add(GregorianCalendar.HOUR_OF_DAY, 1);
				}
			} else {
				Calendar eventDate = GregorianCalendar.getInstance();
				eventDate.setTimeInMillis(ms);
				end = eventDate;
			}
		}
		idx = cursor
				.getColumnIndex(android.provider.CalendarContract.Events.EVENT_LOCATION);
		if (idx >= 0) {
			location = cursor.getString(idx);
		}
		idx = cursor
				.getColumnIndex(android.provider.CalendarContract.Events.DESCRIPTION);
		if (idx >= 0) {
			description = cursor.getString(idx);
		}
		idx = cursor
				.getColumnIndex(android.provider.CalendarContract.Events.ALL_DAY);
		if (idx >= 0) {
			allDay = cursor.getInt(idx) != 0;
		}
		idx = cursor.getColumnIndex(android.provider.CalendarContract.Events.RRULE);
		if (idx >= 0) {
			// Cleared first so that reading again does not keep stale keys; a null RRULE leaves
			// the map empty.
			recurrence.clear();
			String rrule = cursor.getString(idx);
			if (rrule != null) {
				String[] parts = rrule.split(";");
				for (String keyValue : parts) {
					// "FREQ=WEEKLY;COUNT=3" yields FREQ→WEEKLY and COUNT→3; a part without '=' is
					// skipped, and "A=B=C" stores only A→B.
					String[] kvp = keyValue.split("=");
					if (kvp.length >= 2) {
						recurrence.put(kvp[0], kvp[1]);
					}
				}
			}
		}
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public Calendar getStart() {
		return start;
	}

	@Override
	public Calendar getEnd() {
		return end;
	}

	@Override
	public boolean isAllDay() {
		return allDay;
	}

	@Override
	public String getLocation() {
		return location;
	}

	@Override
	public String getDescription() {
		return description;
	}
}
