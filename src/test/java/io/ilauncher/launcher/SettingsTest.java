/*
 * Drives the settings screen as a user would, starting from the launcher's Settings tile, and
 * checks what each choice does back on the launcher. openSettings, click, tapSwitch and pressMenu
 * are static so other test classes reuse them, and each ends with Host.run so posted work and
 * transitions finish before the caller asserts. The row-count test rebuilds the launcher from its
 * restart intent and stores it in Host.shown for later helpers.
 */
package io.ilauncher.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import io.ilauncher.launcher.preferences.PreferenceActivity;
import io.ilauncher.launcher2.R;

import iandroid.widget.preference.PreferenceSwitch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostWallpaperManager.class)
public class SettingsTest {

    /** Taps the settings tile and opens the activity it started. */
    static ActivityController<PreferenceActivity> openSettings(LauncherActivity launcher) {
        // Host.tap returns the intent the tap started; it must target PreferenceActivity, which is
        // then built from that same intent so any extras reach it.
        Intent started = Host.tap(launcher, "Settings");
        assertEquals(PreferenceActivity.class.getName(), started.getComponent().getClassName());
        // setup runs create, start and resume; the controller is returned rather than the activity
        // so a caller can drive the rest of its lifecycle, as the row-count test does.
        ActivityController<PreferenceActivity> settings = Robolectric.buildActivity(PreferenceActivity.class, started).setup();
        Host.run(500);
        return settings;
    }

    static void click(PreferenceActivity settings, int id) {
        View row = settings.findViewById(id);
        // A missing row fails here with a clear assertion instead of a NullPointerException at the
        // click.
        assertNotNull(row);
        row.performClick();
        Host.run(1000);
    }

    /** Taps the switch of the row with that text, as a finger would. */
    static void tapSwitch(PreferenceActivity settings, int text) {
        java.util.ArrayList<View> labels = new java.util.ArrayList<View>();
        // findViewsWithText matches any view whose text contains the label, ignoring case, and
        // only the first match is used; with no match get(0) throws. The switch is then looked up
        // under that label's parent.
        settings.getWindow().getDecorView().findViewsWithText(labels, settings.getString(text), View.FIND_VIEWS_WITH_TEXT);
        View button = ((View) labels.get(0).getParent()).findViewById(app.resource.Ids.switch_button);
        long t = android.os.SystemClock.uptimeMillis();
        float x = button.getWidth() / 2f, y = button.getHeight() / 2f;
        // A down and an up 50 ms apart at the same centre point go through dispatchTouchEvent, so
        // the switch's own touch handling runs; the button must already be laid out, or the centre
        // is 0, 0.
        button.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        button.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        Host.run(1000);
    }

    @Test
    public void switchingTheSearchPageOffTakesItFromTheLauncher() throws Exception {
        LauncherActivity launcher = Host.start("Notes");
        // The count before the change is kept so the check below is relative: turning the search
        // slide off is expected to remove exactly one page.
        int pages = launcher.workspaceScroll.getPageCount();
        PreferenceActivity settings = openSettings(launcher).get();
        click(settings, R.id.preference_item_search);
        tapSwitch(settings, R.string.search_slide_to_left);
        assertFalse(launcher.hasLeftPage);
        assertEquals(pages - 1, launcher.workspaceScroll.getPageCount());
    }

    @Test
    public void aScreenOpenedFromTheSettingsShowsTheirTitleOnItsBackLabel() throws Exception {
        LauncherActivity launcher = Host.start("Notes");
        PreferenceActivity settings = openSettings(launcher).get();
        click(settings, R.id.preference_item_personalization);
        android.widget.TextView back = (android.widget.TextView) settings.findViewById(app.resource.Ids.navigation_back_text);
        assertEquals(settings.getString(R.string.launcher_settings), back.getText().toString());
        assertTrue(back.isShown() && back.getWidth() > 0);
    }

    static void pressMenu(LauncherActivity launcher) {
        android.view.KeyEvent down = new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_MENU);
        launcher.dispatchKeyEvent(down);
        // changeAction copies the down event as an up, so the launcher sees one complete press of
        // the menu key.
        launcher.dispatchKeyEvent(android.view.KeyEvent.changeAction(down, android.view.KeyEvent.ACTION_UP));
        Host.run(100);
    }

    @Test
    public void theMenuKeyOpensTheSettingsWhileItsSwitchIsOn() throws Exception {
        org.robolectric.shadows.ShadowViewConfiguration.setHasPermanentMenuKey(true);
        LauncherActivity launcher = Host.start("Notes");
        pressMenu(launcher);
        // getNextStartedActivity takes the intent off the queue, so the check after the second
        // press sees only what that press started.
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(PreferenceActivity.class.getName(), started.getComponent().getClassName());
        PreferenceActivity settings = Robolectric.buildActivity(PreferenceActivity.class, started).setup().get();
        Host.run(500);
        click(settings, R.id.preference_item_user_interface);
        tapSwitch(settings, R.string.menu_button_enabled);
        pressMenu(launcher);
        assertEquals(null, shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void pickingFiveRowsRestartsTheLauncherOnTheNewGrid() throws Exception {
        LauncherActivity launcher = Host.start("Notes");
        ActivityController<PreferenceActivity> controller = openSettings(launcher);
        PreferenceActivity settings = controller.get();
        click(settings, R.id.preference_item_personalization);
        click(settings, R.id.layout);
        java.util.ArrayList<View> rows = new java.util.ArrayList<View>();
        settings.getWindow().getDecorView().findViewsWithText(rows, settings.getString(R.string.layout_5rows), View.FIND_VIEWS_WITH_TEXT);
        rows.get(0).performClick();
        Host.run(500);
        // The host's 470-pixel screen is too short for five rows: the layout is kept on "yes".
        android.app.AlertDialog tooShort = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        // Confirms the choice despite the warning; the stored layout then reads 5rows.
        tooShort.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Host.run(100);
        assertEquals("5rows", io.ilauncher.launcher.preferences.AppPreferences.getInstance().getLayout());
        // The restart is checked only after the settings finish their lifecycle: the launcher must
        // be finishing and must have started the intent used to rebuild it.
        controller.pause().stop().destroy();
        Host.run(100);
        assertTrue(launcher.isFinishing());
        Intent restart = shadowOf(launcher).getNextStartedActivity();
        // The rebuilt launcher goes into Host.shown so later Host helpers act on it;
        // LauncherLayout.rowCount is static and reads 5 once the new launcher has laid out its
        // grid.
        Host.shown = Robolectric.buildActivity(LauncherActivity.class, restart).setup().get();
        Host.run(2000);
        assertEquals(5, LauncherLayout.rowCount);
    }

    @Test
    public void exitLauncherFinishesTheLauncherAndTheSettings() throws Exception {
        LauncherActivity launcher = Host.start("Notes");
        PreferenceActivity settings = openSettings(launcher).get();
        click(settings, R.id.exit_launcher);
        assertTrue(launcher.isFinishing());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aShortcutMadeByAnotherAppLandsOnTheHomeScreen() throws Exception {
        android.content.ComponentName maker = Host.install("Contacts");
        android.content.IntentFilter create = new android.content.IntentFilter(Intent.ACTION_CREATE_SHORTCUT);
        create.addCategory(Intent.CATEGORY_DEFAULT);
        // With a CREATE_SHORTCUT filter in the default category, the Contacts activity is offered
        // in the add-shortcut list, and the test takes the entry at position 0.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(maker, create);
        LauncherActivity launcher = Host.start("Notes");
        PreferenceActivity settings = openSettings(launcher).get();
        click(settings, R.id.preference_item_app_management);
        click(settings, R.id.add_shortcut);
        android.widget.ListView list = (android.widget.ListView) settings.findViewById(android.R.id.list);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // The list click must start the shortcut maker for a result; that request is taken from
        // the settings' queue and checked to target it.
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(maker, asked.intent.getComponent());
        Intent shortcut = new Intent()
                .putExtra(Intent.EXTRA_SHORTCUT_NAME, "Call Ann")
                .putExtra(Intent.EXTRA_SHORTCUT_ICON, android.graphics.Bitmap.createBitmap(48, 48, android.graphics.Bitmap.Config.ARGB_8888))
                .putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(Intent.ACTION_DIAL, android.net.Uri.parse("tel:123")));
        // Delivers a made-up result holding a name, a 48 by 48 icon and a dial intent, as the
        // maker would return it.
        shadowOf(settings).receiveResult(asked.intent, android.app.Activity.RESULT_OK, shortcut);
        Host.run(1000);
        // The shortcut's title in brackets is looked for in the launcher's description, which
        // doubles as the failure message.
        assertTrue(Host.describe(launcher), Host.describe(launcher).contains("[Call Ann]"));
    }

    @Test
    public void theFontsRowOpensTheScreenOfEachRole() throws Exception {
        LauncherActivity launcher = Host.start("Notes");
        PreferenceActivity settings = openSettings(launcher).get();
        click(settings, R.id.preference_item_personalization);
        click(settings, R.id.fonts);
        // The fonts screen is recognised by its font folder title view.
        assertNotNull(settings.findViewById(R.id.font_folder_title));
    }
}
