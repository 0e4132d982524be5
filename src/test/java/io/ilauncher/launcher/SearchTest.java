/*
 * Tests the pull-down search against content providers built from SQL: apps, contacts, music and
 * calendar events found by part of a name, plus the web row, the search page left of the first
 * page, and a contacts group that asks for its permission. provideAll grants permissions and
 * registers the providers before each test starts the launcher. The helpers then pull the search
 * down, type, wait for results, and read or click rows inside searchList. Each TableProvider
 * subclass lists the statements that build its in-memory tables, and a query names its table by
 * the URI's last segment.
 */
package io.ilauncher.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import iandroid.calendar.SystemCalendarTest;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostWallpaperManager.class, qualifiers = "h900dp")
public class SearchTest {

    /** The host's content provider: each path's last segment names a table it answers from. */
    public abstract static class TableProvider extends ContentProvider {
        /**
         * Built in onCreate from tables(), in memory only, and kept as long as the provider lives.
         */
        SQLiteDatabase db;

        protected abstract String[] tables();

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            // Statements run in array order, so each subclass lists its create statements before
            // the inserts that fill them.
            for (String sql : tables()) {
                db.execSQL(sql);
            }
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return db.query(uri.getLastPathSegment(), projection, selection, args, null, null, order);
        }

        /**
         * Type lookups and writes are not served: each answers null or 0 and changes nothing.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    public static class Contacts extends TableProvider {
        @Override
        protected String[] tables() {
            // Two contacts with phone numbers, ids 7 and 8. The photo table has its column but no
            // rows.
            return new String[] {"create table phones (contact_id int, display_name text, data1 text)",
                    "create table photo (data15 blob)",
                    "insert into phones values (7, 'Ann Lee', '555-0100'), (8, 'Bob Stone', '555-0101')"};
        }
    }

    public static class Media extends TableProvider {
        @Override
        protected String[] tables() {
            // One music track and one ringtone both have "Blue" in the title and differ only in
            // the is_music and is_ringtone flags. The albums table is empty.
            return new String[] {"create table media (_data text, artist text, album text, title text, album_id int,"
                    + " is_music int, is_notification int, is_alarm int, is_ringtone int)",
                    "create table albums (_id int, album_art text)",
                    "insert into media values ('/music/blue.mp3', 'Ann', 'Sky', 'Blue Moon', 1, 1, 0, 0, 0),"
                    + " ('/ring/beep.mp3', 'Phone', 'Tones', 'Blue Beep', 2, 0, 0, 0, 1)"};
        }
    }

    /** Pulls the search down and types the query. */
    static LauncherActivity search(String query, String... apps) throws Exception {
        LauncherActivity activity = Host.start(apps);
        pullDown(activity);
        type(activity, query);
        return activity;
    }

    /** Pulls the search down from the middle of the home screen. */
    static void pullDown(LauncherActivity activity) {
        // Presses at the horizontal middle 150 pixels down and drags in 10 pixel steps to 300,
        // fifteen moves 16 ms apart, then lifts there. Every event shares down time t so they form
        // one gesture, and the last wait lets the pull finish.
        int x = activity.rootFrame.getWidth() / 2;
        long t = android.os.SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, 150, 0));
        for (int y = 160; y <= 300; y += 10) {
            Host.run(16);
            activity.dispatchTouchEvent(android.view.MotionEvent.obtain(t, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_MOVE, x, y, 0));
        }
        activity.dispatchTouchEvent(android.view.MotionEvent.obtain(t, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x, 300, 0));
        Host.run(500);
    }

    /** Types the query and waits for the providers, which answer on background threads. */
    static void type(LauncherActivity activity, String query) throws Exception {
        // Setting the text notifies the field's text listeners as keystrokes would.
        activity.searchBar.searchEdit.setText(query);
        Host.settle();
    }

    /** Clicks the result row that shows the text. */
    static void click(LauncherActivity activity, String text) {
        // Takes the first view whose text contains the text, then climbs its ancestors to the row
        // that is a direct child of searchList and clicks that row. The text must show inside
        // searchList, or the lookup fails.
        ArrayList<View> found = new ArrayList<View>();
        activity.searchList.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        while (row.getParent() != activity.searchList) {
            row = (View) row.getParent();
        }
        row.performClick();
        Host.run(1000);
    }

    static void provideAll(boolean contactsAllowed) {
        // Calendar and storage reads are always granted. Contacts are granted only when asked for,
        // which the permission test relies on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        if (contactsAllowed) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        }
        // Registers the providers at the platform authorities, so the launcher's contacts, media
        // and calendar queries read these tables.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        Robolectric.setupContentProvider(SystemCalendarTest.CalendarProvider.class, CalendarContract.AUTHORITY);
    }

    /** The texts of the result rows, top to bottom. */
    static ArrayList<String> rows(LauncherActivity activity) {
        ArrayList<String> texts = new ArrayList<String>();
        collect(activity.searchList, texts);
        return texts;
    }

    private static void collect(View view, ArrayList<String> texts) {
        // Walks the tree depth first and keeps visible TextViews that have text. Children come in
        // layout order, so a list's rows, headers included, come top to bottom.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void typingPartOfAnAppsNameListsItAndATapStartsIt() throws Exception {
        provideAll(true);
        LauncherActivity activity = search("cam", "Camera", "Notes");
        ArrayList<String> rows = rows(activity);
        // The row right after the "Apps" header must be Camera, and Notes, which does not contain
        // "cam", must be absent.
        assertEquals(rows.toString(), "Camera", rows.get(rows.indexOf("Apps") + 1));
        assertTrue(rows.toString(), !rows.contains("Notes"));
        click(activity, "Camera");
        assertEquals("app.camera", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        // The next search takes typing as the first did.
        pullDown(activity);
        assertTrue(activity.searchBar.searchEdit.hasFocus());
    }

    @Test
    public void theSearchPageLeftOfTheFirstPageShowsTheBarAndTakesAQuery() throws Exception {
        provideAll(true);
        LauncherActivity activity = Host.start("Camera", "Notes");
        int width = activity.rootFrame.getWidth();
        // A rightward swipe from 10% to 80% of the width, a third of the way down, lands on
        // logical page 0, where the search pane is visible and fully opaque.
        Host.swipe(activity, width * 0.1f, activity.rootFrame.getHeight() / 3f, width * 0.8f);
        assertEquals(0, activity.getLogicalPageIndex());
        assertTrue(activity.searchPane.isShown() && activity.searchPane.getAlpha() == 1f);
        int[] field = new int[2];
        activity.searchBar.searchEdit.getLocationInWindow(field);
        // Using the field's window position, a touch 20 pixels in from its left edge at half its
        // height must give it focus.
        Host.touch(activity, new android.graphics.Point(field[0] + 20, field[1] + activity.searchBar.searchEdit.getHeight() / 2));
        assertTrue(activity.searchBar.searchEdit.hasFocus());
        type(activity, "cam");
        assertTrue(rows(activity).toString(), rows(activity).contains("Camera"));
        // A swipe over the search page turns back to the first page.
        Host.swipe(activity, width * 0.8f, activity.rootFrame.getHeight() / 3f, width * 0.1f);
        assertEquals(1, activity.getLogicalPageIndex());
        // Leaving the page ended its search: the next one starts empty.
        pullDown(activity);
        assertEquals("", activity.searchBar.searchEdit.getText().toString());
    }

    @Test
    public void contactsSongsAndEventsAreFoundByPartOfTheirNames() throws Exception {
        provideAll(true);
        LauncherActivity activity = search("lee", "Notes");
        assertTrue(rows(activity).toString(), rows(activity).contains("Ann Lee"));
        type(activity, "moon");
        assertTrue(rows(activity).toString(), rows(activity).contains("Blue Moon"));
        // Only music counts: the ringtone of the same name is not listed.
        type(activity, "beep");
        assertTrue(rows(activity).toString(), !rows(activity).contains("Blue Beep"));
        type(activity, "dent");
        assertTrue(rows(activity).toString(), rows(activity).contains("Dentist"));
        // An empty query leaves the adapter with no items at all.
        type(activity, "");
        assertEquals(0, activity.searchAdapter.getItemCount());
    }

    @Test
    public void theWebRowSearchesForTheQuery() throws Exception {
        provideAll(true);
        LauncherActivity activity = search("blue whale", "Notes");
        click(activity, activity.getString(io.ilauncher.launcher2.R.string.search_web));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // The query goes into the web URL with its space encoded as a plus.
        assertTrue(web.getDataString(), web.getDataString().endsWith("q=blue+whale"));
    }

    @Test
    public void withoutTheContactsPermissionTheContactsGroupAsksForIt() throws Exception {
        provideAll(false);
        LauncherActivity activity = search("lee", "Notes");
        // The prompt row's text is the permission string formatted with "contacts".
        String ask = activity.getString(io.ilauncher.launcher2.R.string.app_permission_required_for_search, "contacts");
        assertTrue(rows(activity).toString(), rows(activity).contains(ask));
        assertTrue(rows(activity).toString(), !rows(activity).contains("Ann Lee"));
        // Granted from the row, the same query shows the contacts.
        click(activity, ask);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Hands the grant to the activity directly, with request code 1 and result 0, which is
        // PackageManager.PERMISSION_GRANTED. Settling then lets the results refresh.
        activity.onRequestPermissionsResult(1, new String[] {Manifest.permission.READ_CONTACTS}, new int[] {0});
        Host.settle();
        assertTrue(rows(activity).toString(), rows(activity).contains("Ann Lee"));
    }
}
