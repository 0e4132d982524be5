package io.ilauncher.launcher;

import org.b.a.c;

/**
 * Stateless shared instance; casts to ItemPage and returns observeItems for it.
 */
final class BundleObservableMapper  implements c {

    private static final BundleObservableMapper INSTANCE = new BundleObservableMapper();

    private BundleObservableMapper(){}


    @Override
    public Object a(Object o) {
        return ItemStreams.observeItems((ItemPage) o);
    }

    public static c getInstance() {
        return INSTANCE;
    }
}
