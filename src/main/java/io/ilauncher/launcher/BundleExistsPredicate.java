/*
 * Stateless singleton predicate that lets an ItemPage through only when it is non-null, through
 * ItemStreams.isBundleSet; loadItems filters pages with it before expanding folders.
 */
package io.ilauncher.launcher;

import org.zalteno.function.Predicate;

final class BundleExistsPredicate  implements Predicate {

    private static final BundleExistsPredicate INSTANCE = new BundleExistsPredicate();

    private BundleExistsPredicate(){}

    @Override
    public boolean test(Object o) {
        return ItemStreams.isBundleSet((ItemPage) o);
    }

    public static Predicate getInstance() {
        return INSTANCE;
    }
}
