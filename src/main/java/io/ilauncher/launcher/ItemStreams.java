/*
 * Builds lazy streams of launcher items from the model's pages. bundlesOf and itemsOf wrap a page
 * collection or a single page in Iterables whose iterators index into them, and the singleton
 * predicate and mapper classes supply the filter and flatMap steps. loadItems lists items page by
 * page, expanding folders only on request, and puts any item being dragged at the front.
 */
package io.ilauncher.launcher;

import io.ilauncher.launcher.drag.FloatingIconController;
import io.ilauncher.launcher.model.LauncherItem;
import io.ilauncher.launcher.model.PageContainer;

import java.util.Iterator;

import org.zalteno.Stream;

public class ItemStreams {


    /**
     * With expandFolders true, each non-null page yields its non-folder items and then the items
     * of its folders, leaving the folders themselves out; with false, every non-null item of every
     * non-null page is yielded, folders included.
     */
    public static Stream<LauncherItem> loadItems(LauncherActivity activity, boolean expandFolders) {
        Stream stream;
        if (expandFolders) {
            stream = bundlesOf(activity.getLauncherModel())
                .filter(BundleExistsPredicate.getInstance())
                .flatMap(BundleObservableMapper.getInstance());
        } else {
            stream = bundlesOf(activity.getLauncherModel())
                .filter(BundleNotNullPredicate.getInstance())
                .flatMap(BundleItemsMapper.getInstance())
                .filter(ItemNotNullPredicate.getInstance());
        }
        FloatingIconController dragController = activity.getDragController();
        // When something is being dragged, the dragged item is emitted ahead of all page items as
        // a one-element stream.
        if (dragController.hasDraggedItem()) {
            return Stream.concat(new Stream[]{Stream.of(dragController.getDraggedItem()), stream});
        }
        return stream;
    }

    static boolean isBundleSet(ItemPage desktopBundle) {
        return desktopBundle != null;
    }

    static Stream observeItems(ItemPage bundle) {
        // Each page is streamed twice, once per filter, so its plain items come before its folder
        // contents; null slots fail both predicates and are dropped.
        return Stream.concat(new Stream[]{itemsOf(bundle)
            .filter(NonFolderPredicate.getInstance()), itemsOf(bundle)
            .filter(FolderPredicate.getInstance())
            .flatMap(FolderItemsMapper.getInstance())});
    }

    static boolean isNotFolder(LauncherItem item) {
        // Null is rejected here along with folders, so the non-folder branch of observeItems needs
        // no separate null filter.
        return item != null && !(item instanceof PageContainer);
    }

    static boolean isFolder(LauncherItem item) {
        return item instanceof PageContainer;
    }

    static Stream folderItems(LauncherItem item) {
        return foldersOf(((PageContainer) item));
    }


    static boolean isBundleNotNull(ItemPage desktopBundle) {
        return desktopBundle != null;
    }

    static boolean isItemSet(LauncherItem item) {
        return item != null;
    }

    private static Stream<LauncherItem> foldersOf(PageContainer folder) {
        // Folder contents are flattened one level only: an item inside a folder page that is
        // itself a PageContainer is returned as the container.
        return bundlesOf(folder).flatMap(BundleItemsTransform.getInstance());
    }

    static Stream<LauncherItem> itemsOf(ItemPage folder) {
        return Stream.ofIterable(itemIterable(folder));
    }

    private static Stream<ItemPage> bundlesOf(ItemCollection<? extends ItemPage> bundles) {
        return Stream.ofIterable(bundleIterable(bundles));
    }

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
