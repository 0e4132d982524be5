/*
 * Broadcast receiver that tracks apps on external storage becoming available or unavailable. Each
 * broadcast moves its packages into one pending set and out of the other, so the latest report per
 * package wins. When the activity is not busy, the matching refresh runs at once; otherwise the
 * sets wait for refresh(). The static helpers disable and desaturate unavailable items, and
 * re-enable disabled items and mark them alive in the database. Available packages with no item
 * are then dispatched as PackageAddedEvent, inside one database transaction.
 */
package io.ilauncher.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.ilauncher.launcher.db.ApplicationDao;
import io.ilauncher.launcher.model.IntentItem;
import io.ilauncher.launcher.model.LauncherItem;

import java.util.Collections;
import java.util.HashSet;

public class PackageChangeReceiver extends BroadcastReceiver {

    private PackageEventReceiver controller;
    /**
     * Packages reported available but not processed yet; the set is emptied at the end of
     * refreshAvailable.
     */
    private HashSet<String> availablePackages = new HashSet<>();
    /**
     * Packages reported unavailable but not processed yet; the set is emptied at the end of
     * refreshUnavailable.
     */
    private HashSet<String> unavailablePackages = new HashSet<>();

    public PackageChangeReceiver(PackageEventReceiver controller) {
        this.controller = controller;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LauncherActivity activity = App.getActivity();
        // With no activity, the broadcast is dropped and its packages are not recorded in either
        // set.
        if (activity != null) {
            String[] packages = intent.getStringArrayExtra(Intent.EXTRA_CHANGED_PACKAGE_LIST);
            String action = intent.getAction();
            if (Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE.equals(action)) {
                for (String packageName : packages) {
                    // Removing the packages from the opposite set first means a package reported
                    // unavailable and then available before a refresh ends up only in
                    // availablePackages.
                    unavailablePackages.remove(packageName);
                }
                Collections.addAll(availablePackages, packages);
                // While the activity is busy, the packages stay queued until refresh() is called.
                if (!activity.isBusy()) {
                    refreshAvailable();
                }
            } else if (Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE.equals(action)) {
                for (String packageName : packages) {
                    availablePackages.remove(packageName);
                }
                Collections.addAll(unavailablePackages, packages);
                if (!activity.isBusy()) {
                    refreshUnavailable();
                }
            }
        }
    }

    private void refreshUnavailable() {
        LauncherActivity activity = App.getActivity();
        if (activity != null) {
            activity.createItemObservable(true)
                .filter(ItemFilter.of(this))
                .forEach(ActivityItemAcceptor.of(activity));
            // Changes queued during the item pass are applied before the pending set is cleared.
            activity.applyPendingChanges();
            unavailablePackages.clear();
        }
    }

    final boolean isUnavailableItem(LauncherItem item) {
        // Items that are already disabled do not match, nor do items whose package is not pending.
        return !item.disabled && unavailablePackages.contains(item.getComponentPackage());
    }

    static void markUnavailable(LauncherActivity activity, LauncherItem item) {
        // Disables the item, replaces its icon with a desaturated copy from BitmapUtils, and
        // queues it through addToPendingDelete.
        item.disabled = true;
        item.setIcon(BitmapUtils.desaturate(item.getIcon()));
        activity.addToPendingDelete(item);
    }

    private void refreshAvailable() {
        LauncherActivity activity = App.getActivity();
        if (activity != null) {
            LauncherDatabase db = LauncherDatabase.getInstance();
            WallpaperController model = activity.getLauncherModel();
            ApplicationDao applicationDao = db.getDao(ApplicationDao.class);
            // endTransaction in the finally block runs even if a step throws, and
            // setTransactionSuccessful is reached only when no step threw.
            db.beginTransaction();
            try {
                // Collects the packages of items visited in the pass, disabled or not, so those
                // packages are not reported as newly added.
                HashSet<String> markedItems = new HashSet<>();
                activity.createItemObservable(true)
                    .filter(OwnerPredicate.of(this))
                    .forEach(ItemConsumer.of(model, applicationDao, activity, markedItems));
                activity.applyPendingChanges();
                for (String packageName : availablePackages) {
                    // Example: available {a, b} with launcher items only for a dispatches a single
                    // PackageAddedEvent, for b.
                    if (!markedItems.contains(packageName)) {
                        controller.dispatch(new PackageAddedEvent(packageName));
                    }
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            // The set is cleared only after the transaction, so an exception leaves the packages
            // in place for a later refresh.
            availablePackages.clear();
        }
    }

    final boolean isAvailableItem(LauncherItem item) {
        // Intent items never match; other items match by component package alone, so every item of
        // a pending package matches.
        return !(item instanceof IntentItem) && availablePackages.contains(item.getComponentPackage());
    }

    static void restoreItem(WallpaperController model, ApplicationDao applicationDao, LauncherActivity activity, HashSet<String> markedItems, LauncherItem item) {
        String packageName = item.getComponentPackage();
        // Only disabled items are re-enabled, re-added with addItem(item, false), marked alive and
        // queued; enabled items just record their package.
        if (item.disabled) {
            item.disabled = false;
            item.clearIconHolder();
            model.addItem(item, false);
            applicationDao.markAlive(packageName, item.getComponentClass());
            activity.addToPendingDelete(item);
        }
        markedItems.add(packageName);
    }

    public void refresh() {
        // Available packages are handled before unavailable ones, and an empty set skips its
        // refresh.
        if (!availablePackages.isEmpty()) {
            refreshAvailable();
        }
        if (!unavailablePackages.isEmpty()) {
            refreshUnavailable();
        }
    }
}
