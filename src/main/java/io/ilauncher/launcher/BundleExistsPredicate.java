package io.ilauncher.launcher;

import org.b.a.f;

/**
 * Stateless shared instance; passes only non-null values, and non-ItemPage input throws on cast.
 */
final class BundleExistsPredicate  implements f {

    private static final BundleExistsPredicate INSTANCE = new BundleExistsPredicate();

    private BundleExistsPredicate(){}

    @Override
    public boolean a(Object o) {
        return ItemStreams.isBundleSet((ItemPage) o);
    }

    public static f getInstance() {
        return INSTANCE;
    }
}
