package io.ilauncher.launcher;

import io.ilauncher.launcher.db.AppTypeDao;
import io.ilauncher.launcher.paging.DockBarLayout;
import io.ilauncher.launcher.paging.PageGrid;
import java.util.ArrayList;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import iandroid.graphics.GraphicUtils;
import iandroid.util.DisplayCompat;

import io.ilauncher.launcher.drag.DragContext;
import io.ilauncher.launcher.drag.DragController;
import io.ilauncher.launcher.drag.ItemAcceptor;
import io.ilauncher.launcher.filter.ItemResolver;
import io.ilauncher.launcher.filter.ItemType;
import io.ilauncher.launcher.listitem.ListItem;
import io.ilauncher.launcher.listitem.ResourceItem;
import io.ilauncher.launcher.model.ItemAnimator;
import io.ilauncher.launcher.model.LauncherItem;
import io.ilauncher.launcher.model.PageContainer;
import io.ilauncher.launcher.paging.GridPageLayout;
import io.ilauncher.launcher.paging.PageGridLayout;
import io.ilauncher.launcher.paging.PageView;
import io.ilauncher.launcher.paging.PagedView;
import io.ilauncher.launcher.preferences.AppPreferences;
import io.ilauncher.launcher2.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.zalteno.Collectors;
import org.zalteno.Stream;

/**
 * Implements ItemCollection and keeps the wallpaper, drawing helpers and per-key bitmap caches
 * that the launcher uses.
 */
public class WallpaperController implements ItemCollection<PageView> {
    /**
     * Holds the value of isNavigationBarEnabled(), read in loadPreferences; it is false until the
     * constructor calls that method.
     */
    private boolean wallpaperFlag;
    private Bitmap wallpaperBitmap;
    private Drawable wallpaperDrawable;
 
    private int blurRadius;
    private WeakReference<Bitmap> iconMaskCache;
    private int theme = 0;
    private Point displaySize = new Point();
    private Point displayRealSize = new Point();

    ComponentName wallpaperComponent;
    /**
     * Weakly held entries may be cleared by the garbage collector at any time, so a lookup can
     * return a reference whose get() is null.
     */
    SparseArray<WeakReference<Bitmap>> iconCache = new SparseArray<>();
    SparseArray<WeakReference<Bitmap>> labelCache = new SparseArray<>();
    private Bitmap dockBitmap;
    private boolean updating = false;
    private boolean dirty = false, deferred = false;
    BitmapPool blurCache = new BitmapPool();
    ItemResolver appStorage;
    private IconLoader workspaceHelper;
    private WallpaperManager wallpaperManager;
    private final BroadcastReceiver wallpaperChangeReceiver = new ReloadReceiver(this);
    private final BitmapProvider primaryProvider = new IndexedBitmapSource(this);
    private final BitmapProvider secondaryProvider = new PointBitmapSource(this);
    PageGridLayout pageManager;
    private GridPageLayout pageGrid;
    private int dominantColor;
    private Context appContext;
    LauncherActivity activity;
    private TypefaceCache prefsHelper;

    LauncherLayout settings;
    IconRenderer iconRenderer;
    LauncherDatabase shortcutStore;
    private LabelPainter primaryHandler;
    private LabelPainter secondaryHandler;
    private DragContext dockLayout;
    private WallpaperLoader blurSource;

    public WallpaperController(Context context, LauncherActivity activity) {
        // Stores the application context rather than the context passed in; the activity is kept
        // separately.
        appContext = context.getApplicationContext();
        settings = new LauncherLayout(context);
        this.activity = activity;
        wallpaperManager = WallpaperManager.getInstance(context);
        shortcutStore = LauncherDatabase.getInstance();
        prefsHelper = TypefaceCache.getInstance();
        // Needs settings and shortcutStore, so those two are created first.
        workspaceHelper = new IconLoader(activity, settings, shortcutStore);
        // Passes this before the constructor finishes; appStorage, both painters and blurSource
        // are still null at this point.
        iconRenderer = new IconRenderer(context, this);
        appStorage = new ItemResolver(context);
        primaryHandler = new LabelPainter(this);
        // Shadows are turned on for the primary painter only when App.hasApi11 is set; the
        // secondary painter keeps its default.
        if (App.hasApi11) {
            primaryHandler.setShadowEnabled(true);
        }
        secondaryHandler = new LabelPainter(this);
        blurSource = new WallpaperLoader(context);
        loadPreferences();
        // Preloading waits until settings is laid out and is registered last, after every field
        // has been assigned.
        settings.runWhenLaidOut(new BitmapPreloadTask(this));
    }

    private void loadPreferences() {
        AppPreferences prefs = AppPreferences.getInstance();
        wallpaperFlag = prefs.isNavigationBarEnabled();
    }

    public void refreshPages(boolean filter) {
        for (PageView page : this) {
            if (page != null) {
                page.invalidate();
            }
        }
    }

    private boolean editing;
    private final ArrayList<PageContainer> folders = new ArrayList<PageContainer>();
    private final Handler handler = new Handler();
    private DockBarLayout dockGrid;
    private Bitmap blurredWallpaper;

    public LauncherActivity getActivity() {
        return activity;
    }

    public LauncherLayout getSettings() {
        return settings;
    }

    public IconRenderer getIconRenderer() {
        return iconRenderer;
    }

    public IconLoader getWorkspaceHelper() {
        return workspaceHelper;
    }

    public LauncherDatabase getShortcutStore() {
        return shortcutStore;
    }

    public ItemResolver getAppStorage() {
        return appStorage;
    }

    public TypefaceCache getThemeHelper() {
        return prefsHelper;
    }

    public Handler getHandler() {
        return handler;
    }

    /** Draws the labels on the home screen's pages and the dock. */
    public LabelPainter getPrimaryHandler() {
        return primaryHandler;
    }

    /** Draws the labels inside an open folder. */
    public LabelPainter getSecondaryHandler() {
        return secondaryHandler;
    }

    /** The wallpaper behind each slot of a page, for folder icons there. */
    public BitmapProvider getPrimaryProvider() {
        return primaryProvider;
    }

    /** The wallpaper behind each slot of the dock. */
    public BitmapProvider getSecondaryProvider() {
        return secondaryProvider;
    }

    /** The grid of a folder's pages. */
    public GridPageLayout getPageGrid() {
        if (pageGrid == null) {
            pageGrid = new GridPageLayout(settings);
        }
        return pageGrid;
    }

    /** The grid of the home screen's pages. */
    public PageGridLayout getWorkspaceGrid() {
        if (pageManager == null) {
            pageManager = new PageGridLayout(settings);
        }
        return pageManager;
    }

    public PageGrid getDockGrid() {
        if (dockGrid == null) {
            dockGrid = new DockBarLayout(activity.getDockBar());
        }
        return dockGrid;
    }

    /** The drawing state of the dock's icons while editing. */
    public DragContext getDockLayout() {
        if (dockLayout == null) {
            dockLayout = new DragContext(this, settings, iconRenderer, primaryHandler);
        }
        return dockLayout;
    }

    public List<PageContainer> getFolders() {
        return folders;
    }

    public boolean isEditing() {
        return editing;
    }

    /** Every page goes into edit mode: icons shake and can be moved, removed and grouped. */
    public void startEditing() {
        if (!editing) {
            editing = true;
            getDockLayout().start(SystemClock.uptimeMillis());
            for (PageView page : this) {
                if (page != null) {
                    page.enterDragMode();
                }
            }
        }
    }

    /** Ends edit mode; each page drops its edit rendering. */
    public void finishEditing() {
        if (editing) {
            editing = false;
            for (PageView page : this) {
                if (page != null) {
                    page.handleDrop(false);
                    page.invalidate();
                }
            }
        }
    }

    public boolean isAnimationEnabled() {
        return AppPreferences.getInstance().isAnimationEnabled();
    }

    /** Ends the running page animations at once, as before a snapshot. */
    public void finishAnimations(boolean invalidate) {
        for (PageView page : this) {
            if (page != null) {
                for (LauncherItem item : page) {
                    if (item != null) {
                        item.cancelAnimations();
                    }
                }
                if (invalidate) {
                    page.invalidate();
                }
            }
        }
    }

    /**
     * Lands a dragged icon whose drop found no slot: once the settings are laid out, it flies to
     * the gap of the page in view, or to that page's end, and takes the gap or is added as
     * addItem does; action runs after. With invalidate, the pages are redrawn too.
     */
    public void runWithLayout(boolean invalidate, Runnable action) {
        PageView page = activity.getActivePage();
        int slot = page.getIndexNull();
        Point point = rapid.decoder.b.n.d.e();
        page.getGrid().getItemPosition(slot >= 0 ? slot : page.size(), page.size() + (slot >= 0 ? 0 : 1), point);
        settings.runWhenLaidOut(new PointLoadAndRecycleTask(this, activity.getDragController(), point,
                new SlotPlacementFallbackCallback(this, page, action)));
        if (invalidate) {
            refreshPages(false);
        }
    }

    /** 0 draws labels white, 1 black; "auto" picks by the wallpaper's brightness. */
    public int getTextColor() {
        String color = AppPreferences.getInstance().getFontColor();
        if ("black".equals(color)) {
            return 1;
        }
        if ("white".equals(color)) {
            return 0;
        }
        return dominantColor != 0 && GraphicUtils.limitSaturation(dominantColor) == dominantColor
                && (Color.red(dominantColor) + Color.green(dominantColor) + Color.blue(dominantColor)) > 3 * 192 ? 1 : 0;
    }

    /** Applies the label colour setting to both painters and redraws the pages. */
    public void updateFontColor() {
        int scheme = getTextColor();
        primaryHandler.setColorScheme(scheme);
        secondaryHandler.setColorScheme(scheme);
        for (PageView page : this) {
            if (page != null) {
                for (LauncherItem item : page) {
                    if (item != null) {
                        item.releaseShortcut();
                    }
                }
                page.invalidate();
            }
        }
    }

    public int getDisplayWidth() {
        return displaySize.x;
    }

    public int getDisplayHeight() {
        return displaySize.y;
    }

    public boolean isWallpaperSet() {
        return wallpaperBitmap != null;
    }

    public Bitmap getWallpaperBitmap() {
        return wallpaperBitmap;
    }

    /** The blur of the wallpaper when one has been made, else the wallpaper itself. */
    public Bitmap getWallpaper() {
        return blurredWallpaper != null ? blurredWallpaper : wallpaperBitmap;
    }

    public boolean isBlurDisabled() {
        return wallpaperComponent != null || wallpaperBitmap == null;
    }

    /** Loads the wallpaper at the display's size; a live wallpaper leaves none. */
    public void updateWallpaper(boolean notify) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayCompat.getSize(display, displaySize);
        DisplayCompat.getRealSize(display, displayRealSize);
        WallpaperInfo info = wallpaperManager.getWallpaperInfo();
        wallpaperComponent = info == null ? null : info.getComponent();
        wallpaperBitmap = wallpaperComponent == null && displaySize.x > 0 && displaySize.y > 0
                ? blurSource.loadWallpaper(displaySize.x, displaySize.y) : null;
        blurredWallpaper = null;
        dominantColor = wallpaperBitmap == null ? 0 : GraphicUtils.averageColor(wallpaperBitmap, true, 0);
        resetIconCaches();
        if (notify) {
            updateFontColor();
        }
    }

    /** Drops the wallpaper slices behind folders and the dock, so they are rendered again. */
    public void resetIconCaches() {
        iconCache.clear();
        labelCache.clear();
        dockBitmap = null;
        iconMaskCache = null;
    }

    /**
     * The wallpaper behind an icon at point, in the page's (dock false) or the dock's
     * coordinates: the background of a folder icon there.
     */
    public Bitmap renderWallpaperSlice(boolean dock, Point point) {
        Bitmap bitmap = Bitmap.createBitmap(settings.iconWidth, settings.iconHeight, Bitmap.Config.ARGB_8888);
        Bitmap wallpaper = getWallpaper();
        if (wallpaper == null) {
            bitmap.eraseColor(0x80ffffff);
            return bitmap;
        }
        int top = point.y + (dock ? activity.getDockBar().getTop() : activity.getWorkspaceTop());
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(wallpaper, -point.x, -top, null);
        canvas.drawColor(0x40ffffff);
        return bitmap;
    }

    /** The folder background used over a live wallpaper: a plain translucent square. */
    public Bitmap getIconMask() {
        Bitmap mask = iconMaskCache == null ? null : iconMaskCache.get();
        if (mask == null) {
            mask = Bitmap.createBitmap(settings.iconWidth, settings.iconHeight, Bitmap.Config.ARGB_8888);
            mask.eraseColor(0x80ffffff);
            iconMaskCache = new WeakReference<Bitmap>(mask);
        }
        return mask;
    }

    /** The wallpaper under the dock, or its plain background without one. */
    public Bitmap getDockBitmap() {
        if (dockBitmap == null) {
            DockBar dock = activity.getDockBar();
            int width = Math.max(1, dock.getWidth());
            int height = Math.max(1, dock.getHeight());
            dockBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(dockBitmap);
            Bitmap wallpaper = getWallpaper();
            if (wallpaper != null) {
                canvas.drawBitmap(wallpaper, -dock.getLeft(), -dock.getTop(), null);
            }
            canvas.drawColor(0x66ffffff);
        }
        return dockBitmap;
    }

    /** The part of the dock's background inside rect. */
    public Bitmap renderDockBackground(Rect rect) {
        Bitmap dock = getDockBitmap();
        Rect source = new Rect(rect);
        if (!source.intersect(0, 0, dock.getWidth(), dock.getHeight())) {
            return null;
        }
        return Bitmap.createBitmap(dock, source.left, source.top, source.width(), source.height());
    }

    /** A bitmap from the pool, the size of a whole item with its label. */
    public Bitmap obtainBitmap() {
        Bitmap bitmap = blurCache.acquire();
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(Math.max(1, settings.totalWidth), Math.max(1, settings.totalHeight),
                    Bitmap.Config.ARGB_8888);
        }
        return bitmap;
    }

    public void releaseBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            blurCache.release(bitmap);
        }
    }

    /** The icon shown for an item while its own is being loaded. */
    public Bitmap getDefaultBitmap() {
        return getIconMask();
    }

    /**
     * A typed item's own count: missed calls for the dialer, else the count that the role's item
     * shows, or else unread texts for messaging's. An app with no role starts at 0.
     */
    public int getAppBadgeCount(ItemType type) {
        if (type == ItemType.DIALER) {
            return Math.max(0, activity.getMissedCallCount());
        }
        Object count = type == null ? null : visitItems(true, new TypeMatcher(this, type));
        if (count == null && type == ItemType.TEXT) {
            return Math.max(0, activity.getUnreadSmsCount());
        }
        return count == null ? 0 : (Integer) count;
    }

    /** A badge is not shown for an item whose count the launcher works out itself. */
    public boolean isExcluded(LauncherItem item) {
        return item.type == ItemType.DIALER || item.type == ItemType.TEXT;
    }

    /** An item is hidden while it is being dragged. */
    public boolean isHidden(LauncherItem item) {
        return activity.getDragController().hasDraggedItem() && item == activity.getDragController().getDraggedItem();
    }

    /** The typed item of the role, when one is on the home screen. */
    public LauncherItem transformItemType(ItemType type) {
        for (PageView page : this) {
            if (page != null) {
                for (LauncherItem item : page) {
                    if (item != null && item.type == type) {
                        return item;
                    }
                }
            }
        }
        return null;
    }

    /** Gives the item a new role: stored, then the item is rebuilt for it. */
    public void setItemType(LauncherItem item, ItemType type) {
        LauncherDatabase.updateCustomLabel(item.getPackageName(), item.getClassName(), type);
        appStorage.assignType(type.type != null ? type : null, item.getPackageName(), item.getClassName());
        visitItems(true, new CachedIdUpdater(this, new HashMap()));
    }

    /** Forgets the item's stored role, as before its icon is replaced. */
    public void removeAppType(LauncherItem item) {
        shortcutStore.getDao(AppTypeDao.class).deleteByPackageAndActivity(item.getPackageName(), item.getClassName());
    }

    /**
     * The item's icon changed: it is reloaded and drawn again, and a clock draws its hands only
     * while it has no icon of its own.
     */
    public void reloadIcon(LauncherItem item) {
        item.clearIconHolder();
        updateItem(item);
        visitItems(true, new ClockItemUpdater(this, item));
    }

    /** Redraws the item wherever it is shown. */
    public void updateItem(LauncherItem item) {
        item.labelCache = null;
        // The edit-mode frames hold the old label too.
        item.recycle();
        for (PageView page : this) {
            if (page != null) {
                int index = page.indexOfItem(item);
                if (index >= 0) {
                    page.refreshIcon(index);
                }
            }
        }
    }

    /** The general font changed: labels are fitted and drawn again with it. */
    public void resetLabels() {
        primaryHandler.updateTypeface();
        secondaryHandler.updateTypeface();
        for (PageView page : this) {
            if (page != null) {
                for (LauncherItem item : page) {
                    if (item != null) {
                        item.labelCache = null;
                        item.releaseShortcut();
                    }
                }
            }
        }
    }

    /** Gives the folder its new name, in the database and under its icon. */
    public void renameFolder(PageContainer folder, String title) {
        shortcutStore.updateFolderTitle(folder, title);
        folder.setLabel(title);
        updateItem(folder);
    }

    public void showKeyboard(EditText input) {
        new ShowKeyboardRunnable(activity, input).run();
    }

    public void hideKeyboard(EditText input) {
        ((InputMethodManager) appContext.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(input.getWindowToken(), 0);
    }

    /** What draws the wallpaper behind folder icons on the home screen's pages. */
    public BitmapProvider getPageConfig() {
        return primaryProvider;
    }

    /** Every home screen page draws folder icons over the wallpaper behind them. */
    public boolean isPageConfigured() {
        for (int i = 1; i < getPageCount(); i++) {
            PageView page = getPageAt(i);
            if (page != null && page.getPageConfig() == null) {
                return false;
            }
        }
        return true;
    }

    /** Reloads every icon and redraws every page. */
    public void refreshAll() {
        for (PageView page : this) {
            if (page != null) {
                page.refreshItems();
                page.invalidate();
            }
        }
    }

    /**
     * Puts the item into the first free slot of the home screen, a new page when all are full;
     * with animate, it appears with the edit shake while editing.
     */
    public void addItem(LauncherItem item, boolean animate) {
        // An item still in its place, as one greyed while its app was away, stays where it is.
        for (LauncherItem placed : activity.createItemObservable(true).toList()) {
            if (placed == item) {
                return;
            }
        }
        int count = activity.getWorkspacePageCount();
        for (int i = 1; i <= count; i++) {
            PageView page = activity.getPage(i);
            if (page != null && page.size() < page.getGrid().getPageCount()) {
                page.addItem(item);
                return;
            }
            if (page != null && page.getIndexNull() >= 0) {
                page.setItemAt(page.getIndexNull(), item);
                return;
            }
        }
        PageView added = activity.addNewPage();
        added.addItem(item);
        activity.updatePageIndicator();
    }

    /**
     * Visits every item of the dock and the pages, and of the folders with expandFolders. A visitor
     * returning true ends the visit, and its holder's payload is returned. The holder tells what
     * to do with the item: replace it (item), drop it (pending) or redraw it (dirty).
     */
    public Object visitItems(boolean expandFolders, ItemVisitor visitor) {
        ItemHolder holder = new ItemHolder();
        for (PageView page : this) {
            if (page == null) {
                continue;
            }
            boolean removed = false;
            for (int i = 0; i < page.size(); i++) {
                LauncherItem item = page.getItemAt(i);
                if (item == null) {
                    continue;
                }
                if (expandFolders && item instanceof PageContainer) {
                    Object found = visitFolder((PageContainer) item, visitor, holder);
                    if (holder.complete) {
                        return found;
                    }
                }
                holder.reset(page, i);
                holder.item = item;
                boolean done = visitor.accept(item, holder);
                if (holder.pending) {
                    page.setItemAt(i, null);
                    removed = true;
                } else if (holder.item != item) {
                    page.setItemAt(i, holder.item);
                } else if (holder.dirty) {
                    page.refreshIcon(i);
                }
                if (done) {
                    if (removed) {
                        page.compact();
                    }
                    return holder.payload;
                }
            }
            if (removed) {
                page.compact();
            }
        }
        return null;
    }

    private Object visitFolder(PageContainer folder, ItemVisitor visitor, ItemHolder holder) {
        for (ItemPage page : folder) {
            for (int i = 0; i < page.size(); i++) {
                LauncherItem item = page.getItemAt(i);
                if (item == null) {
                    continue;
                }
                holder.reset(page, i);
                holder.item = item;
                boolean done = visitor.accept(item, holder);
                if (holder.pending) {
                    page.setItemAt(i, null);
                    page.compact();
                    i--;
                } else if (holder.item != item) {
                    page.setItemAt(i, holder.item);
                }
                if (holder.dirty || holder.pending || holder.item != item) {
                    folder.redraw();
                }
                if (done) {
                    holder.complete = true;
                    return holder.payload;
                }
            }
        }
        return null;
    }

    @Override
    public int getPageCount() {
        return activity.getWorkspacePageCount() + 1;
    }

    /** Page 0 is the dock; pages 1 and on are the home screen's. */
    public PageView getPageAt(int index) {
        return index == 0 ? activity.getDockBar() : activity.getPage(index);
    }

    @Override
    public PageView getPage(int index) {
        return getPageAt(index);
    }

    @Override
    public int indexOfPage(PageView page) {
        return page == activity.getDockBar() ? 0 : activity.indexOfPage(page);
    }

    @Override
    public Iterator<PageView> iterator() {
        return new LauncherItemIterator(this);
    }

    /** A page changed: it is saved in the background. */
    @Override
    public void onPageChanged(int index) {
        PageView page = getPageAt(index);
        if (page != null) {
            activity.getLoadScheduler().enqueuePageLoad(page, index);
        }
    }

    @Override
    public void onItemRemoved(LauncherItem item) {
    }

    @Override
    public void onItemAdded(LauncherItem item) {
    }
}
