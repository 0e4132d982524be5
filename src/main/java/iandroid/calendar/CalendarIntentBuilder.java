package iandroid.calendar;

import android.content.Intent;

/**
 * Creates an intent for a specific task within a system calendar.
 */
public abstract class CalendarIntentBuilder {
	/**
	 * Stays null until buildIntent has run.
	 */
	protected Intent intent = null;

	/**
	 * Returns the builder so getIntent can be chained onto the call.
	 */
	public abstract CalendarIntentBuilder buildIntent(Schedule schedule);

	public Intent getIntent() {
		return intent;
	}
}
