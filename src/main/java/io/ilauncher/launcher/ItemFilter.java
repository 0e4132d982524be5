/*
 * Adapts PackageChangeReceiver.isUnavailableItem to the Predicate interface, so a filter can
 * select launcher items the receiver reports as unavailable.
 */
package io.ilauncher.launcher;

import io.ilauncher.launcher.model.LauncherItem;

import org.zalteno.function.Predicate;

final class ItemFilter implements Predicate {
    private final PackageChangeReceiver target;

    private ItemFilter(PackageChangeReceiver packageChangeReceiver) {
        this.target = packageChangeReceiver;
    }

    public static Predicate of(PackageChangeReceiver packageChangeReceiver) {
        return new ItemFilter(packageChangeReceiver);
    }

    @Override
    public boolean test(Object obj) {
        // Any argument that is not a LauncherItem throws ClassCastException.
        return this.target.isUnavailableItem((LauncherItem) obj);
    }
}
