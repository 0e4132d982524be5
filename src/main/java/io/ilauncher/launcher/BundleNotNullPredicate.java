package io.ilauncher.launcher;

import org.b.a.f;

/**
 * Stateless shared instance; passes only non-null values, and non-ItemPage input throws on cast.
 */
final class BundleNotNullPredicate  implements f {

    private static final BundleNotNullPredicate INSTANCE = new BundleNotNullPredicate();

    private BundleNotNullPredicate(){}

    @Override
    public boolean a(Object o) {
        return ItemStreams.isBundleNotNull((ItemPage) o);
    }

    public static f getInstance() {
        return INSTANCE;
    }
}
