/*
 * Builds the launcher's home screen on a background thread and then hands it to the UI. run()
 * reads saved item types, folders, apps and shortcuts from the database into a dock array and a
 * list of fixed-size pages. It reconciles them with the activities the package manager reports as
 * launchable, gives each item that has no usable saved slot the first free one and stores those
 * slots. It then loads icons and posts a completion runnable to the activity's handler.
 * bindWorkspace() turns the pages into views and schedules a ScrollToPageTask, which calls
 * animateOut(); that removes the loading logo and ends in a HomeRunnable. Work stops early once
 * cancel() is called or the activity is finishing.
 */
package io.ilauncher.launcher;

import android.annotation.SuppressLint;
import android.app.backup.BackupManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Process;
import android.support.v4.widget.Space;
import android.view.View;

import io.ilauncher.launcher.db.AppTypeRow;
import io.ilauncher.launcher.db.AppTypeDao;
import io.ilauncher.launcher.db.ApplicationTable;
import io.ilauncher.launcher.db.ShortcutTable;
import io.ilauncher.launcher.filter.ItemResolver;
import io.ilauncher.launcher.filter.ItemType;
import io.ilauncher.launcher.model.IntentItem;
import io.ilauncher.launcher.model.LauncherItem;
import io.ilauncher.launcher.model.PageContainer;
import io.ilauncher.launcher.paging.PageView;
import io.ilauncher.launcher.paging.WorkspaceScrollView;
import io.ilauncher.launcher.preferences.AppPreferences;
import io.ilauncher.launcher.preferences.PreferenceActivity;
import io.ilauncher.launcher.util.Pair;
import io.ilauncher.launcher2.R;

import java.util.ArrayList;
import java.util.List;

public class WorkspaceLoader extends Thread {
    /**
     * Set to null by bindWorkspace, after which isCancelled() no longer looks at the activity.
     */
    LauncherActivity activity;
    private LauncherItem[] dockIcons;

    /**
     * Volatile, so a cancel() from another thread is seen at the loader thread's next check.
     */
    private volatile boolean cancelled = false;
    /**
     * 1-based number of the page to show; run() clamps it to the page count.
     */
    private int currentPage;
    /**
     * Workspace pages in order. Each array holds rowCount * columnCount slots, and page number x
     * in a packed location maps to index x - 1.
     */
    ArrayList<LauncherItem[]> pages;
    /**
     * When true, every page's icons are loaded and the logo fades out. Otherwise only the current
     * page is loaded and the logo is removed at once.
     */
    private boolean fullLoad;

    public WorkspaceLoader(LauncherActivity activity, int currentPage, boolean fullLoad) {
        this.activity = activity;
        this.currentPage = currentPage;
        this.fullLoad = fullLoad;
    }

    /**
     * Builds the entry that opens PreferenceActivity; a null title falls back to the string
     * resource. It is typed ILAUNCHER and marked selected and frozen, unlike app items, which
     * run() marks frozen = false.
     */
    private LauncherItem createSettingsItem(String title) {
        LauncherItem settingsItem = new LauncherItem();
        settingsItem.setLabel(title == null ? this.activity.getString(R.string.launcher_settings) : title);
        settingsItem.type = ItemType.ILAUNCHER;
        settingsItem.selected = true;
        settingsItem.frozen = true;
        settingsItem.setActivityIntent(this.activity, PreferenceActivity.class, 0);
        return settingsItem;
    }

    /**
     * A folder is searched through its own findItem; any other item matches only itself by package
     * and class. Null means no match.
     */
    private LauncherItem findItem(LauncherItem item, String packageName, String className) {
        return item instanceof PageContainer ? ((PageContainer) item).findItem(packageName, className) : item.matchesComponent(packageName, className) ? item : null;
    }

    /**
     * Returns the first item with this component, searching the dock, then the pages in order,
     * then the unplaced items, looking inside folders too. run() uses it to tell whether a
     * launchable activity already has an item.
     */
    private LauncherItem findItemIn(ArrayList<LauncherItem> destination, String pkgName, String className) {
        LauncherItem result;
        for (LauncherItem launcherItem : this.dockIcons) {
            if (launcherItem != null) {
                result = findItem(launcherItem, pkgName, className);
                if (result != null) {
                    return result;
                }
            }
        }
        for (LauncherItem[] page : this.pages) {
            for (LauncherItem launcherItem : page) {
                if (launcherItem != null) {
                    result = findItem(launcherItem, pkgName, className);
                    if (result != null) {
                        return result;
                    }
                }
            }
        }
        for (LauncherItem launcherItem : destination) {
            if (launcherItem != null) {
                result = findItem(launcherItem, pkgName, className);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

    /**
     * Puts an item at its saved location and reports whether it was taken. A non-negative folderId
     * sends it into that folder at (x, y), and the call fails if the folder is not in folderMap.
     * Otherwise x 0 means dock slot y, and x of 1 or more means slot y on page x, with pages added
     * as needed. For a code built as packPair(2, 7), the item lands in pages.get(1)[7]. A negative
     * code, an out-of-range slot or an occupied one returns false, and callers then queue the item
     * for free placement.
     */
    private boolean placeItem(long folderId, int locationCode, android.support.v4.util.LongSparseArray<PageContainer> folderMap, LauncherItem item) {
        int x = LauncherDatabase.unpackHigh(locationCode);
        int y = LauncherDatabase.unpackLow(locationCode);
        if (folderId >= 0) {
            PageContainer folder = folderMap.get(folderId);
            if (folder != null) {
                folder.insertItem(x, y, item);
                folder.clearIconHolder();
                return true;
            }
        } else if (locationCode >= 0) {
            if (x == 0) {
                if (y < dockIcons.length && dockIcons[y] == null) {
                    dockIcons[y] = item;
                    return true;
                }
            } else {
                ensurePages(x);
                LauncherItem[] page = pages.get(x - 1);
                if (y < page.length && page[y] == null) {
                    page[y] = item;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Index of the first null slot, or -1 when the page is full.
     */
    private int findEmptySlot(LauncherItem[] itemArr) {
        for (int i = 0; i < itemArr.length; i++) {
            if (itemArr[i] == null) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Several loops below check isCancelled() and return early; in that case onLoaded is never
     * posted.
     */
    @Override
    public void run() {
        int i;
        // Priority 0 is the default thread priority.
        Process.setThreadPriority(0);
        WallpaperController launcherModel = activity.getLauncherModel();
        ItemResolver appStorage = launcherModel.getAppStorage();
        // Saved per-component item types are loaded first because getType and createItem below
        // depend on them. Rows whose type does not parse are skipped, and the cursor is closed
        // even if reading throws.
        AppTypeRow cursor = LauncherDatabase.getInstance().getDao(AppTypeDao.class).queryAll();
        try {
            while (cursor.next()) {
                ItemType itemType = ItemResolver.parseType(cursor.getType());
                if (itemType != null) {
                    appStorage.assignType(itemType, cursor.getPackage(), cursor.getActivity());
                }
            }
        } finally {
            cursor.close();
        }

        ArrayList<LauncherItem> internalWorkspace = new ArrayList();
        android.support.v4.util.LongSparseArray<PageContainer> folderMap = new android.support.v4.util.LongSparseArray<>();
        ArrayList<String[]> disabled = new ArrayList();
        // The dock holds tabletColumnCount slots. One page always exists, so the first-page
        // placement below can use pages.get(0).
        this.dockIcons = new LauncherItem[LauncherLayout.tabletColumnCount];
        this.pages = new ArrayList();
        ensurePages(1);
        // Folders are placed before the apps and shortcuts that refer to them by id. A folder
        // whose id is already in folderMap reuses that instance, and folders with no free saved
        // slot go to the overflow list internalWorkspace.
        for (Pair<PageContainer, Integer> pair : this.activity.itemRepository.loadFolderList()) {
            if (isCancelled()) {
                return;
            }
            int location = pair.second;
            PageContainer pageContainer = folderMap.get(pair.first.containerId);
            if (pageContainer == null) {
                pageContainer = pair.first;
            }
            if (!placeItem(-1, location, folderMap, pageContainer)) {
                internalWorkspace.add(pageContainer);
            }
            folderMap.put(pageContainer.containerId, pageContainer);
        }
        PackageManager packageManager = this.activity.getPackageManager();
        boolean launcherCreated = false;
        // The column order matters, because values are read by index 0 to 6 below.
        Cursor queryApplications = ApplicationTable.queryApplications(false,
                "location", "package",
                "activity", "title",
                "titleCachedVersion", "folder",
                "badgeCount");
        while (queryApplications != null && queryApplications.moveToNext() && !isCancelled()) {
            int location = queryApplications.getInt(0);
            String packageName = queryApplications.getString(1);
            String activityName = queryApplications.getString(2);
            // A negative location marks a removed component. It is remembered so the
            // launchable-activity pass below does not add it back.
            if (location < 0) {
                disabled.add(new String[]{packageName, activityName});
            } else {
                ItemType itemType = appStorage.getType(packageName, activityName);
                String title = queryApplications.getString(3);
                LauncherItem item;
                // Only the first settings-type row becomes the settings entry; later duplicates
                // are dropped.
                if (itemType == ItemType.ILAUNCHER) {
                    if (!launcherCreated) {
                        launcherCreated = true;
                        item = createSettingsItem(title);
                    } else {
                        continue;
                    }
                } else {
                    item = appStorage.createItem(itemType, packageName, activityName, this.activity.itemRepository);
                    item.setComponent(packageName, activityName);
                    // Every stored app starts disabled, and only the launchable-activity scan
                    // clears the flag. Items left disabled therefore did not match any launcher
                    // activity.
                    item.disabled = true;
                    ActivityInfo activityInfo = null;
                    try {
                        // 128 is PackageManager.GET_META_DATA; a component that is not found
                        // leaves activityInfo null.
                        activityInfo = packageManager.getActivityInfo(item.intent.getComponent(), 128);
                    } catch (PackageManager.NameNotFoundException e) {
                    }
                    if (activityInfo != null) {
                        // Bit 1 of applicationInfo.flags is ApplicationInfo.FLAG_SYSTEM, so
                        // selected marks system apps.
                        item.selected = (activityInfo.applicationInfo.flags & 1) != 0;
                    }
                    item.frozen = false;
                    item.loadVersionCode(packageManager);
                    int titleVersion = queryApplications.getInt(4);
                    // The title is reloaded when none is stored, or when both version codes are
                    // known and differ; for example, cached 12 against installed 13 reloads the
                    // label. If the activity can no longer be resolved, its entries are deleted
                    // and the row is skipped.
                    if (title == null || (item.versionCode >= 0 && titleVersion >= 0 && item.versionCode != titleVersion)) {
                        if (activityInfo == null) {
                            this.activity.itemRepository.deleteAppEntries(packageName, null);
                            continue;
                        } else {
                            title = activityInfo.loadLabel(packageManager).toString();
                            item.setLabel(title);
                            if (item.versionCode >= 0) {
                                this.activity.itemRepository.updateAppTitle(packageName, activityName, title, item.versionCode);
                            }
                        }
                    } else {
                        item.setLabel(title);
                    }
                    // Items that configurePage does not claim show the stored badge count.
                    if (!this.activity.configurePage(item)) {
                        item.setCount(queryApplications.getInt(6));
                        item.setShowBadge(true);
                    }
                }
                // Column 5 is the folder id; a negative id means the item sits directly on the
                // dock or a page.
                if (!placeItem(queryApplications.getLong(5), location, folderMap, item)) {
                    internalWorkspace.add(item);
                }
            }
        }
        if (queryApplications != null) {
            queryApplications.close();
        }
        // Without a settings row, the settings entry is inserted at the front of the overflow
        // list, so it is the first unplaced item to get a slot.
        if (!launcherCreated) {
            internalWorkspace.add(0, createSettingsItem(null));
        }
        IconLoader workspaceHelper = launcherModel.getWorkspaceHelper();
        // Shortcuts are rebuilt from their stored intent bytes and placed the same way as apps;
        // this loop does not check for cancellation.
        Cursor queryShortcuts = ShortcutTable.queryShortcuts(false, "folder",
                "icon", "id", "intent",
                "location", "title");
        if (queryShortcuts != null) {
            while (queryShortcuts.moveToNext()) {
                IntentItem intentItem = new IntentItem();
                intentItem.itemId = ShortcutTable.getShortcutId(queryShortcuts);
                intentItem.setLabel(ShortcutTable.getShortcutTitle(queryShortcuts));
                intentItem.restoreFromBytes(ShortcutTable.getIntentBytes(queryShortcuts));
                if (!placeItem(ShortcutTable.getShortcutFolder(queryShortcuts), ShortcutTable.getShortcutLocation(queryShortcuts), folderMap, intentItem)) {
                    internalWorkspace.add(intentItem);
                }
            }
            queryShortcuts.close();
        }
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Reconciles the stored items with every activity the system reports under MAIN/LAUNCHER.
        List<ResolveInfo> list = packageManager.queryIntentActivities(mainIntent, 0);
        if (list != null) {
            String ownPackage = this.activity.getPackageName();
            String ownActivity = this.activity.getClass().getName();
            for (ResolveInfo resolveInfo : list) {
                if (isCancelled()) {
                    return;
                }
                String applicationName = resolveInfo.activityInfo.applicationInfo.packageName;
                String localClassName = resolveInfo.activityInfo.name;
                // The launcher's own activity is never added as an icon.
                if (!applicationName.equals(ownPackage) || !localClassName.equals(ownActivity)) {
                    boolean disabledApp = false;
                    for (String[] component : disabled) {
                        if (component[0].equals(applicationName) && component[1].equals(localClassName)) {
                            disabledApp = true;
                            break;
                        }
                    }
                    if (!disabledApp) {
                        // A match anywhere, including in folders and the overflow list, is kept
                        // and re-enabled. Only unseen activities become new items, appended to the
                        // overflow list.
                        LauncherItem existingItem = findItemIn(internalWorkspace, applicationName, localClassName);
                        if (existingItem != null) {
                            existingItem.disabled = false;
                        } else {
                            internalWorkspace.add(this.activity.createAppItem(resolveInfo, packageManager, false));
                        }
                    }
                }
            }
            disabled.clear();
            // Only while external storage is mounted, dock and page items still marked disabled
            // are removed along with their database rows. Folder contents are not part of this
            // scan.
            if ("mounted".equals(Environment.getExternalStorageState())) {
                LauncherDatabase database = LauncherDatabase.getInstance();
                for (LauncherItem[] pageItems : this.pages) {
                    for (int slot = 0; slot < pageItems.length; slot++) {
                        LauncherItem item = pageItems[slot];
                        if (item != null && item.disabled) {
                            pageItems[slot] = null;
                            database.deleteAppEntries(item.getPackageName(), item.getClassName());
                        }
                    }
                }
                for (i = 0; i < this.dockIcons.length; i++) {
                    LauncherItem dockIcon = this.dockIcons[i];
                    if (dockIcon != null && dockIcon.disabled) {
                        this.dockIcons[i] = null;
                        database.deleteAppEntries(dockIcon.getPackageName(), dockIcon.getClassName());
                    }
                }
            }
            // Each folder's pages are compacted, resized and split again before binding.
            int size = folderMap.size();
            for (i = 0; i < size; i++) {
                PageContainer container = folderMap.valueAt(i);
                int pageCount = container.getPageCount();
                for (int k = 0; k < pageCount; k++) {
                    ItemPage page = container.getPage(k);
                    page.compact();
                    page.setMessed(false);
                }
                container.compactPages();
                container.recomputeSize();
                container.splitOverflowPages();
            }
            // Folder ids are not looked up after this point.
            folderMap.clear();
            AppPreferences preferences = AppPreferences.getInstance();
            // Only until the flag is set, the dock bar picks its icons from the overflow list.
            // Their dock slots are written in one transaction, and the flag is saved in that same
            // transaction so later loads skip this.
            if (!preferences.isDockbarInitiallySet()) {
                this.activity.getDockBar().assignDockIcons(internalWorkspace, this.dockIcons, appStorage);
                SQLiteDatabase writableDatabase = this.activity.itemRepository.getWritableDatabase();
                writableDatabase.beginTransaction();
                try {
                    int dockSlot = 0;
                    for (LauncherItem dockIcon : this.dockIcons) {
                        if (dockIcon != null) {
                            // Page number 0 addresses the dock; dockSlot counts only non-null
                            // icons.
                            this.activity.itemRepository.writeItemLocation(writableDatabase, dockIcon, LauncherDatabase.packPair(0, dockSlot));
                            dockSlot++;
                        }
                    }
                    preferences.setDockbarInitiallySet(true);
                    writableDatabase.setTransactionSuccessful();
                } finally {
                    writableDatabase.endTransaction();
                }
            }
            // Each overflow item gets a slot, and its location is written inside one transaction.
            // A cancel returns before setTransactionSuccessful, so all of these writes are rolled
            // back.
            SQLiteDatabase writableDatabase = this.activity.itemRepository.getWritableDatabase();
            writableDatabase.beginTransaction();
            try {
                // index of the page where the search for a free slot continues
                int searchPage = 1;
                for (LauncherItem item : internalWorkspace) {
                    if (isCancelled()) {
                        return;
                    }
                    int pageIndex;
                    if (item != null) {
                        String packageName = item.getPackageName();
                        String className = item.getClassName();
                        int pairedLocation = -1;
                        // Apps with a type, or a known, preferred or featured package, try the
                        // first page first. Shortcuts and folders never go there. Because
                        // searchPage starts at 1, other items are never placed on the first page.
                        if (!(item instanceof IntentItem) && !(item instanceof PageContainer) && (item.type != null || appStorage.isKnownPackage(packageName) || appStorage.isPreferredPackage(packageName) || appStorage.isPreferredActivity(packageName, className) || appStorage.isFeaturedPackage(packageName))) {
                            LauncherItem[] firstPage = this.pages.get(0);
                            i = findEmptySlot(firstPage);
                            if (i >= 0) {
                                firstPage[i] = item;
                                pairedLocation = LauncherDatabase.packPair(1, i);
                            }
                        }
                        // The scan resumes at searchPage, which only moves forward, so pages
                        // already found full are not rescanned.
                        if (pairedLocation < 0) {
                            pageIndex = searchPage;
                            while (pageIndex < this.pages.size()) {
                                LauncherItem[] pageItems = this.pages.get(pageIndex);
                                i = findEmptySlot(pageItems);
                                if (i >= 0) {
                                    pageItems[i] = item;
                                    pairedLocation = LauncherDatabase.packPair(pageIndex + 1, i);
                                    // For example, with searchPage 1, index 1 full and index 2
                                    // free at slot 4, the item goes to pages.get(2)[4]. It is
                                    // stored as packPair(3, 4), and searchPage becomes 2.
                                    searchPage = pageIndex;
                                    break;
                                } else {
                                    searchPage = pageIndex;
                                    pageIndex++;
                                }
                            }
                            pageIndex = searchPage;
                        } else {
                            pageIndex = searchPage;
                        }
                        // With no free slot anywhere, a new page is appended and the item takes
                        // its slot 0. The stored page number is the new page count, which matches
                        // the 1-based numbering placeItem reads.
                        if (pairedLocation < 0) {
                            addPage()[0] = item;
                            pairedLocation = LauncherDatabase.packPair(this.pages.size(), 0);
                            pageIndex = this.pages.size() - 1;
                        }
                        this.activity.itemRepository.writeItemLocation(writableDatabase, item, pairedLocation);
                        // App titles and version codes are cached too, except for folders,
                        // shortcuts and items without a known version code.
                        if (!(item.versionCode < 0 || (item instanceof PageContainer) || (item instanceof IntentItem))) {
                            this.activity.itemRepository.updateAppTitle(item.getPackageName(), item.getClassName(), item.getLabel(), item.versionCode);
                        }
                        // After a first-page placement pageIndex is still searchPage, so the next
                        // scan resumes where the last one stopped or on the newly added page.
                        searchPage = pageIndex;
                    }
                }
                writableDatabase.setTransactionSuccessful();
            } finally {
                writableDatabase.endTransaction();
            }
            // Dock icons are loaded before any page icons.
            internalWorkspace.clear();
            for (LauncherItem dockIcon : this.dockIcons) {
                if (isCancelled()) {
                    return;
                }
                if (dockIcon != null) {
                    dockIcon.loadIconIfMissing(workspaceHelper, true);
                }
            }
            // currentPage is clamped to the page count. A full load walks every page; otherwise
            // only the page at index currentPage - 1 is loaded here.
            this.currentPage = Math.min(this.currentPage, this.pages.size());
            i = fullLoad ? 0 : this.currentPage - 1;
            size = fullLoad ? this.pages.size() : this.currentPage;
            for (int pageIndex = i; pageIndex < size; pageIndex++) {
                for (LauncherItem item : this.pages.get(pageIndex)) {
                    if (this.activity.isFinishing() || this.cancelled) {
                        return;
                    }
                    if (item != null) {
                        item.loadIconIfMissing(workspaceHelper, true);
                        // Items three or more pages after the first loaded page drop their icon
                        // again right after loading. With fullLoad and five pages, the items on
                        // indexes 3 and 4 are recycled.
                        if (Math.abs(pageIndex - i) >= 3) {
                            item.recycleIcon();
                        }
                    }
                }
            }
            // Posted to the activity's handler, so completion runs on that handler's thread rather
            // than the loader thread.
            this.activity.getHandler().post(this.onLoaded);
        }
    }

    /**
     * Appends empty pages until there are at least pageCount; it never removes any.
     */
    private void ensurePages(int pageCount) {
        while (this.pages.size() < pageCount) {
            addPage();
        }
    }

    /**
     * Each new page has rowCount * columnCount null slots and is appended at the end.
     */
    private LauncherItem[] addPage() {
        LauncherItem[] page = new LauncherItem[(LauncherLayout.rowCount * LauncherLayout.columnCount)];
        this.pages.add(page);
        return page;
    }

    /**
     * Turns the loaded dock and pages into views once run() has finished. Clearing the activity
     * field first means isCancelled() afterwards depends only on cancel().
     */
    final void bindWorkspace() {
        LauncherActivity activity = this.activity;
        this.activity = null;
        DockBar dock = activity.getDockBar();
        PageIndicator pageIndicator = activity.getPageIndicator();
        AppPreferences preferences = AppPreferences.getInstance();
        dock.setIcons(this.dockIcons);
        dock.setMessed(false);
        boolean hasSearch = preferences.isSearchSlideToLeft();
        pageIndicator.setShowMagnifier(hasSearch);
        pageIndicator.setPageCount(this.pages.size());
        pageIndicator.setCurrentPage(0);
        // With slide-to-search, an empty Space becomes the first scroll page, which is why scrollX
        // below adds one page width.
        if (hasSearch) {
            activity.workspaceScroll.addPage(new Space(activity));
        }
        int pageCount = this.pages.size();
        for (int i = 0; i < pageCount; i++) {
            LauncherItem[] launcherItems = this.pages.get(i);
            PageView page = new PageView(activity);
            activity.registerPage(page);
            page.setIcons(launcherItems);
            page.setMessed(false);
            // Before API 11 every page is added visible. On newer versions only the page at index
            // currentPage - 1 starts visible, and the others are added invisible.
            if (!App.hasApi11 || i == this.currentPage - 1) {
                activity.workspaceScroll.addPage(page);
            } else {
                page.setVisibility(View.INVISIBLE);
                activity.workspaceScroll.addPage(page);
            }
        }
        activity.endBusy();
        WorkspaceScrollView workspaceScrollContainer = activity.workspaceScroll;
        // scrollX is applied here and then again by ScrollToPageTask, which repeats it until the
        // scroll view reports that offset, then reveals the workspace and calls animateOut.
        int scrollX = activity.pageWidth * ((hasSearch ? 1 : 0) + this.currentPage);
        ScrollToPageTask scrollToPageTask = new ScrollToPageTask(this, workspaceScrollContainer, scrollX, activity);
        workspaceScrollContainer.scrollTo(scrollX, 0);
        workspaceScrollContainer.post(scrollToPageTask);
        dock.invalidate();
        // The backup service is told about changed data only when the database reports
        // isCreated().
        if (LauncherDatabase.getInstance().isCreated()) {
            new BackupManager(activity).dataChanged();
        }
    }

    /**
     * Hides the workspace, then removes the loading logo: after an alpha fade to 0 on a full load,
     * at once otherwise. Both paths end in removeLoadingView.
     */
    @SuppressLint("NewApi")
    void animateOut(LauncherActivity activity) {
        boolean animationOnResume = AppPreferences.getInstance().isAnimationOnResume();
        activity.hideWorkspace();
        if (this.fullLoad) {
            com.nineoldandroids.view.ViewPropertyAnimator.animate(activity.logoContainer).alpha(0.0f).setListener(new FadeOutListener(this, activity, animationOnResume)).start();
            return;
        }
        removeLoadingView(activity, animationOnResume);
    }

    /**
     * Clears the activity's startupThread, detaches and drops the logo view, and runs a
     * HomeRunnable, deferred until after layout when the sensor helper is enabled.
     * transitionAfterLayout chooses between the home transition and a workspace fade-in.
     */
    final void removeLoadingView(LauncherActivity activity, boolean transitionAfterLayout) {
        activity.startupThread = null;
        activity.requestScrollCallback();
        activity.getRootFrame().removeView(activity.logoContainer);
        activity.logoContainer = null;
        Runnable homeRunnable = new HomeRunnable(this, transitionAfterLayout, activity);
        if (activity.getSensorHelper().isEnabled()) {
            activity.runAfterLayout(homeRunnable);
        } else {
            homeRunnable.run();
        }
    }

    /**
     * Created with the loader and posted at the end of run().
     */
    private final Runnable onLoaded = new ExitRunnable(this);

    /**
     * Only sets the flag; the loader thread sees it at its next check and returns.
     */
    public void cancel() {
        this.cancelled = true;
    }

    /**
     * Also true while the activity is finishing. After bindWorkspace clears activity, only the
     * flag counts.
     */
    boolean isCancelled() {
        return (this.activity != null && this.activity.isFinishing()) || this.cancelled;
    }
}
