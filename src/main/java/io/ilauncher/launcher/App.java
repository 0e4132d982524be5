/*
 * Application-wide setup and helpers: it starts crash reporting and one background handler thread,
 * keeps a weak link to the launcher activity, stores objects under random ids for later pickup,
 * forces garbage collection, and bumps preference version counters before asking for a backup.
 */
package io.ilauncher.launcher;

import android.app.Application;
import android.app.backup.BackupManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.SparseArray;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;
import io.ilauncher.launcher.preferences.AppPreferences;

import java.lang.ref.WeakReference;

public class App extends Application {
    public static final boolean hasApi18 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    public static final boolean hasApi11 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    /**
     * Objects parked by putObject until takeObject removes them, keyed by random integer ids.
     */
    private SparseArray<Object> pendingObjects = new SparseArray<Object>();

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());

        instance = this;
        // Priority 10 is the background thread priority on Android; all posted work runs in order
        // on this one thread.
        HandlerThread thread = new HandlerThread("iLauncher Background Worker", 10);
        thread.start();

        backgroundHandler = new Handler(thread.getLooper());
    }

    private static Handler backgroundHandler;

    /**
     * Before onCreate runs, the runnable is silently dropped.
     */
    public static void postBackground(Runnable runnable) {
        if (backgroundHandler != null) {
            backgroundHandler.post(runnable);
        }
    }

    public static void removeBackground(Runnable runnable) {
        if (backgroundHandler != null) {
            backgroundHandler.removeCallbacks(runnable);
        }
    }

    public static App instance;

    private static WeakReference<LauncherActivity> activityRef;

    /**
     * Returns null when no activity was set, when it has been collected, or when it is finishing
     * or destroyed.
     */
    public static LauncherActivity getActivity() {
        LauncherActivity activity = activityRef == null ? null : activityRef.get();
        if (activity == null || activity.isFinishingOrDestroyed()) {
            return null;
        }
        return activity;
    }

    public static void setActivity(LauncherActivity activity) {
        activityRef = new WeakReference<LauncherActivity>(activity);
    }

    /**
     * Picks random non-negative ids until an unused one turns up, then stores the object under it
     * for takeObject.
     */
    public int putObject(Object obj) {
        int id = (int) (Math.random() * Integer.MAX_VALUE);
        while (pendingObjects.get(id) != null) {
            id = (int) (Math.random() * Integer.MAX_VALUE);
        }
        pendingObjects.put(id, obj);
        return id;
    }

    /**
     * Removes the entry as it reads it, so a second take with the same id returns null.
     */
    public Object takeObject(int id) {
        Object o = pendingObjects.get(id);
        pendingObjects.remove(id);
        return o;
    }

    public static WallpaperController getModel() {
        LauncherActivity a = getActivity();
        return a == null ? null : a.getLauncherModel();
    }

    /**
     * Finalization is only forced on API 10 and below.
     */
    public static void collectMemory() {
        System.gc();
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            System.runFinalization();
        }
    }

    /**
     * A data change bumps both the decoration and preferences-state counters; a preference change
     * bumps only the second; the backup service is notified in every case.
     */
    public static void markDataChanged(boolean changed, boolean preferences) {
        AppPreferences prefs = AppPreferences.getInstance();
        if (changed) {
            prefs.setDecorationVersion(prefs.getDecorationVersion() + 1L);
        }
        if (changed || preferences) {
            prefs.setPreferencesStateVersion(prefs.getPreferencesStateVersion() + 1L);
        }
        // notify system to perform backup
        new BackupManager(instance).dataChanged();
    }
}
