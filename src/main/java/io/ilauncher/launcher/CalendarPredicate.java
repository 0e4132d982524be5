/*
 * Stateless shared predicate matching items of type CALENDAR through
 * PrefChangeListener.isCalendar; the calendar day font branch uses it to find the calendar icon.
 */
package io.ilauncher.launcher;

import io.ilauncher.launcher.model.LauncherItem;

import org.zalteno.function.Predicate;

final class CalendarPredicate implements Predicate {
    private static final CalendarPredicate instance = new CalendarPredicate();

    private CalendarPredicate() {
    }

    public static Predicate getInstance() {
        return instance;
    }

    @Override
    public boolean test(Object value) {
        return PrefChangeListener.isCalendar((LauncherItem) value);
    }
}
