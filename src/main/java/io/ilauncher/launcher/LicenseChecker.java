/*
 * Exposes the app's license check as an Observable of Boolean. Each subscription runs doCheck,
 * whose LicenseCallback emits true or false once and completes, with delivery moved to the
 * main-thread scheduler.
 */
package io.ilauncher.launcher;

import android.provider.Settings;

import com.google.android.b.a.i;

import iandroid.scheduler.MainThreadScheduler;

public class LicenseChecker {
    private final static byte[] salt = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19};
    public static rx.Observable<Boolean> checkLicense(LauncherActivity launcherActivity) {
        return rx.Observable.create(LicenseCheckAction.of(launcherActivity)).observeOn(MainThreadScheduler.getInstance());
    }
    static void doCheck(LauncherActivity launcherActivity, rx.Subscriber subscriber) {
        // The device's android_id secure setting is passed, with the salt and package name, into
        // the licensing library's constructor chain.
        String deviceId = Settings.Secure.getString(launcherActivity.getContentResolver(), "android_id");
        new i(launcherActivity,
                new com.google.android.b.a.t(launcherActivity,
                        new com.google.android.b.a.a_2(salt, launcherActivity.getPackageName(), deviceId)),
                "LICENSE_PUBLIC_KEY_PLACEHOLDER").
                a(new LicenseCallback(subscriber));
    }
}
