/*
 * Adapter that lets a consumer pipeline call PrefChangeListener.refreshBadge on each item; it
 * casts the untyped value to LauncherItem, so it must only receive item streams.
 */
package io.ilauncher.launcher;

import io.ilauncher.launcher.model.LauncherItem;

final class BadgeConsumer implements org.zalteno.function.Consumer {
    private final PrefChangeListener owner;

    public static org.zalteno.function.Consumer of(PrefChangeListener owner) {
        return new BadgeConsumer(owner);
    }

    private BadgeConsumer(PrefChangeListener owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object value) {
        owner.refreshBadge((LauncherItem) value);
    }
}
