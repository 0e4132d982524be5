package io.ilauncher.launcher;

import io.ilauncher.launcher.model.LauncherItem;

/**
 * Resets each item's icon and queues it through the owner's refreshBadge.
 */
final class BadgeConsumer implements org.b.a.b_2 {
    private final PrefChangeListener owner;

    public static org.b.a.b_2 of(PrefChangeListener owner) {
        return new BadgeConsumer(owner);
    }

    private BadgeConsumer(PrefChangeListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(Object value) {
        owner.refreshBadge((LauncherItem) value);
    }
}
