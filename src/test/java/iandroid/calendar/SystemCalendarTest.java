package iandroid.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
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
	public static class CalendarProvider extends ContentProvider {
		SQLiteDatabase db;

		@Override
		public boolean onCreate() {
			db = SQLiteDatabase.create(null);
			db.execSQL("create table calendars (_id integer primary key, calendar_access_level int, visible int)");
			db.execSQL("create table events (_id integer primary key, calendar_id int, title text, dtstart int, dtend int,"
					+ " eventLocation text, rrule text, allDay int, description text, deleted int)");
			db.execSQL("insert into calendars values (1, 700, 1), (2, 700, 0)");
			db.execSQL("insert into events values (10, 1, 'Dentist', 3600000, 0, 'Main St', 'FREQ=WEEKLY;COUNT=4', 0, 'Check-up', 0),"
					+ " (11, 1, 'Old', 0, 0, null, null, 1, null, 1), (12, 2, 'Hidden', 0, 0, null, null, 0, null, 0)");
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return db.query(uri.getLastPathSegment(), projection, selection, args, null, null, order);
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void readsTheEventsOfEachVisibleCalendar() {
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
		assertEquals(7200000L, dentist.getEnd().getTimeInMillis());
		assertTrue(new ViewEventIntentBuilder().buildIntent(dentist).getIntent().getData().toString().endsWith("/events/10"));
	}

	@Test
	public void givesNoCalendarWithoutAProvider() {
		assertNull(SystemCalendar.load(RuntimeEnvironment.getApplication()));
	}
}
