package io.ilauncher.launcher;

import io.ilauncher.launcher.model.LauncherItem;

/**
 * Hands each value to the owner's updateItem; values must be LauncherItem.
 */
final class DirtyConsumer implements org.b.a.b_2 {
    private final CalendarRefresher owner;

    public static org.b.a.b_2 of(CalendarRefresher owner) {
        return new DirtyConsumer(owner);
    }

    private DirtyConsumer(CalendarRefresher owner) {
        this.owner = owner;
    }

    @Override
    public void a(Object value) {
        owner.updateItem((LauncherItem) value);
    }
}
