/*
 * Drives the launcher through the broadcasts and content changes it listens for, then checks what
 * the home screen shows. Each test builds a host with Host.start and sends an intent through
 * broadcast, which runs two seconds of the stepped clock so the receivers and any reload they post
 * can finish. The result is read either as the page and dock text from Host.describe or from one
 * item found by its label through item. Calls and Texts each give a provider authority a table to
 * hold rows written straight into the database.
 */
package io.ilauncher.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import io.ilauncher.launcher.filter.ItemType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostWallpaperManager.class)
public class EventsTest {

    /**
     * Sending alone only queues the delivery; the two seconds of clock let the receivers run and
     * any reload reach the pages before the test reads them.
     */
    static void broadcast(LauncherActivity activity, Intent intent) {
        activity.sendBroadcast(intent);
        Host.run(2000);
    }

    /**
     * Package broadcasts carry the name as a package: URI, e.g. "app.maps" becomes
     * package:app.maps, the name Host.install derives from the label Maps.
     */
    static Intent packageIntent(String action, String pkg) {
        return new Intent(action, Uri.fromParts("package", pkg, null));
    }

    static io.ilauncher.launcher.model.LauncherItem item(LauncherActivity activity, String label) {
        int[] at = Host.find(activity, label);
        // Host.find has already turned to the page and gives {page, index}, or null when no icon
        // has the label; that null is passed on instead of being dereferenced.
        return at == null ? null : activity.getPage(at[0]).getItemAt(at[1]);
    }

    @Test
    public void installedRemovedAndReplacedAppsFollowThePackageManager() throws Exception {
        LauncherActivity activity = Host.start("Camera", "Notes");
        // Maps is installed after the start, so only the ACTION_PACKAGE_ADDED broadcast can bring
        // it onto the pages.
        Host.install("Maps");
        broadcast(activity, packageIntent(Intent.ACTION_PACKAGE_ADDED, "app.maps"));
        assertTrue(Host.describe(activity), Host.describe(activity).contains("[Maps]"));

        // The package manager drops the package before the broadcast, so a reload cannot find
        // Notes again.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("app.notes");
        broadcast(activity, packageIntent(Intent.ACTION_PACKAGE_REMOVED, "app.notes"));
        assertTrue(Host.describe(activity), !Host.describe(activity).contains("[Notes]"));

        // addActivityIfNotPresent returns the existing ActivityInfo of Camera, so this relabels
        // the same component; Photo Booth only shows if the REPLACED broadcast makes the launcher
        // read labels again.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addActivityIfNotPresent(new android.content.ComponentName("app.camera", "app.camera.Main")).nonLocalizedLabel = "Photo Booth";
        broadcast(activity, packageIntent(Intent.ACTION_PACKAGE_REPLACED, "app.camera"));
        assertTrue(Host.describe(activity), Host.describe(activity).contains("[Photo Booth]"));
    }

    @Test
    public void appsOnAnUnmountedCardGreyOutAndComeBack() throws Exception {
        LauncherActivity activity = Host.start("Camera", "Notes");
        // Snapshot of the layout before the card goes away, for the comparisons below.
        String home = Host.describe(activity);
        Intent gone = new Intent(Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE)
                .putExtra(Intent.EXTRA_CHANGED_PACKAGE_LIST, new String[] {"app.camera"});
        broadcast(activity, gone);
        // Only the package named in EXTRA_CHANGED_PACKAGE_LIST is disabled, and Notes stays live.
        assertTrue(item(activity, "Camera").disabled);
        assertTrue(!item(activity, "Notes").disabled);
        broadcast(activity, new Intent(Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE)
                .putExtra(Intent.EXTRA_CHANGED_PACKAGE_LIST, new String[] {"app.camera"}));
        assertTrue(!item(activity, "Camera").disabled);
        // Each icon is back once, in its place.
        assertEquals(home, Host.describe(activity));
        // The layout read back after a restart must match as well.
        assertEquals(home, Host.describe(Host.restart()));
    }

    @Test
    public void eachBadgeActionSetsTheCountOnItsAppAndZeroClearsIt() throws Exception {
        LauncherActivity activity = Host.start("Camera", "Notes");
        // Three badge actions are tried, each with its own extra keys; this one names the package
        // and the class separately.
        broadcast(activity, new Intent("com.anddoes.launcher.COUNTER_CHANGED")
                .putExtra("package", "app.notes").putExtra("class", "app.notes.Main").putExtra("count", 5));
        assertEquals(5, item(activity, "Notes").getCount());
        // This action gives the component as one package/class string.
        broadcast(activity, new Intent("com.htc.launcher.action.SET_NOTIFICATION")
                .putExtra("com.htc.launcher.extra.COMPONENT", "app.camera/app.camera.Main").putExtra("com.htc.launcher.extra.COUNT", 2));
        assertEquals(2, item(activity, "Camera").getCount());
        broadcast(activity, new Intent("com.majeur.launcher.intent.action.UPDATE_BADGE")
                .putExtra("com.majeur.launcher.intent.extra.BADGE_PACKAGE", "app.notes")
                .putExtra("com.majeur.launcher.intent.extra.BADGE_CLASS", "app.notes.Main")
                .putExtra("com.majeur.launcher.intent.extra.BADGE_COUNT", 0));
        // A count of 0 replaces the earlier 5 on Notes, which is the badge cleared.
        assertEquals(0, item(activity, "Notes").getCount());
    }

    @Test
    public void aMissedCallBadgesTheDialer() throws Exception {
        LauncherActivity activity = Host.start("Phone", "Notes");
        // Registering Calls under the call log authority makes the launcher's queries there read
        // this table.
        Calls calls = org.robolectric.Robolectric.setupContentProvider(Calls.class, android.provider.CallLog.AUTHORITY);
        // In the call log, type 3 is CallLog.Calls.MISSED_TYPE and type 1 is INCOMING_TYPE; both
        // rows are new, so only row 1 is a new missed call and the expected badge is 1.
        calls.db.execSQL("insert into calls values (1, 3, 1), (2, 1, 1)");
        // Rows written through the raw database go past the provider, so no change is announced;
        // observers of the call log URI are notified by hand.
        activity.getContentResolver().notifyChange(android.provider.CallLog.Calls.CONTENT_URI, null);
        Host.run(1000);
        // Phone answers ACTION_DIAL in Host.install; the badge is read from the first dock item.
        assertEquals(1, activity.getDockBar().getItemAt(0).getCount());
    }

    /**
     * The calls table has an id, the call type and a new flag, the columns the test rows fill.
     */
    public static class Calls extends SearchTest.TableProvider {
        @Override
        protected String[] tables() {
            return new String[] {"create table calls (_id int, type int, new int)"};
        }
    }

    /**
     * The inbox table's read column is 0 for an unread message and 1 for a read one.
     */
    public static class Texts extends SearchTest.TableProvider {
        @Override
        protected String[] tables() {
            return new String[] {"create table inbox (_id int, read int)"};
        }
    }

    @Test
    public void missedCallsAndUnreadTextsFromBeforeTheStartShowOnTheirItems() throws Exception {
        // Both tables are filled before Host.start, so the counts must come from the startup query
        // alone, with no change notification: two new missed calls, and three inbox rows with read
        // 0.
        org.robolectric.Robolectric.setupContentProvider(Calls.class, android.provider.CallLog.AUTHORITY)
                .db.execSQL("insert into calls values (1, 3, 1), (2, 3, 1)");
        org.robolectric.Robolectric.setupContentProvider(Texts.class, "sms")
                .db.execSQL("insert into inbox values (1, 0), (2, 0), (3, 0), (4, 1)");
        LauncherActivity activity = Host.start("Phone", "Messages", "Notes");
        assertEquals(2, activity.getLauncherModel().transformItemType(ItemType.DIALER).getCount());
        assertEquals(3, activity.getLauncherModel().transformItemType(ItemType.TEXT).getCount());
    }

    @Test
    public void anInstallShortcutBroadcastAddsOneOnlyWhileShortcutsAreAllowed() throws Exception {
        LauncherActivity activity = Host.start("Notes");
        Host.run(3000);
        Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT")
                .putExtra(Intent.EXTRA_SHORTCUT_NAME, "Call Ann")
                .putExtra(Intent.EXTRA_SHORTCUT_ICON, android.graphics.Bitmap.createBitmap(48, 48, android.graphics.Bitmap.Config.ARGB_8888))
                .putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:123")));
        // commit writes synchronously, so the setting is in place before the broadcast is handled.
        android.preference.PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("allowShortcut", false).commit();
        broadcast(activity, shortcut);
        assertTrue(Host.describe(activity), !Host.describe(activity).contains("[Call Ann]"));
        android.preference.PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("allowShortcut", true).commit();
        // One with no launch intent, or with an icon resource that does not exist, is ignored.
        Intent.ShortcutIconResource missing = new Intent.ShortcutIconResource();
        missing.packageName = activity.getPackageName();
        missing.resourceName = activity.getPackageName() + ":drawable/none";
        // Each copy keeps the name and icon of the full shortcut and loses one part it needs.
        Intent noTarget = new Intent(shortcut);
        noTarget.removeExtra(Intent.EXTRA_SHORTCUT_INTENT);
        broadcast(activity, noTarget);
        Intent noIcon = new Intent(shortcut);
        noIcon.removeExtra(Intent.EXTRA_SHORTCUT_ICON);
        broadcast(activity, noIcon.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, missing));
        assertTrue(Host.describe(activity), !Host.describe(activity).contains("[Call Ann]"));
        // Now that shortcuts are allowed, only the complete one shows.
        broadcast(activity, shortcut);
        assertTrue(Host.describe(activity), Host.describe(activity).contains("[Call Ann]"));
    }

    @Test
    public void aWallpaperChangeReloadsTheWallpaper() throws Exception {
        LauncherActivity activity = Host.start("Notes");
        // Pixel (5, 5) of the wallpaper Host.setWallpaper gave the device, one solid colour.
        int before = activity.getLauncherModel().getWallpaperBitmap().getPixel(5, 5);
        android.graphics.Bitmap red = android.graphics.Bitmap.createBitmap(360, 640, android.graphics.Bitmap.Config.ARGB_8888);
        // Any colour other than the first wallpaper's would do; the check is only that the pixel
        // changed after ACTION_WALLPAPER_CHANGED.
        red.eraseColor(0xffcc2020);
        android.app.WallpaperManager.getInstance(activity).setBitmap(red);
        broadcast(activity, new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        int after = activity.getLauncherModel().getWallpaperBitmap().getPixel(5, 5);
        assertTrue(Integer.toHexString(before) + " " + Integer.toHexString(after), before != after);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theCalendarIconShowsTheDay() throws Exception {
        LauncherActivity activity = Host.start("Calendar", "Notes");
        io.ilauncher.launcher.model.LauncherItem calendar = item(activity, "Calendar");
        assertEquals(io.ilauncher.launcher.filter.ItemType.CALENDAR, calendar.type);
        android.graphics.Bitmap icon = calendar.getIcon();
        // red counts pixels with red above 200 and green below 120, taken as the weekday text;
        // dark counts opaque pixels with red and green both below 60, taken as the day number; the
        // test needs both.
        int red = 0, dark = 0;
        for (int y = 0; y < icon.getHeight(); y++) {
            for (int x = 0; x < icon.getWidth(); x++) {
                int px = icon.getPixel(x, y);
                if (android.graphics.Color.red(px) > 200 && android.graphics.Color.green(px) < 120) red++;
                if (android.graphics.Color.alpha(px) == 255 && android.graphics.Color.red(px) < 60 && android.graphics.Color.green(px) < 60) dark++;
            }
        }
        assertTrue("weekday " + red + ", day " + dark, red > 0 && dark > 0);
    }
}
