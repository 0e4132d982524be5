/*
 * Stateless shared predicate that selects items with a nonzero badge count by delegating to
 * PrefChangeListener.hasBadge; one instance is reused because it holds no state.
 */
package io.ilauncher.launcher;

import io.ilauncher.launcher.model.LauncherItem;

import org.zalteno.function.Predicate;

final class BadgePredicate implements Predicate {
    private static final BadgePredicate instance = new BadgePredicate();

    private BadgePredicate() {
    }

    public static Predicate getInstance() {
        return instance;
    }

    @Override
    public boolean test(Object value) {
        return PrefChangeListener.hasBadge((LauncherItem) value);
    }
}
