package io.ilauncher.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Looper;

import io.ilauncher.launcher.model.LauncherItem;
import io.ilauncher.launcher.paging.PageView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The host the launcher runs on in tests and in the start command: launchable apps in the
 * package manager, a wallpaper, and a clock driven in steps.
 */
public final class Host {
    /** The apps a run has when none are named: the four the dock's roles look for, and others. */
    public static final String[] DEFAULT_APPS = {"Phone", "Mail", "Browser", "Music", "Camera", "Photos", "Notes", "Maps", "Weather", "Calculator"};

    /** Registers a launchable app; Phone, Mail, Browser, Music, Calendar, Clock and Messages also answer their role's intent. */
    public static ComponentName install(String label) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        String pkg = "app." + label.toLowerCase().replaceAll("[^a-z0-9]", "");
        ComponentName component = new ComponentName(pkg, pkg + ".Main");
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = pkg;
        app.nonLocalizedLabel = label;
        app.enabled = true;
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = app;
        pm.installPackage(info);
        ActivityInfo activity = pm.addActivityIfNotPresent(component);
        activity.nonLocalizedLabel = label;
        activity.applicationInfo = app;
        activity.exported = true;
        activity.enabled = true;
        pm.addIntentFilterForActivity(component, filter(Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER, null));
        IntentFilter role = null;
        switch (label) {
            case "Phone": role = filter(Intent.ACTION_DIAL, Intent.CATEGORY_DEFAULT, null); break;
            case "Mail": role = filter(Intent.ACTION_SENDTO, Intent.CATEGORY_DEFAULT, "mailto"); break;
            case "Browser": role = filter(Intent.ACTION_VIEW, Intent.CATEGORY_DEFAULT, "http"); break;
            case "Music": role = filter(Intent.ACTION_MAIN, Intent.CATEGORY_APP_MUSIC, null); break;
            case "Calendar": role = filter(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALENDAR, null); break;
            case "Clock": role = filter(android.provider.AlarmClock.ACTION_SHOW_ALARMS, Intent.CATEGORY_DEFAULT, null); break;
            case "Messages": role = filter(Intent.ACTION_MAIN, Intent.CATEGORY_APP_MESSAGING, null); break;
        }
        if (role != null) {
            pm.addIntentFilterForActivity(component, role);
        }
        return component;
    }

    private static IntentFilter filter(String action, String category, String scheme) {
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(category);
        if (scheme != null) {
            filter.addDataScheme(scheme);
        }
        return filter;
    }

    /** A plain two-tone wallpaper, as a device always has one. */
    public static void setWallpaper() throws Exception {
        Bitmap wallpaper = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
        wallpaper.eraseColor(0xff2f5f8f);
        WallpaperManager.getInstance(RuntimeEnvironment.getApplication()).setBitmap(wallpaper);
    }

    /**
     * Robolectric keeps static fields from one test to the next, while each test has a new
     * application and files: the singletons that hold the old ones are dropped.
     */
    public static void reset() throws Exception {
        Class<?>[] holders = {LauncherDatabase.class, TypefaceCache.class,
                io.ilauncher.launcher.preferences.AppPreferences.class, iandroid.preference.PreferenceStores.class};
        for (Class<?> holder : holders) {
            java.lang.reflect.Field field = holder.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** Starts the home screen and waits until its pages are loaded. */
    public static LauncherActivity start(String... apps) throws Exception {
        reset();
        setWallpaper();
        for (String app : apps) {
            install(app);
        }
        return launch();
    }

    static org.robolectric.android.controller.ActivityController<LauncherActivity> controller;

    /** Starts a home screen on the files and apps there are now, and waits for its pages. */
    public static LauncherActivity launch() throws Exception {
        controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        LauncherActivity activity = controller.get();
        shown = activity;
        run(200);
        for (int i = 0; i < 500 && activity.startupThread != null; i++) {
            Thread.sleep(20);
            run(100);
        }
        run(1000);
        return activity;
    }

    /** Closes the running home screen as the system does and starts a new one on the same database. */
    public static LauncherActivity restart() throws Exception {
        controller.pause().stop().destroy();
        run(500);
        return launch();
    }

    /** The activity whose window the display draws, as a device's display does every frame. */
    static android.app.Activity shown;

    /**
     * Lets the main looper run for that many milliseconds of the clock, with a frame drawn every
     * 16 ms. The animators repost their frames at once, as on a device where time passes while a
     * frame runs, so each task here moves the clock on by a millisecond.
     */
    public static void run(long millis) {
        org.robolectric.shadows.ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = android.os.SystemClock.uptimeMillis() + millis;
        long now;
        long frame = 0;
        while ((now = android.os.SystemClock.uptimeMillis()) < end) {
            long next = looper.getNextScheduledTaskTime().toMillis();
            if (next != 0 && next <= now) {
                looper.runOneTask();
                org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(1));
            } else {
                long to = Math.min(now + 16, next == 0 ? end : Math.min(end, next));
                org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(Math.max(1, to - now)));
            }
            if (shown != null && now - frame >= 16) {
                frame = now;
                drawFrame(shown.getWindow().getDecorView());
            }
        }
    }

    private static Bitmap frameBitmap;

    /** Draws the window as the display would, into one bitmap kept from frame to frame. */
    private static void drawFrame(android.view.View window) {
        int width = Math.max(1, window.getWidth()), height = Math.max(1, window.getHeight());
        if (frameBitmap == null || frameBitmap.getWidth() != width || frameBitmap.getHeight() != height) {
            frameBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        renderLayers(window);
        // Cleared as a display clears each frame; a legacy-graphics bitmap also drops the record
        // of what was drawn into it, which would grow with every frame.
        frameBitmap.eraseColor(0);
        window.draw(new android.graphics.Canvas(frameBitmap));
    }

    /**
     * A device's renderer draws each hardware layer again every frame, where a software canvas
     * would reuse the bitmap it cached for the layer, even after the layer is gone.
     */
    private static void renderLayers(android.view.View view) {
        view.destroyDrawingCache();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                renderLayers(group.getChildAt(i));
            }
        }
    }

    /** The window as the display shows it now, over the wallpaper it lets show through. */
    public static Bitmap screenshot(android.app.Activity activity) {
        android.view.View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()), Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        android.graphics.drawable.Drawable wallpaper = WallpaperManager.getInstance(activity).getDrawable();
        if (wallpaper != null) {
            wallpaper.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            wallpaper.draw(canvas);
        }
        window.draw(canvas);
        return bitmap;
    }

    /** A finger put down at (x, y) of the window, moved to (toX, y) and lifted. */
    public static void swipe(LauncherActivity activity, float x, float y, float toX) {
        long t = android.os.SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            activity.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, x + (toX - x) * i / 5, y, 0));
        }
        activity.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 60, android.view.MotionEvent.ACTION_UP, toX, y, 0));
        run(1000);
    }

    /** The centre, in window coordinates, of the icon at index on the page. */
    public static android.graphics.Point iconCentre(LauncherActivity activity, PageView page, int index) {
        android.graphics.Point point = new android.graphics.Point();
        page.getGrid().getItemPosition(index, page.size(), point);
        int[] origin = new int[2];
        page.getLocationInWindow(origin);
        point.x += origin[0] + activity.layoutConfig.iconWidth / 2;
        point.y += origin[1] + page.getPaddingTop() + activity.layoutConfig.iconHeight / 2;
        return point;
    }

    /** Turns to the page that holds the labelled icon; that page and the icon's index on it. */
    public static int[] find(LauncherActivity activity, String label) {
        for (int i = 1; i <= activity.getWorkspacePageCount(); i++) {
            PageView page = activity.getPage(i);
            for (int index = 0; index < page.size(); index++) {
                LauncherItem item = page.getItemAt(index);
                if (item != null && label.equals(item.getLabel())) {
                    int width = activity.rootFrame.getWidth();
                    while (activity.getLogicalPageIndex() != i) {
                        boolean forward = activity.getLogicalPageIndex() < i;
                        swipe(activity, forward ? width * 0.8f : width * 0.1f, activity.rootFrame.getHeight() / 3f,
                                forward ? width * 0.1f : width * 0.8f);
                    }
                    return new int[] {i, index};
                }
            }
        }
        return null;
    }

    /**
     * Turns to the page that holds the labelled icon and taps it, as a finger would; the intent
     * it started, or null.
     */
    public static Intent tap(LauncherActivity activity, String label) {
        int[] at = find(activity, label);
        if (at == null) {
            return null;
        }
        touch(activity, iconCentre(activity, activity.getPage(at[0]), at[1]));
        run(100);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A finger put down at the point of the window and lifted 50 ms later. */
    public static void touch(android.app.Activity activity, android.graphics.Point point) {
        long t = android.os.SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, point.x, point.y, 0));
        activity.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, point.x, point.y, 0));
    }

    /** Lets the background threads (loaders, searches, backups, requests) finish and the looper take their answers. */
    public static void settle() throws Exception {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(30);
            run(100);
        }
    }

    /** Each page's icon labels on a line of its own, then the dock's. */
    public static String describe(LauncherActivity activity) {
        StringBuilder out = new StringBuilder();
        for (int i = 1; i <= activity.getWorkspacePageCount(); i++) {
            out.append("page ").append(i).append(":").append(labels(activity.getPage(i))).append('\n');
        }
        out.append("dock:").append(labels(activity.getDockBar())).append('\n');
        return out.toString();
    }

    private static String labels(PageView page) {
        StringBuilder out = new StringBuilder();
        if (page != null) {
            for (LauncherItem item : page) {
                if (item != null) {
                    out.append(" [").append(item.getLabel()).append(']');
                }
            }
        }
        return out.toString();
    }
}
