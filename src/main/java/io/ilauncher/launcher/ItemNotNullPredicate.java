/*
 * Stateless singleton predicate that keeps only non-null LauncherItems, through
 * ItemStreams.isItemSet; loadItems applies it after flattening pages, so null results from
 * getItemAt are dropped.
 */
package io.ilauncher.launcher;

import io.ilauncher.launcher.model.LauncherItem;

import org.zalteno.function.Predicate;

final class ItemNotNullPredicate  implements Predicate {

    private static final ItemNotNullPredicate INSTANCE = new ItemNotNullPredicate();

    private ItemNotNullPredicate(){}

    @Override
    public boolean test(Object o) {
        return ItemStreams.isItemSet((LauncherItem) o);
    }

    public static Predicate getInstance() {
        return INSTANCE;
    }
}
