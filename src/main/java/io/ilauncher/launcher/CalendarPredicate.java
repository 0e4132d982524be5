package io.ilauncher.launcher;

import io.ilauncher.launcher.model.LauncherItem;

import org.b.a.f;

/**
 * Stateless shared instance matching calendar items; each value must be a LauncherItem.
 */
final class CalendarPredicate implements f {
    private static final CalendarPredicate instance = new CalendarPredicate();

    private CalendarPredicate() {
    }

    public static f getInstance() {
        return instance;
    }

    @Override
    public boolean a(Object value) {
        return PrefChangeListener.isCalendar((LauncherItem) value);
    }
}
