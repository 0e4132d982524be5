package io.ilauncher.launcher;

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

import iandroid.graphics.GraphicUtils;
import iandroid.util.DisplayCompat;

import io.ilauncher.launcher.drag.DragContext;
import io.ilauncher.launcher.drag.DragController;
import io.ilauncher.launcher.drag.ItemAcceptor;
import io.ilauncher.launcher.drawable.BitmapWallpaperDrawable;
import io.ilauncher.launcher.drawable.DefaultWallpaperDrawable;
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
public class WallpaperController implements ItemCollection {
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
        PageContainerHolder.unused();
    }
}
