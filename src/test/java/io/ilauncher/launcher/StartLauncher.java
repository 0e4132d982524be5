package io.ilauncher.launcher;

import android.content.Intent;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): runs App and LauncherActivity on the host with the apps given
 * in -Dapps (comma separated; a default set otherwise), prints what the home screen holds, writes
 * the window to target/launcher.png and, with -Dtap=Label, taps that icon and prints what started.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostWallpaperManager.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartLauncher {

    @Test
    public void start() throws Exception {
        String apps = System.getProperty("apps", "");
        LauncherActivity activity = Host.start(apps.isEmpty() ? Host.DEFAULT_APPS : apps.split(","));
        System.out.print(Host.describe(activity));
        File file = new File("target/launcher.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Host.screenshot(activity).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getPath());
        String tap = System.getProperty("tap", "");
        if (!tap.isEmpty()) {
            Intent started = Host.tap(activity, tap);
            System.out.println("tapped " + tap + ": started " + (started == null ? "nothing" : started.getComponent().flattenToShortString()));
        }
    }
}
