package io.ilauncher.launcher.filter;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.AlarmClock;

import io.ilauncher.launcher.LauncherActivity;
import io.ilauncher.launcher.TypefaceCache;

import java.util.HashSet;

/**
 * The special role of an icon: the launcher's own settings entry, the live calendar and clock,
 * and the apps that answer the dialer, browser, mail, music and text intents. type is the key
 * stored in the appTypes table; NONE has none.
 */
public enum ItemType {
    ILAUNCHER("ilauncher", null),
    CALENDAR("calendar", new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_CALENDAR)),
    CLOCK("clock", new Intent(AlarmClock.ACTION_SHOW_ALARMS)),
    BROWSER("browser", new Intent(Intent.ACTION_VIEW, Uri.parse("http://"))),
    DIALER("dialer", new Intent(Intent.ACTION_DIAL)),
    MAIL("mail", new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))),
    MUSIC_PLAYER("music", new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_MUSIC)),
    TEXT("text", new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_MESSAGING)),
    /** No role: picking it drops the role stored for the app. */
    NONE(null, null);

    public final String type;
    /** The intent the apps of this role answer; null for the launcher's own entry. */
    final Intent intent;
    /** The packages that answer the intent, as ItemResolver last found them. */
    final HashSet<String> packages = new HashSet<String>();

    ItemType(String type, Intent intent) {
        this.type = type;
        this.intent = intent;
    }

    /**
     * The icon drawn live for the role, or null when the app's own icon is used. Only the calendar
     * draws its own: today's day.
     */
    public Bitmap getBitmap(LauncherActivity activity) {
        if (this == CALENDAR) {
            return activity.getLauncherModel().getWorkspaceHelper().createCalendarIcon(TypefaceCache.getInstance());
        }
        return null;
    }

    /**
     * An exported, enabled activity of an app; the system's chooser does not count.
     */
    public static boolean isValidActivity(ActivityInfo info) {
        return info != null && info.exported && info.enabled
                && !"android".equals(info.packageName);
    }

    public static Object fromResolveInfo(ResolveInfo info) {
        return info.activityInfo;
    }
}
