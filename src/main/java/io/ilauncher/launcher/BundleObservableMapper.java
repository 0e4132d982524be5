/*
 * Stateless singleton Function mapping an ItemPage to ItemStreams.observeItems, which gives its
 * non-folder items followed by the items inside its folders; loadItems flatMaps pages with it.
 */
package io.ilauncher.launcher;

import org.zalteno.function.Function;

final class BundleObservableMapper  implements Function {

    private static final BundleObservableMapper INSTANCE = new BundleObservableMapper();

    private BundleObservableMapper(){}


    @Override
    public Object apply(Object o) {
        return ItemStreams.observeItems((ItemPage) o);
    }

    public static Function getInstance() {
        return INSTANCE;
    }
}
