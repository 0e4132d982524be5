/*
 * Exercises the services the launcher shares with other apps: a binder that answers icon requests
 * through a callback, a status-bar service whose notifications become badge counts, and a sign-in
 * that stores its result in the default shared preferences. askIcon plays the calling app with a
 * raw Binder transaction, and statusBarApp registers a fake package and service so the launcher's
 * own bindService receives that service's binder. Host.run or Host.settle lets posted work finish
 * between each step and its assertion.
 */
package io.ilauncher.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Parcel;

import iandroid.os.BitmapParcel;
import iandroid.os.ResultCallbackStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostWallpaperManager.class)
public class ServicesTest {

    /** What another app would do: call onAppLaunched through the binder and wait for the answer. */
    static Bitmap askIcon(IBinder board, String packageName, String activityName) throws Exception {
        // One-element arrays let the anonymous callback write back into this method; answered is
        // kept apart from answer because a null bitmap is a valid reply, the one given for an
        // unknown app.
        final Bitmap[] answer = {null};
        final boolean[] answered = {false};
        ResultCallbackStub callback = new ResultCallbackStub() {
            @Override
            public void onResult(BitmapParcel result) {
                answered[0] = true;
                answer[0] = result == null ? null : result.getBitmap();
            }
        };
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // Written in the order the receiving stub reads them: interface token, package, activity,
        // then the callback binder.
        data.writeInterfaceToken("iandroid.os.ISpringBoard");
        data.writeString(packageName);
        data.writeString(activityName);
        data.writeStrongBinder(callback);
        board.transact(1, data, reply, 0);
        reply.readException();
        // The reply comes through the callback, possibly after posted work, so this polls up to 50
        // rounds of a 20 ms sleep plus 20 ms of host time, about one second before the assertion
        // below fails.
        for (int i = 0; i < 50 && !answered[0]; i++) {
            Thread.sleep(20);
            Host.run(20);
        }
        assertEquals(true, answered[0]);
        return answer[0];
    }

    @Test
    public void theIconServiceAnswersWithTheIconOfAnAppOnTheHomeScreen() throws Exception {
        LauncherActivity activity = Host.start("Camera", "Notes");
        IBinder board = Robolectric.setupService(SpringBoardService.class).onBind(new Intent());
        Bitmap icon = askIcon(board, "app.camera", "app.camera.Main");
        // The expected icon is 20 density-independent pixels wide; at a density of 1.5 that is
        // (int) 30.0, so 30 pixels.
        int size = (int) (20 * activity.getResources().getDisplayMetrics().density);
        assertEquals(size, icon.getWidth());
        assertNull(askIcon(board, "app.unknown", "app.unknown.Main"));
    }

    @Test
    public void anAdThatFailsToLoadIsDropped() throws Exception {
        LauncherActivity activity = Host.start("Notes");
        assertFalse(activity.isLicensed());
        // The launcher started by Host.start is not licensed, and its interstitial field is
        // expected to be null once startup is done.
        assertNull(activity.interstitialAd);
    }

    static io.ilauncher.noty.NotyService statusBarApp() {
        android.content.ComponentName noty = new android.content.ComponentName("io.ilauncher.noty", "io.ilauncher.noty.NotyService");
        org.robolectric.shadows.ShadowPackageManager pm = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager());
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = noty.getPackageName();
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = noty.getPackageName();
        pm.installPackage(info);
        pm.addServiceIfNotPresent(noty);
        io.ilauncher.noty.NotyService service = Robolectric.setupService(io.ilauncher.noty.NotyService.class);
        // bindService to this component now delivers the binder from this service's onBind; the
        // service is returned so a test can read what the launcher sent it, and tests call this
        // before Host.start.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .setComponentNameAndServiceForBindService(noty, service.onBind(new Intent()));
        return service;
    }

    @Test
    public void theStatusBarAppGetsTheOptionsAndItsCountsBadgeTheApps() throws Exception {
        io.ilauncher.noty.NotyService statusBar = statusBarApp();
        LauncherActivity activity = Host.start("Calendar", "Notes");
        // Counts of apps whose badge the launcher keeps itself (stored, calls, messages) are not taken.
        iandroid.os.StatusBarStub.asInterface(statusBar.onBind(new Intent())).addNotification(new iandroid.os.NotificationInfo(
                new iandroid.os.NotificationInfo.NotificationId("app.calendar", 1, null), "Dentist", "at 10", 0));
        // Lets the notification reach the launcher before the badge is read.
        Host.run(500);
        // The launcher registers its options under its own canonical class name; both a snapshot
        // provider and a callback must be among them.
        java.util.Map options = statusBar.getOptions(LauncherActivity.class.getCanonicalName());
        org.junit.Assert.assertNotNull(options.get("snapshotProvider"));
        org.junit.Assert.assertNotNull(options.get("callback"));
        assertEquals(1, EventsTest.item(activity, "Calendar").getCount());
        // Cancelling with the same package, id and null tag as the posted notification is what
        // brings the Calendar count back to 0.
        iandroid.os.StatusBarStub.asInterface(statusBar.onBind(new Intent())).cancelNotificationWithId("app.calendar", 1, null);
        Host.run(500);
        assertEquals(0, EventsTest.item(activity, "Calendar").getCount());
    }

    @Test
    public void aStatusBarAppThatRefusesTheBindGivesTheNotice() throws Exception {
        statusBarApp();
        // Every bindService now throws SecurityException, so the launcher's bind fails during
        // Host.start and it reports the status-bar app as not licensed in a toast.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).setThrowInBindService(new SecurityException());
        Host.start("Notes");
        assertEquals("iNoty is not licensed.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signingInWithTheGoogleAccountStoresTheServersAnswer() throws Exception {
        iandroid.volley.SignInServer server = new iandroid.volley.SignInServer();
        // Points the API base URL at the local sign-in server; the finally block clears the
        // property and stops the server so later tests neither reach this server nor leave it
        // running.
        System.setProperty("iandroid.api.url", server.getBaseUrl());
        try {
            android.accounts.Account ann = new android.accounts.Account("ann@example.com", "com.google");
            org.robolectric.shadows.ShadowAccountManager accounts = org.robolectric.Shadows.shadowOf(
                    android.accounts.AccountManager.get(org.robolectric.RuntimeEnvironment.getApplication()));
            accounts.addAccount(ann);
            android.accounts.AccountManager.get(org.robolectric.RuntimeEnvironment.getApplication()).setAuthToken(ann, "oauth2:https://www.googleapis.com/auth/userinfo.email", "token-of-ann");
            LauncherActivity activity = Host.start("Notes");
            io.ilauncher.launcher.preferences.PreferenceActivity settings = SettingsTest.openSettings(activity).get();
            SettingsTest.click(settings, io.ilauncher.launcher2.R.id.purchase_full_version);
            Host.settle();
            assertEquals(1, android.preference.PreferenceManager.getDefaultSharedPreferences(activity).getInt("last_register_status", -1));
        } finally {
            System.clearProperty("iandroid.api.url");
            server.stop();
        }
    }

    @Test
    public void withoutAGoogleAccountNoSignInIsMade() throws Exception {
        LauncherActivity activity = Host.start("Notes");
        io.ilauncher.launcher.preferences.PreferenceActivity settings = SettingsTest.openSettings(activity).get();
        SettingsTest.click(settings, io.ilauncher.launcher2.R.id.purchase_full_version);
        Host.settle();
        // Without an account nothing is stored, so getInt returns its -1 fallback, and the latest
        // dialog must not be left on screen.
        assertEquals(-1, android.preference.PreferenceManager.getDefaultSharedPreferences(activity).getInt("last_register_status", -1));
        assertFalse(org.robolectric.shadows.ShadowProgressDialog.getLatestDialog().isShowing());
    }
}
