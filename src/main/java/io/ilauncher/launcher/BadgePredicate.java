package io.ilauncher.launcher;

import io.ilauncher.launcher.model.LauncherItem;

import org.b.a.f;

/**
 * Stateless shared instance matching items with a nonzero count.
 */
final class BadgePredicate implements f {
    private static final BadgePredicate instance = new BadgePredicate();

    private BadgePredicate() {
    }

    public static f getInstance() {
        return instance;
    }

    @Override
    public boolean a(Object value) {
        return PrefChangeListener.hasBadge((LauncherItem) value);
    }
}
