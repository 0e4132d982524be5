/*
 * Checks the launcher's DAOs against the real schema opened through LauncherDatabase, reading
 * results back with raw SQL so each stored column is seen directly rather than through the DAO
 * under test. Each test starts from Host.reset and a fresh getInstance, and closes whichever
 * helper is current afterwards. Besides single-table reads and writes, it covers how work without
 * a commit is rolled back and what reopening a database marked as version 12 keeps and drops.
 */
package io.ilauncher.launcher.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import io.ilauncher.launcher.Host;
import io.ilauncher.launcher.LauncherDatabase;
import io.ilauncher.launcher.db.AppTypeDao;
import io.ilauncher.launcher.db.AppTypeRow;
import io.ilauncher.launcher.db.ApplicationDao;
import io.ilauncher.launcher.db.FolderDao;
import io.ilauncher.launcher.db.FontDao;
import io.ilauncher.launcher.db.IconRow;
import io.ilauncher.launcher.db.ShortcutDao;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The launcher's DAOs over the orm runtime, through LauncherDatabase on its own schema.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseDatabaseHelperTest {
	/**
	 * Reassigned by the upgrade test, so close in the teardown acts on the reopened helper.
	 */
	private LauncherDatabase helper;

	@Before
	public void open() throws Exception {
		// Reset runs before getInstance; the upgrade test uses the same pair to reopen the
		// database file it rewrote.
		Host.reset();
		helper = LauncherDatabase.getInstance();
	}

	@After
	public void close() {
		helper.close();
	}

	private String[] row(String sql) {
		Cursor cursor = helper.getReadableDatabase().rawQuery(sql, null);
		try {
			// Only the first row is read; with no rows the result is null rather than an empty
			// array.
			if (!cursor.moveToNext()) {
				return null;
			}
			String[] values = new String[cursor.getColumnCount()];
			for (int i = 0; i < values.length; i++) {
				// Every column comes back as text, so numbers compare as decimal strings and a SQL
				// NULL as null.
				values[i] = cursor.getString(i);
			}
			return values;
		} finally {
			cursor.close();
		}
	}

	@Test
	public void applicationRowsKeepIconsWithTheirVersionsAndDeadFlags() {
		ApplicationDao dao = helper.getDao(ApplicationDao.class);
		dao.insert("a.pkg", "a.pkg.Main", 3, "Mail", -1L);
		dao.insertWithIcon("a.pkg", "a.pkg.Main", new byte[] {9});
		dao.insertWithIcon("b.pkg", "b.pkg.Main", new byte[] {7});
		// insertWithIcon on the row insert already made leaves its icon null, while for a new
		// package it creates a row with location 65535 and dead set to 1.
		assertArrayEquals(new String[] {"3", "Mail", "-1", null}, row(
				"select location, title, titleCachedVersion, icon from applications where package='a.pkg'"));
		assertArrayEquals(new String[] {"65535", "1"}, row("select location, dead from applications where package='b.pkg'"));

		assertTrue(dao.replaceIcon("a.pkg", "a.pkg.Main", new byte[] {1, 2}));
		assertFalse(dao.replaceIcon("x.pkg", "x.pkg.Main", new byte[] {1}));
		// The icon set by replaceIcon reads with version -1 and survives clearIcon; after
		// updateIcon sets version 4, clearIconByPackage drops the bytes but keeps the version.
		dao.clearIcon("a.pkg", "a.pkg.Main");
		IconRow icon = dao.queryIcon("a.pkg", "a.pkg.Main");
		assertTrue(icon.next());
		assertArrayEquals(new byte[] {1, 2}, icon.getIcon());
		assertEquals(-1, icon.getIconCachedVersion());
		assertFalse(icon.next());
		icon.close();

		dao.updateIcon("a.pkg", "a.pkg.Main", new byte[] {5}, 4);
		dao.clearIconByPackage("a.pkg");
		icon = dao.queryIcon("a.pkg", "a.pkg.Main");
		assertTrue(icon.next());
		assertNull(icon.getIcon());
		assertEquals(4, icon.getIconCachedVersion());
		icon.close();

		// Marks the row dead and drops its title, setting titleCachedVersion back to -1.
		dao.invalidateByPackage("a.pkg");
		assertArrayEquals(new String[] {"1", "-1", null}, row(
				"select dead, titleCachedVersion, title from applications where package='a.pkg'"));
		dao.markAlive("b.pkg", "b.pkg.Main");
		// Only a.pkg is still dead here, so deleteDead leaves b.pkg; group_concat folds the
		// remaining packages into one value.
		dao.deleteDead();
		assertArrayEquals(new String[] {"b.pkg"}, row("select group_concat(package) from applications"));
	}

	@Test
	public void appTypesReplaceByTypeAndReadAsRowsOrAList() {
		AppTypeDao dao = helper.getDao(AppTypeDao.class);
		dao.insert("d.pkg", "d.pkg.Dial", "DIALER");
		// A second insert of the same type replaces the first, so d.pkg no longer exists.
		dao.insert("e.pkg", "e.pkg.Dial", "DIALER");
		dao.insert("m.pkg", "m.pkg.Mail", "MAIL");
		assertTrue(dao.exists("e.pkg", "e.pkg.Dial"));
		assertFalse(dao.exists("d.pkg", "d.pkg.Dial"));

		List<AppTypeRow> all = dao.getAll();
		// getAll is expected to return the rows in the order checked: e.pkg first, then the MAIL
		// row.
		assertEquals(2, all.size());
		assertEquals("e.pkg", all.get(0).getPackage());
		assertEquals("MAIL", all.get(1).getType());

		dao.deleteByType("DIALER");
		AppTypeRow rows = dao.queryAll();
		assertTrue(rows.next());
		assertEquals("m.pkg.Mail", rows.getActivity());
		assertFalse(rows.next());
		rows.close();
	}

	@Test
	public void foldersFontsAndShortcutsRoundTrip() {
		helper.getDao(FolderDao.class).insert(4, 2, "Games");
		// The cached content is set with raw SQL, giving clearCachedContent a blob to reset to
		// null.
		helper.getWritableDatabase().execSQL("update folders set cachedContent=x'01'");
		helper.getDao(FolderDao.class).clearCachedContent();
		assertArrayEquals(new String[] {"4", "2", "Games", null}, row("select id, location, title, cachedContent from folders"));

		FontDao fonts = helper.getDao(FontDao.class);
		fonts.insert("Serif", new byte[] {1});
		// Inserting the same font name twice leaves one row.
		fonts.insert("Serif", new byte[] {2});
		assertArrayEquals(new String[] {"1"}, row("select count(*) from fonts"));

		ShortcutDao shortcuts = helper.getDao(ShortcutDao.class);
		shortcuts.insert(7, 4, new byte[] {3}, 1, "Call Ann");
		shortcuts.updateIcon(7, new byte[] {8});
		assertArrayEquals(new String[] {"4", "Call Ann", "1"}, row("select folder, title, length(icon) from shortcuts where id=7"));
	}

	@Test
	public void workThatIsNotCommittedIsRolledBack() {
		FolderDao folders = helper.getDao(FolderDao.class);
		helper.beginWork();
		try {
			folders.insert(1, 0, "Kept");
			helper.commitWork();
		} finally {
			helper.endWork();
		}
		helper.beginWork();
		try {
			// Work is kept only when commitWork comes before endWork; this block has no commit, so
			// its deleteAll is undone and the row survives.
			folders.deleteAll();
		} finally {
			helper.endWork();
		}
		assertArrayEquals(new String[] {"Kept"}, row("select title from folders"));
	}

	@Test
	public void anUpgradeFromVersion12ClearsTheCachedIconsAndKeepsTheRows() throws Exception {
		ApplicationDao apps = helper.getDao(ApplicationDao.class);
		apps.insertWithIcon("a.pkg", "a.pkg.Main", new byte[] {9});
		apps.updateIcon("a.pkg", "a.pkg.Main", new byte[] {9}, 3);
		apps.insertWithIcon("b.pkg", "b.pkg.Main", new byte[] {7});
		helper.getDao(FolderDao.class).insert(4, 2, "Games");
		helper.getWritableDatabase().execSQL("update folders set cachedContent=x'01'");
		// Version 12's applications table has no badgeCount yet.
		helper.getWritableDatabase().execSQL("create table old as select package, activity, location, icon, folder, title, dead, "
				+ "iconCachedVersion, titleCachedVersion from applications");
		helper.getWritableDatabase().execSQL("drop table applications");
		helper.getWritableDatabase().execSQL("alter table old rename to applications");
		// Marking the file as version 12 and reopening it through reset and getInstance runs the
		// upgrade to the current schema.
		helper.getWritableDatabase().setVersion(12);
		helper.close();
		Host.reset();
		helper = LauncherDatabase.getInstance();
		// A cached icon is dropped; one the user chose (negative version) stays.
		assertArrayEquals(new String[] {"a.pkg", null}, row("select package, icon from applications where package='a.pkg'"));
		// b.pkg's icon came from insertWithIcon alone, without updateIcon, and is still present
		// after the upgrade.
		assertArrayEquals(new String[] {"1"}, row("select count(*) from applications where package='b.pkg' and icon is not null"));
		// Folder titles survive while their cached content is cleared.
		assertArrayEquals(new String[] {"Games", null}, row("select title, cachedContent from folders"));
	}
}
