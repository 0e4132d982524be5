package io.ilauncher.launcher;

import io.ilauncher.launcher.model.LauncherItem;

import org.b.a.f;

/**
 * Stateless shared instance; passes only non-null items, and non-LauncherItem input throws on
 * cast.
 */
final class ItemNotNullPredicate  implements f {

    private static final ItemNotNullPredicate INSTANCE = new ItemNotNullPredicate();

    private ItemNotNullPredicate(){}

    @Override
    public boolean a(Object o) {
        return ItemStreams.isItemSet((LauncherItem) o);
    }

    public static f getInstance() {
        return INSTANCE;
    }
}
