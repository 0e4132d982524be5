/*
 * Checks the home screen's basic behaviour: the default apps spread over the pages with the role
 * apps in the dock, a tap starting an app's main activity, a swipe turning the page with Home
 * bringing it back, and the licence answer on this host.
 */
package io.ilauncher.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostWallpaperManager.class)
public class HomeScreenTest {

    @Test
    public void showsTheAppsOnThePagesAndTheTypedAppsInTheDock() throws Exception {
        LauncherActivity activity = Host.start(Host.DEFAULT_APPS);
        String home = Host.describe(activity);
        for (String app : new String[] {"Camera", "Photos", "Notes", "Maps", "Weather", "Calculator"}) {
            // (?s) lets .* cross newlines while [^\n]* keeps the label on the page's own line, so
            // an app only in the dock would not match.
            assertTrue(home, home.matches("(?s).*page \\d:[^\\n]*\\[" + app + "\\].*"));
        }
        assertTrue(home, home.contains("dock: [Phone] [Mail] [Browser] [Music]"));
    }

    @Test
    public void tappingAnIconStartsItsApp() throws Exception {
        LauncherActivity activity = Host.start("Notes", "Camera");
        Intent started = Host.tap(activity, "Camera");
        // Host.install names the package app. plus the lower-cased label, with the activity Main.
        assertEquals(new ComponentName("app.camera", "app.camera.Main"), started.getComponent());
    }

    @Test
    public void aSwipeTurnsThePageAndHomeComesBack() throws Exception {
        LauncherActivity activity = Host.start(Host.DEFAULT_APPS);
        int first = activity.getLogicalPageIndex();
        int width = activity.rootFrame.getWidth();
        int y = activity.rootFrame.getHeight() / 3;
        Host.swipe(activity, width * 0.8f, y, width * 0.1f);
        assertEquals(first + 1, activity.getLogicalPageIndex());
        // currentPage is private to PageIndicator and read by reflection; it must equal first, one
        // below the logical index after the turn.
        java.lang.reflect.Field dot = PageIndicator.class.getDeclaredField("currentPage");
        dot.setAccessible(true);
        assertEquals(first, dot.getInt(activity.pageIndicator));

        // A home intent to the running activity returns it to the first page.
        activity.onNewIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME));
        Host.run(1000);
        assertEquals(first, activity.getLogicalPageIndex());
    }

    @Test
    public void theUnlicensedAnswerLeavesTheCopyUnlicensed() throws Exception {
        LauncherActivity activity = Host.start("Notes");
        // Started with no further setup, the activity must report itself unlicensed.
        assertFalse(activity.isLicensed());
    }
}
