package io.ilauncher.launcher;

import io.ilauncher.launcher.model.LauncherItem;

import org.b.a.f;

/**
 * Stateless shared instance; each value must be a LauncherItem or the cast throws.
 */
final class IsDirtyPredicate implements f {
    private static final IsDirtyPredicate instance = new IsDirtyPredicate();

    private IsDirtyPredicate() {
    }

    public static f getInstance() {
        return instance;
    }

    @Override
    public boolean a(Object value) {
        return CalendarRefresher.isDirty((LauncherItem) value);
    }
}
