package io.ilauncher.launcher;

import io.ilauncher.launcher.model.LauncherItem;

import org.b.a.f;

/**
 * Stateless shared instance; passes only PageContainer items, so null never passes.
 */
final class FolderPredicate  implements f {

    private static final FolderPredicate INSTANCE = new FolderPredicate();

    private FolderPredicate(){}

    @Override
    public boolean a(Object o) {
        return ItemStreams.isFolder((LauncherItem) o);
    }

    public static f getInstance() {
        return INSTANCE;
    }
}
