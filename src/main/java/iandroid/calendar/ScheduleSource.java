package iandroid.calendar;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.List;

/**
 * One calendar, whose events are read through the context's content resolver.
 */
public abstract class ScheduleSource extends ContextWrapper {

	public ScheduleSource(Context context) {
		super(context);
	}

	/**
	 * The calendar's events, or null when they can't be read.
	 */
	public abstract List<Schedule> getEvents();
}
