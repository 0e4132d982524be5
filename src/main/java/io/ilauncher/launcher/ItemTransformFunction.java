/*
 * Function bound to one WallpaperController that maps an ItemType through its transformItemType;
 * instances come only from create, because the constructor is private, and each create call makes
 * a new one.
 */
package io.ilauncher.launcher;

import io.ilauncher.launcher.filter.ItemType;

import org.zalteno.function.Function;

final class ItemTransformFunction  implements Function {

    private final WallpaperController launcher;

    private ItemTransformFunction(WallpaperController controller) {
        launcher = controller;
    }

    public static Function create(WallpaperController controller) {
        return new ItemTransformFunction(controller);
    }

    @Override
    public Object apply(Object o) {
        return launcher.transformItemType((ItemType) o);
    }
}
