/*
 * Checks SystemCalendar.load against a Robolectric content provider registered under the calendar
 * authority and filled from the SQL below. The tables hold one visible and one hidden calendar,
 * plus three events: a live one, a deleted one and one on the hidden calendar. Loading is expected
 * to yield only the visible calendar and only its live event, with its fields and one-hour end
 * filled in. Without a registered provider, load gives null.
 */
package iandroid.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.provider.CalendarContract;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SystemCalendarTest {

	/** A calendar provider over two tables, answering queries with their selection. */
	public static class CalendarProvider extends io.ilauncher.launcher.SearchTest.TableProvider {
		@Override
		protected String[] tables() {
			// The rows set the cases: calendar 2 has visible 0, event 11 has deleted 1, event 12
			// sits on calendar 2, and only event 10 should come back; its dtend of 0 exercises the
			// missing-end rule.
			return new String[] {"create table calendars (_id integer primary key, calendar_access_level int, visible int)",
					"create table events (_id integer primary key, calendar_id int, title text, dtstart int, dtend int,"
					+ " eventLocation text, rrule text, allDay int, description text, deleted int)",
					"insert into calendars values (1, 700, 1), (2, 700, 0)",
					"insert into events values (10, 1, 'Dentist', 3600000, 0, 'Main St', 'FREQ=WEEKLY;COUNT=4', 0, 'Check-up', 0),"
					+ " (11, 1, 'Old', 0, 0, null, null, 1, null, 1), (12, 2, 'Hidden', 0, 0, null, null, 0, null, 0)"};
		}
	}

	@Test
	public void readsTheEventsOfEachVisibleCalendar() {
		// Registering under CalendarContract.AUTHORITY routes the loader's provider queries to the
		// tables above.
		Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);

		SystemCalendar calendar = SystemCalendar.load(RuntimeEnvironment.getApplication());
		assertEquals(1, calendar.getCalendars().size());
		List<Schedule> events = calendar.getCalendars().get(0).getEvents();

		assertEquals(1, events.size());
		Schedule dentist = events.get(0);
		assertEquals("Dentist", dentist.getTitle());
		assertEquals("Main St", dentist.getLocation());
		assertEquals("Check-up", dentist.getDescription());
		assertFalse(dentist.isAllDay());
		// No end time: the event lasts an hour.
		assertEquals(3600000L, dentist.getStart().getTimeInMillis());
		// The start of 3600000 ms plus one hour of 3600000 ms gives 7200000.
		assertEquals(7200000L, dentist.getEnd().getTimeInMillis());
		// The view intent's data URI ends with the event's _id, 10, so the intent targets this
		// exact event.
		assertTrue(new ViewEventIntentBuilder().buildIntent(dentist).getIntent().getData().toString().endsWith("/events/10"));
	}

	@Test
	public void givesNoCalendarWithoutAProvider() {
		// No provider is registered in this test, so load returns null rather than an empty
		// calendar list.
		assertNull(SystemCalendar.load(RuntimeEnvironment.getApplication()));
	}
}
