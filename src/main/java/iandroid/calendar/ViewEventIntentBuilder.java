/*
 * Builds an ACTION_VIEW intent that opens one CalendarEvent through its provider URI, passing its
 * start and end times as extras; buildIntent returns the builder so getIntent can follow in the
 * same chain.
 */
package iandroid.calendar;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.provider.CalendarContract;

/**
 * Creates an intent to view single event in the system calendar.
 *
 */
@TargetApi(14)
public class ViewEventIntentBuilder extends CalendarIntentBuilder {

	@Override
	public CalendarIntentBuilder buildIntent(Schedule schedule) {
		// Only a CalendarEvent carries the eventId needed for the URI.
		if (!(schedule instanceof CalendarEvent))
			throw new IllegalArgumentException(
					"schedule must be an instance of type ICSSchedule");
		CalendarEvent calendarSchedule = (CalendarEvent) schedule;
		Uri uri = ContentUris.withAppendedId(android.provider.CalendarContract.Events.CONTENT_URI,
				calendarSchedule.eventId);
		// The event's start and end must be non-null, since both are converted to epoch
		// milliseconds.
		intent = new Intent(Intent.ACTION_VIEW).setData(uri)
				.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME,
						schedule.getStart().getTimeInMillis())
				.putExtra(CalendarContract.EXTRA_EVENT_END_TIME,
						schedule.getEnd().getTimeInMillis());
		return this;
	}
}
