package io.ilauncher.launcher;

import io.ilauncher.launcher.drag.FloatingIconController;
import io.ilauncher.launcher.model.LauncherItem;
import io.ilauncher.launcher.model.PageContainer;

import java.util.Iterator;

import org.zalteno.i;

public class ItemStreams {


    /**
     * With expandFolders, each non-null page goes through observeItems; otherwise through itemsOf,
     * with null items dropped.
     */
    public static i<LauncherItem> loadItems(LauncherActivity activity, boolean expandFolders) {
        i stream;
        if (expandFolders) {
            stream = bundlesOf(activity.getLauncherModel())
                .a(BundleExistsPredicate.getInstance())
                .b(BundleObservableMapper.getInstance());
        } else {
            stream = bundlesOf(activity.getLauncherModel())
                .a(BundleNotNullPredicate.getInstance())
                .b(BundleItemsMapper.getInstance())
                .a(ItemNotNullPredicate.getInstance());
        }
        FloatingIconController dragController = activity.getDragController();
        // The dragged item, if any, is combined with the page items.
        if (dragController.hasDraggedItem()) {
            return i.a(new i[]{i.b(dragController.getDraggedItem()), stream});
        }
        return stream;
    }

    /**
     * Same null check as isBundleNotNull; each predicate has its own entry point.
     */
    static boolean isBundleSet(ItemPage desktopBundle) {
        return desktopBundle != null;
    }

    static i observeItems(ItemPage bundle) {
        return i.a(new i[]{itemsOf(bundle)
            .a(NonFolderPredicate.getInstance()), itemsOf(bundle)
            .a(FolderPredicate.getInstance())
            .b(FolderItemsMapper.getInstance())});
    }

    /**
     * Null fails both this and isFolder, so observeItems drops null items.
     */
    static boolean isNotFolder(LauncherItem item) {
        return item != null && !(item instanceof PageContainer);
    }

    static boolean isFolder(LauncherItem item) {
        return item instanceof PageContainer;
    }

    /**
     * Input must be a PageContainer or the cast throws; FolderPredicate guarantees this.
     */
    static i folderItems(LauncherItem item) {
        return foldersOf(((PageContainer) item));
    }


    static boolean isBundleNotNull(ItemPage desktopBundle) {
        return desktopBundle != null;
    }

    static boolean isItemSet(LauncherItem item) {
        return item != null;
    }

    private static i<LauncherItem> foldersOf(PageContainer folder) {
        return bundlesOf(folder).b(BundleItemsTransform.getInstance());
    }

    static i<LauncherItem> itemsOf(ItemPage folder) {
        return i.a(itemIterable(folder));
    }

    private static i<ItemPage> bundlesOf(ItemCollection<? extends ItemPage> bundles) {
        return i.a(bundleIterable(bundles));
    }

    /**
     * Iterators capture the size when created.
     */
    static Iterator<LauncherItem> iterateItems(ItemPage bundle) {
        return new BundleItemIterator(bundle);
    }

    private static Iterable<LauncherItem> itemIterable(ItemPage bundle) {
        return new BundleItemIterable(bundle);
    }

    static Iterator<ItemPage> iterateBundles(ItemCollection<? extends ItemPage> bundles) {
        return new BundleIterator(bundles);
    }

    private static Iterable<ItemPage> bundleIterable(ItemCollection<? extends ItemPage> bundles) {
        return new BundleIterable(bundles);
    }



}
