/*
 * Describes one calendar event through abstract getters that a subclass fills in.
 */
package iandroid.calendar;

import java.util.Calendar;

/**
 * One event of a calendar.
 */
public abstract class Schedule {

	public abstract String getTitle();

	public abstract Calendar getStart();

	public abstract Calendar getEnd();

	public abstract boolean isAllDay();

	public abstract String getLocation();

	public abstract String getDescription();
}
