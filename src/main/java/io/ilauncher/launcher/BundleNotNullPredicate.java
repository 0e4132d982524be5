/*
 * Stateless singleton predicate that passes only non-null ItemPages, through
 * ItemStreams.isBundleNotNull; loadItems applies it before mapping pages to items when folders
 * stay unexpanded.
 */
package io.ilauncher.launcher;

import org.zalteno.function.Predicate;

final class BundleNotNullPredicate  implements Predicate {

    private static final BundleNotNullPredicate INSTANCE = new BundleNotNullPredicate();

    private BundleNotNullPredicate(){}

    @Override
    public boolean test(Object o) {
        return ItemStreams.isBundleNotNull((ItemPage) o);
    }

    public static Predicate getInstance() {
        return INSTANCE;
    }
}
