package io.ilauncher.launcher;

import io.ilauncher.launcher.model.LauncherItem;

import org.b.a.f;

/**
 * Stateless shared instance; passes non-null items that are not PageContainer folders.
 */
final class NonFolderPredicate  implements f {

    private static final NonFolderPredicate INSTANCE = new NonFolderPredicate();

    private NonFolderPredicate(){}

    @Override
    public boolean a(Object o) {
        return ItemStreams.isNotFolder((LauncherItem) o);
    }

    public static f getInstance() {
        return INSTANCE;
    }
}
