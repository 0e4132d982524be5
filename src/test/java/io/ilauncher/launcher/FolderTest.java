package io.ilauncher.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;

import io.ilauncher.launcher.model.PageContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostWallpaperManager.class)
public class FolderTest {

    /** A long press on one icon, a drag onto another held there for holdMillis, and the drop. */
    static void drag(LauncherActivity activity, String label, Point to, long holdMillis) {
        int[] at = Host.find(activity, label);
        Point from = Host.iconCentre(activity, activity.getPage(at[0]), at[1]);
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from.x, from.y, 0));
        Host.run(1000);
        for (int i = 1; i <= 10; i++) {
            activity.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    from.x + (to.x - from.x) * i / 10f, from.y + (to.y - from.y) * i / 10f, 0));
            Host.run(50);
        }
        Host.run(holdMillis);
        activity.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, to.x, to.y, 0));
        Host.run(2000);
    }

    static void home(LauncherActivity activity) {
        activity.onNewIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME));
        Host.run(1000);
    }

    static Point centreOf(LauncherActivity activity, String label) {
        int[] at = Host.find(activity, label);
        return Host.iconCentre(activity, activity.getPage(at[0]), at[1]);
    }

    @Test
    public void anIconDroppedOnAnotherMakesAFolderThatOpensAndKeepsItsNewName() throws Exception {
        LauncherActivity activity = Host.start("Camera", "Notes", "Chess");
        drag(activity, "Camera", centreOf(activity, "Notes"), 700);
        // Home closes the new folder, then ends editing.
        home(activity);
        home(activity);
        String home = Host.describe(activity);
        assertTrue(home, home.contains("[Chess] [Folder]"));

        assertEquals(null, Host.tap(activity, "Folder"));
        Host.run(1000);
        PageContainer folder = activity.folderWorkspace.getModel();
        assertNotNull(folder);
        assertEquals(2, folder.getPage(0).size());
        activity.folderTitle.setText("Shots");
        home(activity);
        home = Host.describe(activity);
        assertTrue(home, home.contains("[Chess] [Shots]"));
    }
}
