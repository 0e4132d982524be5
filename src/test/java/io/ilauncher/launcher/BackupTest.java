/*
 * Runs the launcher's backup screen end to end under Robolectric, with the HostWallpaperManager
 * shadow and a tall screen. The helpers drive the real UI. openBackups goes from the home screen's
 * settings to app management and then backups, and makeBackup fills in a name and presses the
 * screen's own make button. choose taps a listed backup, picks an entry of its menu dialog and
 * confirms. listed reads the names in the backup list. One test restores a backup after the home
 * layout and a preference have changed, with an unknown font role added to the backup's
 * preferences.json. The other checks that overwriting asks first, that unrelated zip files are not
 * listed, and that menu entries 1 and 2 rewrite and delete the file.
 */
package io.ilauncher.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.ilauncher.launcher.preferences.PreferenceActivity;
import io.ilauncher.launcher2.R;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The wallpaper shadow and the h900dp height qualifier apply to every test in the class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostWallpaperManager.class, qualifiers = "h900dp")
public class BackupTest {

    /** The names the backup screen lists. */
    static ArrayList<String> listed(PreferenceActivity settings) {
        ArrayList<String> names = new ArrayList<String>();
        ViewGroup list = (ViewGroup) settings.findViewById(R.id.backup_list);
        // Starts at child 1, since child 0 is not a backup row (one backup lists as "[first]");
        // every later child is read as a TextView.
        for (int i = 1; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return names;
    }

    static void makeBackup(PreferenceActivity settings, String name) throws Exception {
        SettingsTest.click(settings, R.id.make_new_backup);
        View field = settings.findViewById(R.id.name);
        ((android.widget.EditText) field.findViewById(app.resource.Ids.value_edit)).setText(name);
        // The screen's own button: the backup list under it has a row with the same id.
        View screen = field;
        // Climbs the parents from the name field to the preference scroll container that holds
        // this form.
        while (screen.getId() != app.resource.Ids.preference_scroll_container) {
            screen = (View) screen.getParent();
        }
        screen.findViewById(R.id.make_new_backup).performClick();
        Host.settle();
    }

    /** The backup screen, opened from the home screen's settings tile. */
    static PreferenceActivity openBackups(LauncherActivity activity) throws Exception {
        PreferenceActivity settings = SettingsTest.openSettings(activity).get();
        SettingsTest.click(settings, R.id.preference_item_app_management);
        SettingsTest.click(settings, R.id.backup);
        Host.settle();
        return settings;
    }

    /** Picks an entry of the backup's menu and says yes to its question. */
    static void choose(PreferenceActivity settings, String name, int entry) throws Exception {
        ArrayList<View> rows = new ArrayList<View>();
        // Collects rows whose text contains the name, ignoring case, and taps the first match.
        settings.findViewById(R.id.backup_list).findViewsWithText(rows, name, View.FIND_VIEWS_WITH_TEXT);
        rows.get(0).performClick();
        Host.run(500);
        // Clicks the menu entry at the given position in the latest alert dialog; the tests use 0
        // to restore, 1 to rewrite and 2 to delete.
        org.robolectric.Shadows.shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(entry);
        Host.run(500);
        // Confirms the question that the chosen entry asks.
        FolderTest.answerYes();
        Host.settle();
    }

    @Test
    public void aBackupIsListedAndRestoresTheStateItWasMadeFrom() throws Exception {
        // Robolectric's FileObserver fails on a folder that is not there, where a device's waits.
        StorageDirs.getBackupDir(StorageDirs.BACKUP).mkdirs();
        LauncherActivity activity = Host.start("Camera", "Notes", "Chess");
        // The home screen's state at backup time, compared after the restore.
        String before = Host.describe(activity);
        PreferenceActivity settings = openBackups(activity);
        makeBackup(settings, "first");
        // Finishing and reopening lists the backups afresh, from what is on disk.
        settings.finish();
        settings = openBackups(activity);
        assertEquals("[first]", listed(settings).toString());
        settings.finish();
        // A font role that this version does not know is skipped, and the other settings come
        // back.
        addUnknownFontRole(StorageDirs.getBackupDir(StorageDirs.BACKUP), "first.zip");
        // Turned off after the backup was made, so only a restore can bring back the true read at
        // the end.
        android.preference.PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("search_enabled", false).commit();

        FolderTest.drag(activity, "Camera", FolderTest.centreOf(activity, "Notes"), 700);
        FolderTest.home(activity);
        FolderTest.home(activity);
        // The drag has changed the home screen, so the restore below has something to undo.
        assertTrue(Host.describe(activity), !Host.describe(activity).equals(before));

        settings = openBackups(activity);
        // Entry 0 restores the backup, and the settings screen then finishes.
        choose(settings, "first", 0);
        assertTrue(settings.isFinishing());
        // A restart makes the launcher load the restored state before it is compared.
        activity = Host.restart();
        assertEquals(before, Host.describe(activity));
        assertTrue(android.preference.PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("search_enabled", false));
    }

    /**
     * Copies the zip entry by entry into a file named "copy" and rewrites only preferences.json,
     * putting "SHADOW":"Roboto" first in the fonts object. For example, "fonts":{"A":"x"} becomes
     * "fonts":{"SHADOW":"Roboto","A":"x"}. If the text "fonts":{ is absent, the data is copied
     * unchanged. The copy then replaces the backup by rename.
     */
    static void addUnknownFontRole(File folder, String name) throws Exception {
        File backup = new File(folder, name);
        java.util.zip.ZipFile in = new java.util.zip.ZipFile(backup);
        File copy = new File(folder, "copy");
        java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(copy));
        for (java.util.zip.ZipEntry entry : java.util.Collections.list(in.entries())) {
            byte[] data = iandroid.io.IOUtils.readBytes(in.getInputStream(entry));
            if (entry.getName().equals("preferences.json")) {
                data = new String(data, "UTF-8").replace("\"fonts\":{", "\"fonts\":{\"SHADOW\":\"Roboto\",").getBytes("UTF-8");
            }
            // A fresh entry with only the name lets the stream work out sizes for the rewritten
            // data instead of keeping the original entry's.
            out.putNextEntry(new java.util.zip.ZipEntry(entry.getName()));
            out.write(data);
        }
        out.close();
        in.close();
        // The test stops here unless the copy has replaced the backup.
        assertTrue(copy.renameTo(backup));
    }

    @Test
    public void backupsAreOverwrittenAndDeletedAfterAQuestionAndOtherZipsAreNotListed() throws Exception {
        File folder = StorageDirs.getBackupDir(StorageDirs.BACKUP);
        folder.mkdirs();
        // A zip holding one empty entry that is not a backup; the list below must leave it out.
        java.util.zip.ZipOutputStream other = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(new File(folder, "photos.zip")));
        other.putNextEntry(new java.util.zip.ZipEntry("a.txt"));
        other.close();
        LauncherActivity activity = Host.start("Camera", "Notes");
        PreferenceActivity settings = openBackups(activity);
        makeBackup(settings, "mine");
        // The name in use is kept until the question is answered.
        File mine = new File(folder, "mine.zip");
        // Size of the first backup, checked to be above 0 at the end.
        long made = mine.length();
        // The time is set to 0 so that any later write to the file shows up.
        mine.setLastModified(0);
        makeBackup(settings, "mine");
        // A second backup under the same name only asks first, and the file stays untouched until
        // the answer.
        assertEquals(0, mine.lastModified());
        FolderTest.answerYes();
        Host.settle();
        // Answering yes writes the backup over the old file.
        assertTrue(mine.lastModified() > 0);
        settings.finish();

        settings = openBackups(activity);
        assertEquals("[mine]", listed(settings).toString());
        mine.setLastModified(0);
        choose(settings, "mine", 1);
        // Entry 1 wrote the file again, so its time moved off 0.
        assertTrue(mine.lastModified() > 0);
        choose(settings, "mine", 2);
        // Entry 2, once confirmed, deletes the backup file.
        assertTrue(!mine.exists());
        assertTrue(made > 0 && new File(folder, "photos.zip").exists());
    }
}
