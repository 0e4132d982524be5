/*
 * Runs the license check for each new subscriber of the Observable built by
 * LicenseChecker.checkLicense, passing along the activity captured by of.
 */
package io.ilauncher.launcher;

import rx.Observable;

final class LicenseCheckAction implements Observable.OnSubscribe {
    private final LauncherActivity activity;

    private LicenseCheckAction(LauncherActivity launcherActivity) {
        this.activity = launcherActivity;
    }

    public static Observable.OnSubscribe of(LauncherActivity launcherActivity) {
        return new LicenseCheckAction(launcherActivity);
    }

    @Override
    public void call(Object obj) {
        // obj must be an rx.Subscriber; any other type throws ClassCastException.
        LicenseChecker.doCheck(this.activity, (rx.Subscriber) obj);
    }
}
