/*
 * Stateless singleton predicate that is true for non-null items that are not PageContainers,
 * through ItemStreams.isNotFolder; observeItems uses it to pick a page's plain items.
 */
package io.ilauncher.launcher;

import io.ilauncher.launcher.model.LauncherItem;

import org.zalteno.function.Predicate;

final class NonFolderPredicate  implements Predicate {

    private static final NonFolderPredicate INSTANCE = new NonFolderPredicate();

    private NonFolderPredicate(){}

    @Override
    public boolean test(Object o) {
        return ItemStreams.isNotFolder((LauncherItem) o);
    }

    public static Predicate getInstance() {
        return INSTANCE;
    }
}
