/*
 * Defines a single action, run by calling execute with no result.
 */
package iandroid.calendar;

public interface ScheduleAction {
	void execute();
}
