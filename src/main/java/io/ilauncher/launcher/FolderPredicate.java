/*
 * Stateless singleton predicate that is true for items that are PageContainers; the instanceof
 * test makes it false for null.
 */
package io.ilauncher.launcher;

import io.ilauncher.launcher.model.LauncherItem;

import org.zalteno.function.Predicate;

final class FolderPredicate  implements Predicate {

    private static final FolderPredicate INSTANCE = new FolderPredicate();

    private FolderPredicate(){}

    @Override
    public boolean test(Object o) {
        return ItemStreams.isFolder((LauncherItem) o);
    }

    public static Predicate getInstance() {
        return INSTANCE;
    }
}
