/*
 * Stateless singleton predicate that keeps only non-null ThemeInfo values, used to drop the packs
 * that DedupFunction mapped to null.
 */
package io.ilauncher.launcher.preferences;

import io.ilauncher.launcher.theme.ThemeInfo;

final class NonNullPredicate implements org.zalteno.function.Predicate {
    private static final NonNullPredicate INSTANCE = new NonNullPredicate();

    private NonNullPredicate() {
    }

    public static org.zalteno.function.Predicate instance() {
        return INSTANCE;
    }

    @Override
    public boolean test(Object object) {
        return IconPackScanTask.isValid((ThemeInfo) object);
    }
}
