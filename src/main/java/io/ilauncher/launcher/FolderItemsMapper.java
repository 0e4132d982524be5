/*
 * Stateless singleton Function that maps a folder item to a stream of the items on all its pages,
 * through ItemStreams.folderItems; the item must be a PageContainer or the cast there throws.
 */
package io.ilauncher.launcher;

import io.ilauncher.launcher.model.LauncherItem;

import org.zalteno.function.Function;

final class FolderItemsMapper implements Function {

    private static final FolderItemsMapper INSTANCE = new FolderItemsMapper();

    private FolderItemsMapper(){}

    @Override
    public Object apply(Object o) {
        return ItemStreams.folderItems((LauncherItem) o);
    }

    public static Function getInstance() {
        return INSTANCE;
    }
}
