/*
 * Exercises folders and edit mode through touch sequences sent to the activity, and checks where
 * each icon ends up. drag, edit, tapCorner, dragPastLeftEdge and holdUntil build gestures whose
 * MotionEvents share one down time, with the Host clock run between events so long-press timers,
 * hover delays and page slides fire. pickFromMenu and answerYes work the latest AlertDialog
 * through its shadow. Results are read from Host.describe, and most tests restart the activity to
 * check that the same layout comes back from the database.
 */
package io.ilauncher.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;

import io.ilauncher.launcher.model.PageContainer;
import io.ilauncher.launcher.paging.PageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostWallpaperManager.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class FolderTest {

    /** A long press on one icon, a drag onto another held there for holdMillis, and the drop. */
    static void drag(LauncherActivity activity, String label, Point to, long holdMillis) {
        // Finds the label's icon centre on the page Host.find has turned to.
        int[] at = Host.find(activity, label);
        drag(activity, Host.iconCentre(activity, activity.getPage(at[0]), at[1]), to, holdMillis);
    }

    /**
     * Every event carries down time t, so the dispatcher sees one gesture. A second after the down
     * lets the long press fire. Ten equal steps follow, e.g. (100, 200) to (300, 200) gives x =
     * 120, 140 … 300. holdMillis lets the target react before the up, and two seconds after the up
     * let the drop finish.
     */
    static void drag(LauncherActivity activity, Point from, Point to, long holdMillis) {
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
        // A home intent to the running activity, as pressing Home sends; each call takes one step
        // back, such as closing a folder or leaving edit mode.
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
        EventsTest.broadcast(activity, new Intent("com.anddoes.launcher.COUNTER_CHANGED")
                .putExtra("package", "app.camera").putExtra("class", "app.camera.Main").putExtra("count", 4));
        // Camera gets a badge of 4 before the drag so the folder's sum can be checked; held 700 ms
        // over Notes, the drop makes a folder.
        drag(activity, "Camera", centreOf(activity, "Notes"), 700);
        // The new folder counts the badges of the apps it holds.
        assertEquals(4, activity.folderWorkspace.getModel().getCount());
        // Home closes the new folder, then ends editing.
        home(activity);
        home(activity);
        String home = Host.describe(activity);
        // Folder is the name a new folder gets.
        assertTrue(home, home.contains("[Chess] [Folder]"));

        // Tapping a folder opens it and starts no activity, so tap returns null.
        assertEquals(null, Host.tap(activity, "Folder"));
        Host.run(1000);
        PageContainer folder = activity.folderWorkspace.getModel();
        assertNotNull(folder);
        // Both Camera and Notes are on the folder's first page.
        assertEquals(2, folder.getPage(0).size());
        // The title strip above the folder takes a tap.
        int[] title = new int[2];
        activity.folderTitle.getLocationInWindow(title);
        // Centre of the title view in window coordinates, taken from its window location and half
        // its size.
        Host.touch(activity, new Point(title[0] + activity.folderTitle.getWidth() / 2, title[1] + activity.folderTitle.getHeight() / 2));
        assertTrue(activity.folderTitle.hasFocus());
        // The name is typed straight into the field; closing the folder with Home must carry it to
        // the home screen.
        activity.folderTitle.setText("Shots");
        home(activity);
        home = Host.describe(activity);
        assertTrue(home, home.contains("[Chess] [Shots]"));

        activity = Host.restart();
        home = Host.describe(activity);
        // The trailing newline makes sure nothing follows Shots on page 2 after the restart.
        assertTrue(home, home.contains("page 2: [Chess] [Shots]\n"));
    }

    @Test
    public void anIconDroppedBesideAnotherOnAPageWithRoomKeepsEveryIcon() throws Exception {
        LauncherActivity activity = Host.start("Phone", "Quay", "Rudder", "Sail", "Tugboat");
        Point quay = centreOf(activity, "Quay");
        // Half an icon plus a column gap right of Quay's centre falls between two icons, not on
        // one, e.g. iconWidth 60 and colSpacing 20 give 40 px; so no folder is made.
        Point beside = new Point(quay.x + (activity.layoutConfig.iconWidth + activity.layoutConfig.colSpacing) / 2, quay.y);
        // Phone is taken from the dock and held 1.5 s so the icons make room; the expected line
        // keeps all five, with Phone after Quay.
        drag(activity, Host.iconCentre(activity, activity.getDockBar(), 0), beside, 1500);
        String home = Host.describe(activity);
        assertTrue(home, home.contains("page 2: [Quay] [Phone] [Rudder] [Sail] [Tugboat]\n"));
    }

    /** A long press on the icon, let go where it was: the home screen is in edit mode. */
    static void edit(LauncherActivity activity, String label) {
        Point at = centreOf(activity, label);
        long t = SystemClock.uptimeMillis();
        // Down and up at the same spot one second apart: a long press with no move, after which
        // edit mode must be on.
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
        Host.run(1000);
        activity.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at.x, at.y, 0));
        Host.run(1000);
        assertTrue(activity.getLauncherModel().isEditing());
    }

    /** A tap on the delete corner of the icon in edit mode. */
    static void tapCorner(LauncherActivity activity, String label) {
        int[] at = Host.find(activity, label);
        Point point = Host.iconCentre(activity, activity.getPage(at[0]), at[1]);
        LauncherLayout layout = activity.layoutConfig;
        // The middle of the delete button, which overhangs the icon's top left corner.
        point.x -= layout.iconWidth / 2 + layout.minPadX + layout.hintOffset - (layout.hintOffset + layout.bitmapWidth) / 2;
        point.y -= layout.iconHeight / 2 + layout.minPadTop + layout.hintOffset - (layout.hintOffset + layout.bitmapHeight) / 2;
        Host.touch(activity, point);
        Host.run(500);
    }

    static void answerYes() {
        // The confirmation is the latest AlertDialog, and its positive button confirms.
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Host.run(1000);
    }

    @Test
    public void aHiddenAppStaysHiddenUntilRestoredFromTheSettings() throws Exception {
        LauncherActivity activity = Host.start("Camera", "Notes");
        edit(activity, "Camera");
        // In edit mode a tap opens the item menu instead of starting the app.
        Host.tap(activity, "Camera");
        android.app.AlertDialog menu = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        // Entry 4 is picked and confirmed below, after which Camera must be gone.
        org.robolectric.Shadows.shadowOf(menu).clickOnItem(4);
        Host.run(500);
        answerYes();
        home(activity);
        assertTrue(Host.describe(activity), !Host.describe(activity).contains("[Camera]"));
        activity = Host.restart();
        // Camera is still missing after a restart, so the hidden state was stored.
        assertTrue(Host.describe(activity), !Host.describe(activity).contains("[Camera]"));

        io.ilauncher.launcher.preferences.PreferenceActivity settings = SettingsTest.openSettings(activity).get();
        SettingsTest.click(settings, io.ilauncher.launcher2.R.id.preference_item_app_management);
        SettingsTest.click(settings, io.ilauncher.launcher2.R.id.restore_hidden_apps);
        android.widget.ListView list = (android.widget.ListView) settings.findViewById(android.R.id.list);
        // Clicks the first row of the hidden-apps list; Camera is the only app hidden.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Host.run(1000);
        // The home screen shows Camera again without a restart.
        assertTrue(Host.describe(activity), Host.describe(activity).contains("[Camera]"));
    }

    /** The item menu of the icon in edit mode, with the entry at index picked. */
    static void pickFromMenu(LauncherActivity activity, String label, int index) {
        edit(activity, label);
        Host.tap(activity, label);
        org.robolectric.Shadows.shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
        Host.run(500);
    }

    @Test
    public void theAppTypePickerGivesTheItemARole() throws Exception {
        LauncherActivity activity = Host.start("Camera", "Notes");
        // Entry 2 of the item menu opens the app type picker.
        pickFromMenu(activity, "Camera", 2);
        android.app.AlertDialog picker = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        android.widget.ListView list = picker.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each picker row must have a left compound drawable.
            assertNotNull(((android.widget.TextView) list.getAdapter().getView(i, null, list)).getCompoundDrawables()[0]);
        }
        // Row 1 must give the DIALER role; row 0, used below, is None.
        org.robolectric.Shadows.shadowOf(picker).clickOnItem(1);
        Host.run(500);
        int[] at = Host.find(activity, "Camera");
        assertEquals(io.ilauncher.launcher.filter.ItemType.DIALER, activity.getPage(at[0]).getItemAt(at[1]).type);
        // None takes the role away: a plain app in its place, after a restart too.
        home(activity);
        // Layout taken while Camera holds the role, to compare once the role is gone.
        String home = Host.describe(activity);
        pickFromMenu(activity, "Camera", 2);
        org.robolectric.Shadows.shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Host.run(500);
        activity = Host.restart();
        assertEquals(home, Host.describe(activity));
        // A null type is a plain app.
        assertEquals(null, EventsTest.item(activity, "Camera").type);
    }

    @Test
    public void aBlankNameBringsBackTheAppsOwnLabel() throws Exception {
        LauncherActivity activity = Host.start("Camera", "Notes");
        // Entry 1 opens the rename dialog; a name of one space counts as blank.
        pickFromMenu(activity, "Camera", 1);
        android.app.AlertDialog rename = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        ((android.widget.EditText) org.robolectric.Shadows.shadowOf(rename).getView()).setText(" ");
        rename.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Host.run(1000);
        // The app's own label shows, and still does after the restart, so the blank was not kept
        // as the label.
        assertTrue(Host.describe(activity), Host.describe(activity).contains("[Camera]"));
        activity = Host.restart();
        assertTrue(Host.describe(activity), Host.describe(activity).contains("[Camera]"));
    }

    @Test
    public void theDeleteCornerUninstallsAnAppOrRemovesAShortcut() throws Exception {
        LauncherActivity activity = Host.start("Camera", "Notes");
        Host.run(3000);
        activity.sendBroadcast(new Intent("com.android.launcher.action.INSTALL_SHORTCUT")
                .putExtra(Intent.EXTRA_SHORTCUT_NAME, "Call Ann")
                .putExtra(Intent.EXTRA_SHORTCUT_ICON, android.graphics.Bitmap.createBitmap(48, 48, android.graphics.Bitmap.Config.ARGB_8888))
                .putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(Intent.ACTION_DIAL, android.net.Uri.parse("tel:123"))));
        Host.run(1000);
        assertTrue(Host.describe(activity), Host.describe(activity).contains("[Call Ann]"));

        // Edit mode is entered from Notes, yet Camera's corner is what gets tapped.
        edit(activity, "Notes");
        tapCorner(activity, "Camera");
        // An app's corner asks the system to uninstall it, with ACTION_DELETE on its package URI,
        // instead of removing the icon.
        Intent uninstall = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:app.camera", uninstall.getDataString());

        // A shortcut has no package, so its corner asks for confirmation and removes the icon
        // itself.
        tapCorner(activity, "Call Ann");
        answerYes();
        home(activity);
        assertTrue(Host.describe(activity), !Host.describe(activity).contains("[Call Ann]"));
        activity = Host.restart();
        assertTrue(Host.describe(activity), !Host.describe(activity).contains("[Call Ann]"));
    }

    /** A long press on the icon and a drag past the left edge; the time the finger went down. */
    static long dragPastLeftEdge(LauncherActivity activity, String label, int y) {
        Point from = centreOf(activity, label);
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from.x, from.y, 0));
        Host.run(1000);
        // Moves left 10 px each 30 ms down to just above 0, e.g. from x = 95: 95, 85 … 5, and
        // returns with the finger still down, so the caller chooses where to let go.
        for (int x = from.x; x > 0; x -= 10) {
            activity.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
            Host.run(30);
        }
        return t;
    }

    @Test
    public void anIconDraggedPastTheEdgeMovesToTheNextPage() throws Exception {
        LauncherActivity activity = Host.start("Camera", "Notes");
        int y = activity.rootFrame.getHeight() / 2;
        long t = dragPastLeftEdge(activity, "Camera", y);
        Host.run(1500);
        // The pages slid one page left; the restart check shows that page holds Settings.
        assertEquals(1, activity.getLogicalPageIndex());
        // The move to x = 200 inside the page, held a second, sets the drop spot before the up.
        activity.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 200, y, 0));
        Host.run(1000);
        activity.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 200, y, 0));
        Host.run(2000);
        home(activity);
        activity = Host.restart();
        // Camera lands after Settings on page 1 and leaves Notes alone on page 2.
        assertTrue(Host.describe(activity), Host.describe(activity).startsWith("page 1: [Settings] [Camera]\npage 2: [Notes]\n"));
    }

    @Test
    public void anIconLetGoWhileThePagesSlideLandsOnThePageInView() throws Exception {
        LauncherActivity activity = Host.start("Camera", "Notes");
        int y = activity.rootFrame.getHeight() / 2;
        long t = dragPastLeftEdge(activity, "Camera", y);
        // Waits at most 50 × 20 ms for the slide to start, that is for the pages to leave their
        // boundary; the up at x = 5 then comes mid-slide.
        for (int i = 0; i < 50 && activity.isAtPageBoundary(); i++) {
            Host.run(20);
        }
        activity.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, y, 0));
        Host.run(2000);
        // No item is left held after an up during the slide.
        assertTrue(!activity.getDragController().hasDraggedItem());
        home(activity);
        activity = Host.restart();
        assertTrue(Host.describe(activity), Host.describe(activity).startsWith("page 1: [Settings] [Camera]\npage 2: [Notes]\n"));
    }

    /** Moves the held icon to (x, y) again and again until the condition holds. */
    static void holdUntil(LauncherActivity activity, long t, int x, int y, java.util.function.BooleanSupplier done) {
        // At most 100 moves 20 ms apart, two seconds of clock; the condition is checked before
        // each move, so one already true sends none.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            activity.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
            Host.run(20);
        }
    }

    @Test
    public void aDockIconLetGoWhileThePagesSlideBackToAFullPagePushesItsLastIconOn() throws Exception {
        // 24 apps: Phone for the dock and AppB to AppX ('A' + 1 to 'A' + 23) for the pages, enough
        // to fill page 2 with 16 icons.
        String[] apps = new String[24];
        apps[0] = "Phone";
        for (int i = 1; i < apps.length; i++) {
            apps[i] = "App" + (char) ('A' + i);
        }
        LauncherActivity activity = Host.start(apps);
        int width = activity.rootFrame.getWidth();
        // One swipe from 80% to 10% of the width turns to the next page.
        Host.swipe(activity, width * 0.8f, activity.rootFrame.getHeight() / 3f, width * 0.1f);
        PageView full = activity.getPage(2);
        assertEquals(16, full.size());
        Point from = Host.iconCentre(activity, activity.getDockBar(), 0);
        Point beside = Host.iconCentre(activity, full, 5);
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from.x, from.y, 0));
        Host.run(1000);
        // Beside an icon of the full page a gap opens; then over the labels past the right edge to
        // page 3, and back past the left edge, let go while the pages slide.
        holdUntil(activity, t, beside.x - activity.layoutConfig.iconWidth * 9 / 20, beside.y, () -> full.getIndexNull() >= 0);
        // Three pixels below the icon's bottom edge, over the label row.
        int labels = beside.y + activity.layoutConfig.iconHeight / 2 + 3;
        // Half an icon past the right edge, held until the slide to the next page starts.
        holdUntil(activity, t, width + activity.layoutConfig.iconWidth / 2, labels, () -> !activity.isAtPageBoundary());
        // At mid-width until the slide ends on a page boundary.
        holdUntil(activity, t, width / 2, labels, () -> activity.isAtPageBoundary());
        // Near the left edge until the slide back starts; the up below is sent during it.
        holdUntil(activity, t, 2, labels, () -> !activity.isAtPageBoundary());
        activity.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 2, labels, 0));
        Host.run(2000);
        assertEquals(2, activity.getLogicalPageIndex());
        assertEquals(16, full.size());
        // The slide back ends on page 2, still at 16 icons: its last icon, AppQ, is pushed to the
        // front of page 3, and Phone stays on the screen.
        assertTrue(Host.describe(activity), Host.describe(activity).contains("[AppP]\npage 3: [AppQ] [AppR]"));
        assertTrue(Host.describe(activity), Host.describe(activity).contains("[Phone]"));
    }

    @Test
    public void anIconTakenOutOfAFolderGoesWhereItIsDropped() throws Exception {
        LauncherActivity activity = Host.start("Camera", "Notes", "Chess");
        drag(activity, "Camera", centreOf(activity, "Notes"), 700);
        home(activity);
        home(activity);
        Host.tap(activity, "Folder");
        Host.run(1000);
        // The first icon on the open folder's current page.
        Point from = Host.iconCentre(activity, activity.folderWorkspace.getCurrentPage(), 0);
        // Down past the folder's edge, into the dock.
        drag(activity, from, new Point(from.x, activity.rootFrame.getHeight() - 10), 1500);
        home(activity);
        home(activity);
        // The folder left with one app gives way to it.
        String home = Host.describe(activity);
        // The folder's first icon was Notes, now in the dock.
        assertTrue(home, home.contains("page 2: [Chess] [Camera]\n") && home.contains("dock: [Notes]"));
        activity = Host.restart();
        // describe writes an empty page as "page 3:" and a newline; that line must be gone after
        // the restart, with the rest the same.
        assertEquals(home.replace("page 3:\n", ""), Host.describe(activity));
    }
}
