/*
 * Checks three ways the user restyles the launcher, driving the real activities end to end. A
 * gallery image picked through IconChangerActivity replaces the clock's drawn icon and lasts
 * through a restart. An imported font can serve folder titles and is deleted only once no role
 * uses it. An icon pack chosen in settings gives its drawable only to the app its appfilter names.
 * Images must get its static path before it is registered, and every icon check goes through
 * greenAtCentre because the picked image and the pack drawable share one green.
 */
package io.ilauncher.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes bitmaps keep real pixels, so the PNG written and decoded here and the
 * icons the launcher draws can be read back with getPixel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostWallpaperManager.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IconsTest {

    /** The host's gallery: its one image is a file whose path it gives in the data column. */
    public static class Images extends SearchTest.TableProvider {
        /**
         * tables() reads this when Robolectric creates the provider, so it must be set before
         * setupContentProvider runs, as the first test does.
         */
        static String path;

        @Override
        protected String[] tables() {
            // The path is spliced into the insert as a quoted SQL literal, so it must hold no
            // single quote.
            return new String[] {"create table images (_data text)", "insert into images values ('" + path + "')"};
        }
    }

    /**
     * Samples only the centre pixel and calls it green when green is above 150 and red below 100.
     * The fill 0xff20c040 has red 0x20 = 32 and green 0xc0 = 192, so it passes.
     */
    static boolean greenAtCentre(Bitmap icon) {
        int px = icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2);
        return Color.green(px) > 150 && Color.red(px) < 100;
    }

    @Test
    public void aPickedImageBecomesTheAppsIconInPlaceOfTheClocksHandsAndStaysAfterARestart() throws Exception {
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "leaf.png");
        Bitmap leaf = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        leaf.eraseColor(0xff20c040);
        try (FileOutputStream out = new FileOutputStream(image)) {
            leaf.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Images.path = image.getPath();
        Robolectric.setupContentProvider(Images.class, "host.images");

        LauncherActivity activity = Host.start("Clock", "Notes");
        FolderTest.edit(activity, "Notes");
        Host.tap(activity, "Clock");
        // The first entry of the dialog that the tap on Clock opens must lead to the icon changer.
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Host.run(500);
        Intent changer = shadowOf(activity).getNextStartedActivity();
        assertEquals(IconChangerActivity.class.getName(), changer.getComponent().getClassName());
        // Built with the intent the launcher sent, the changer asks for content at once. The test
        // answers with the gallery's images table, named by the URI's last segment.
        IconChangerActivity picker = Robolectric.buildActivity(IconChangerActivity.class, changer).setup().get();
        Intent asked = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
        shadowOf(picker).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://host.images/images")));
        Host.run(1000);
        FolderTest.home(activity);
        // The picked green fills the centre and the item is no longer a ClockItem, so the drawn
        // clock is gone.
        assertTrue(greenAtCentre(EventsTest.item(activity, "Clock").getIcon()));
        assertTrue(!(EventsTest.item(activity, "Clock") instanceof io.ilauncher.launcher.model.ClockItem));

        // The same checks pass after a restart, so the choice was stored and not only held by the
        // running activity.
        activity = Host.restart();
        assertTrue(greenAtCentre(EventsTest.item(activity, "Clock").getIcon()));
        assertTrue(!(EventsTest.item(activity, "Clock") instanceof io.ilauncher.launcher.model.ClockItem));
    }

    @Test
    public void anImportedFontServesFolderTitlesAndIsDeletedOnlyWhenUnused() throws Exception {
        LauncherActivity activity = Host.start("Notes");
        // Copies the font from the app's assets to a cache file in 64 KiB reads, so it can be
        // offered by a file URI.
        File font = new File(activity.getCacheDir(), "sans.ttf");
        try (java.io.InputStream in = activity.getAssets().open("fonts/Roboto-Regular.ttf");
             FileOutputStream out = new FileOutputStream(font)) {
            byte[] buffer = new byte[65536];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        // A file that is not a font is refused, and its window closes.
        File notAFont = new File(activity.getCacheDir(), "notes.ttf");
        try (FileOutputStream out = new FileOutputStream(notAFont)) {
            out.write("not a font".getBytes());
        }
        Activity refused = Robolectric.buildActivity(io.ilauncher.launcher.preferences.ImportFontActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.fromFile(notAFont))).setup().get();
        Host.settle();
        assertTrue(refused.isFinishing());
        // The real font is imported the same way and is then the only listed font, so the refused
        // file added nothing.
        Robolectric.buildActivity(io.ilauncher.launcher.preferences.ImportFontActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.fromFile(font))).setup();
        Host.settle();
        assertEquals("[DejaVu Sans Book]", io.ilauncher.launcher.db.FontTable.listFontNames(false).toString());

        io.ilauncher.launcher.preferences.PreferenceActivity settings = SettingsTest.openSettings(activity).get();
        SettingsTest.click(settings, io.ilauncher.launcher2.R.id.preference_item_personalization);
        SettingsTest.click(settings, io.ilauncher.launcher2.R.id.fonts);
        SettingsTest.click(settings, io.ilauncher.launcher2.R.id.font_folder_title);
        pick(settings, "DejaVu Sans Book");
        assertEquals("DejaVu Sans Book", io.ilauncher.launcher.preferences.AppPreferences.getInstance().getFont(FontRole.FOLDER_TITLE));

        // Deleting the font while folder titles still use it, and confirming, leaves it listed.
        settings = SettingsTest.openSettings(activity).get();
        SettingsTest.click(settings, io.ilauncher.launcher2.R.id.preference_item_app_management);
        SettingsTest.click(settings, io.ilauncher.launcher2.R.id.custom_font_management);
        deleteFirst(settings);
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("[DejaVu Sans Book]", io.ilauncher.launcher.db.FontTable.listFontNames(false).toString());

        // Once folder titles are set back to "__default__", the same delete with a yes answer
        // empties the list.
        io.ilauncher.launcher.preferences.AppPreferences.getInstance().setFont(FontRole.FOLDER_TITLE, "__default__").apply();
        deleteFirst(settings);
        FolderTest.answerYes();
        assertEquals("[]", io.ilauncher.launcher.db.FontTable.listFontNames(false).toString());
    }

    /**
     * findViewsWithText matches text that contains the name, ignoring case. When the name shows
     * more than once, the last match in view order gets the click.
     */
    static void pick(android.app.Activity settings, String name) throws Exception {
        java.util.ArrayList<android.view.View> boxes = new java.util.ArrayList<android.view.View>();
        settings.getWindow().getDecorView().findViewsWithText(boxes, name, android.view.View.FIND_VIEWS_WITH_TEXT);
        boxes.get(boxes.size() - 1).performClick();
        Host.settle();
    }

    /** A long press on the first imported font and its delete entry. */
    static void deleteFirst(android.app.Activity settings) throws Exception {
        android.widget.ListView list = (android.widget.ListView) settings.findViewById(android.R.id.list);
        // Settling lets the list lay out before getChildAt(0) is read.
        Host.settle();
        // The long-click listener is called directly, with position 0 and id 0, not through a
        // touch.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Host.run(500);
    }

    /** An icon pack's resources as the host gives them: an appfilter, its name, its slogan and one drawable. */
    public static class PackResources extends android.content.res.Resources {
        PackResources(android.content.res.Resources base) {
            super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
        }

        @Override
        public int getIdentifier(String name, String type, String pkg) {
            // Ids follow list order from 1: "appfilter" gives 1, "app_name" 2, "app_slogan" 3 and
            // "leaf" 4. Any other name, such as the appfilter's "back", gives -1 + 1 = 0, the id
            // that means no resource.
            return java.util.Arrays.asList("appfilter", "app_name", "app_slogan", "leaf").indexOf(name) + 1;
        }

        @Override
        public String getString(int id) {
            // Only id 2, app_name, reads "Leaf Icons", the text the settings row is found by.
            // Every other id, the slogan's 3 included, reads "Green icons".
            return id == 2 ? "Leaf Icons" : "Green icons";
        }

        @Override
        public android.content.res.XmlResourceParser getXml(int id) {
            try {
                // Whatever id is asked for, the answer is a fresh parser over one appfilter: an
                // iconback entry and one item that maps the camera's component to "leaf".
                final org.xmlpull.v1.XmlPullParser parser = android.util.Xml.newPullParser();
                parser.setInput(new java.io.StringReader("<resources><iconback img1=\"back\"/>"
                        + "<item component=\"ComponentInfo{app.camera/app.camera.Main}\" drawable=\"leaf\"/></resources>"));
                // A proxy turns the plain pull parser into an XmlResourceParser. Calls declared by
                // XmlPullParser go to the parser, and calls from its other interfaces answer null.
                return (android.content.res.XmlResourceParser) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                        new Class<?>[] {android.content.res.XmlResourceParser.class}, (proxy, method, args) ->
                                method.getDeclaringClass() == org.xmlpull.v1.XmlPullParser.class ? method.invoke(parser, args) : null);
            } catch (org.xmlpull.v1.XmlPullParserException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public android.graphics.drawable.Drawable getDrawable(int id) {
            // Every id draws the same 96 by 96 green bitmap, so any icon the pack supplies passes
            // greenAtCentre.
            Bitmap leaf = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
            leaf.eraseColor(0xff20c040);
            return new android.graphics.drawable.BitmapDrawable(this, leaf);
        }
    }

    @Test
    public void anAppliedIconPackGivesItsAppsTheirIcons() throws Exception {
        android.content.ComponentName pack = Host.install("Leaf Pack");
        org.robolectric.shadows.ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Gives the pack's activity a nonzero icon id and registers it for the theme action, so a
        // query for that action finds it.
        pm.addActivityIfNotPresent(pack).icon = 1;
        pm.addIntentFilterForActivity(pack, new android.content.IntentFilter("com.novalauncher.THEME"));
        // Robolectric's ShadowPackageManager answers a package's resource lookups from this map,
        // so the pack's resources are PackResources.
        org.robolectric.shadows.ShadowPackageManager.resources.put(pack.getPackageName(),
                new PackResources(RuntimeEnvironment.getApplication().getResources()));
        LauncherActivity activity = Host.start("Camera", "Notes");
        io.ilauncher.launcher.preferences.PreferenceActivity settings = SettingsTest.openSettings(activity).get();
        SettingsTest.click(settings, io.ilauncher.launcher2.R.id.preference_item_personalization);
        SettingsTest.click(settings, io.ilauncher.launcher2.R.id.icon_pack);
        Host.settle();
        java.util.ArrayList<android.view.View> rows = new java.util.ArrayList<android.view.View>();
        // The row is found by the app_name text, and the click goes to the view two levels above
        // that text.
        settings.getWindow().getDecorView().findViewsWithText(rows, "Leaf Icons", android.view.View.FIND_VIEWS_WITH_TEXT);
        ((android.view.View) rows.get(0).getParent().getParent()).performClick();
        Host.run(500);
        FolderTest.answerYes();
        Host.settle();
        // After a restart only Camera, the one component in the appfilter, shows the green.
        activity = Host.restart();
        assertTrue(greenAtCentre(EventsTest.item(activity, "Camera").getIcon()));
        assertTrue(!greenAtCentre(EventsTest.item(activity, "Notes").getIcon()));
    }
}
