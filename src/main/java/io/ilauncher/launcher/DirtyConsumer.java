/*
 * Adapter that passes each item from CalendarRefresher's filtered stream to its updateItem, which
 * queues the item for hiding; the value is cast to LauncherItem.
 */
package io.ilauncher.launcher;

import io.ilauncher.launcher.model.LauncherItem;

final class DirtyConsumer implements org.zalteno.function.Consumer {
    private final CalendarRefresher owner;

    public static org.zalteno.function.Consumer of(CalendarRefresher owner) {
        return new DirtyConsumer(owner);
    }

    private DirtyConsumer(CalendarRefresher owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object value) {
        owner.updateItem((LauncherItem) value);
    }
}
