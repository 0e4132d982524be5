/*
 * Iterable over one ItemPage's items; each iterator() call builds a fresh BundleItemIterator
 * through ItemStreams, so the same page can be streamed again.
 */
package io.ilauncher.launcher;

import io.ilauncher.launcher.model.LauncherItem;

import java.util.Iterator;

final class BundleItemIterable  implements Iterable<LauncherItem> {

    final ItemPage bundle;

    BundleItemIterable(ItemPage desktopBundle) {
        bundle = desktopBundle;
    }

    @Override
    public Iterator<LauncherItem> iterator() {
        return ItemStreams.iterateItems(bundle);
    }
}
