/*
 * Stateless shared predicate that selects the items CalendarRefresher treats as dirty, meaning
 * their disabled flag is set; values are cast to LauncherItem.
 */
package io.ilauncher.launcher;

import io.ilauncher.launcher.model.LauncherItem;

import org.zalteno.function.Predicate;

final class IsDirtyPredicate implements Predicate {
    private static final IsDirtyPredicate instance = new IsDirtyPredicate();

    private IsDirtyPredicate() {
    }

    public static Predicate getInstance() {
        return instance;
    }

    @Override
    public boolean test(Object value) {
        return CalendarRefresher.isDirty((LauncherItem) value);
    }
}
