package io.ilauncher.launcher;

import io.ilauncher.launcher.filter.ItemType;

import org.b.a.c;

/**
 * Casts its input to ItemType and returns transformItemType's result; other input types throw.
 */
final class ItemTransformFunction  implements c {

    private final WallpaperController launcher;

    private ItemTransformFunction(WallpaperController controller) {
        launcher = controller;
    }

    public static c create(WallpaperController controller) {
        return new ItemTransformFunction(controller);
    }

    @Override
    public Object a(Object o) {
        return launcher.transformItemType((ItemType) o);
    }
}
