/*
 * Exercises the launcher's model: ItemResolver typing apps by the intents they answer and by roles
 * the user assigns, and PageList filling, compacting and flagging its changes. It also checks that
 * the workspace snaps to a page after a partial scroll and that a version 16 database is upgraded.
 */
package io.ilauncher.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;

import io.ilauncher.launcher.filter.ItemResolver;
import io.ilauncher.launcher.filter.ItemType;
import io.ilauncher.launcher.model.LauncherItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostWallpaperManager.class)
public class ModelTest {

    @Test
    public void theResolverTypesTheAppsThatAnswerTheRolesIntents() {
        // Phone and Mail are typed as dialer and mail, and Notes, which matches neither, resolves
        // to null.
        ComponentName phone = Host.install("Phone");
        ComponentName mail = Host.install("Mail");
        ComponentName notes = Host.install("Notes");
        ItemResolver resolver = new ItemResolver(RuntimeEnvironment.getApplication());
        assertSame(ItemType.DIALER, resolver.resolve(phone.getPackageName(), phone.getClassName()));
        assertSame(ItemType.MAIL, resolver.resolve(mail.getPackageName(), mail.getClassName()));
        assertNull(resolver.resolve(notes.getPackageName(), notes.getClassName()));
        // A role the user gave wins over the intents.
        resolver.assignType(ItemType.MUSIC_PLAYER, notes.getPackageName(), notes.getClassName());
        assertSame(ItemType.MUSIC_PLAYER, resolver.resolve(notes.getPackageName(), notes.getClassName()));
    }

    @Test
    public void aPageFillsCompactsAndReportsItsChanges() {
        PageList page = new PageList();
        LauncherItem a = new LauncherItem();
        LauncherItem b = new LauncherItem();
        // fillTo(2) pads up to index 2, giving three slots, without flagging the page. After a
        // goes to slot 0 and b to slot 2, the slots are a, empty, b.
        page.fillTo(2);
        assertFalse(page.isMessed());
        assertEquals(3, page.size());
        page.setItemAt(2, b);
        page.setItemAt(0, a);
        assertTrue(page.isMessed());
        page.setMessed(false);
        // Putting the item already in a slot returns false and leaves the flag clear.
        assertFalse(page.setItemAt(0, a));
        assertFalse(page.isMessed());
        // compact drops the empty middle slot, so b moves from index 2 to 1. A second compact
        // finds nothing to drop and returns false.
        assertTrue(page.compact());
        assertEquals(2, page.size());
        assertSame(b, page.getItemAt(1));
        assertFalse(page.compact());
        page.setMessed(false);
        // Removing index 0 returns a, and an index past the end returns null. At least one of the
        // two removals sets the flag again.
        assertSame(a, page.removeItemAt(0));
        assertNull(page.removeItemAt(5));
        assertTrue(page.isMessed());
    }

    @Test
    public void theWorkspaceSettlesOnTheNearestPageAfterAPartialScroll() throws Exception {
        LauncherActivity activity = Host.start(Host.DEFAULT_APPS);
        int width = activity.workspaceScroll.getWidth();
        int start = activity.workspaceScroll.getCurrentPageIndex();
        activity.workspaceScroll.scrollBy(width / 3, 0);
        activity.workspaceScroll.settle();
        Host.run(1000);
        assertEquals(start, activity.workspaceScroll.getCurrentPageIndex());
        // Page index p sits at a scroll of p + 1 widths. With width 1080 and start 1, a scroll of
        // 2160 + 360 snaps back to 2160, and a further 720, to 2880, passes the half and settles
        // on 3240, page 2.
        assertEquals((start + 1) * width, activity.workspaceScroll.getScrollX());
        activity.workspaceScroll.scrollBy(width * 2 / 3, 0);
        activity.workspaceScroll.settle();
        Host.run(1000);
        assertEquals(start + 1, activity.workspaceScroll.getCurrentPageIndex());
    }

    @Test
    public void aVersion16DatabaseKeepsTheCustomizedShortcutIcons() throws Exception {
        Host.reset();
        // Builds a version 16 file with one shortcut whose icon is 01 and whose customized icon is
        // 02. Opening it through LauncherDatabase upgrades it, after which icon holds the
        // customized bytes and icon_customized is null.
        android.database.sqlite.SQLiteDatabase old = RuntimeEnvironment.getApplication().openOrCreateDatabase("iLauncher", 0, null);
        old.execSQL("create table shortcuts (id integer primary key, title varchar, icon blob, icon_customized blob, intent blob)");
        old.execSQL("insert into shortcuts (title, icon, icon_customized, intent) values ('Call Ann', x'01', x'02', x'00')");
        old.setVersion(16);
        old.close();
        android.database.Cursor icons = LauncherDatabase.getInstance().getReadableDatabase()
                .rawQuery("select hex(icon), icon_customized from shortcuts", null);
        assertTrue(icons.moveToNext());
        assertEquals("02", icons.getString(0));
        assertTrue(icons.isNull(1));
        icons.close();
    }
}
