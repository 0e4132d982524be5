package io.ilauncher.launcher;

import rx.h;

final class LicenseCheckAction implements h {
    private final LauncherActivity activity;

    private LicenseCheckAction(LauncherActivity launcherActivity) {
        this.activity = launcherActivity;
    }

    public static h of(LauncherActivity launcherActivity) {
        return new LicenseCheckAction(launcherActivity);
    }

    @Override
    public void a(Object obj) {
        // obj must be an rx.o; any other type throws ClassCastException.
        LicenseChecker.doCheck(this.activity, (rx.o) obj);
    }
}
