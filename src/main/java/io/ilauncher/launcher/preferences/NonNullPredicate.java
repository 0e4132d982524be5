package io.ilauncher.launcher.preferences;

import io.ilauncher.launcher.theme.ThemeInfo;

/**
 * Filter step that drops the nulls produced by deduplication. It holds no state, so one instance
 * is shared.
 */
final class NonNullPredicate implements org.b.a.f {
    private static final NonNullPredicate INSTANCE = new NonNullPredicate();

    private NonNullPredicate() {
    }

    public static org.b.a.f instance() {
        return INSTANCE;
    }

    @Override
    public boolean a(Object object) {
        return IconPackScanTask.isValid((ThemeInfo) object);
    }
}
