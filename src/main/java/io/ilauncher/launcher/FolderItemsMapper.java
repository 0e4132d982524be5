package io.ilauncher.launcher;

import io.ilauncher.launcher.model.LauncherItem;

import org.b.a.c;

/**
 * Stateless shared instance; maps a folder to its items via folderItems.
 */
final class FolderItemsMapper implements c {

    private static final FolderItemsMapper INSTANCE = new FolderItemsMapper();

    private FolderItemsMapper(){}

    @Override
    public Object a(Object o) {
        return ItemStreams.folderItems((LauncherItem) o);
    }

    public static c getInstance() {
        return INSTANCE;
    }
}
