package io.ilauncher.launcher.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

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
import org.robolectric.RuntimeEnvironment;

/**
 * The launcher's DAOs over the orm runtime, on the tables as the launcher creates them.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseDatabaseHelperTest {
	private Helper helper;

	static class Helper extends BaseDatabaseHelper {
		Helper(Context context) {
			super(context, null, null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("create table applications (package varchar not null, activity varchar not null, location int not null, "
					+ "icon blob default null, folder int default -1, title varchar default null, dead int default 0,"
					+ "iconCachedVersion int default -1,titleCachedVersion int default -1,badgeCount int default 0,"
					+ "primary key (package, activity));");
			db.execSQL("create table folders (id integer primary key autoincrement not null, title varchar not null, "
					+ "location int default -1,cachedContent blob default null)");
			db.execSQL("create table shortcuts (id integer primary key autoincrement not null, title varchar not null, "
					+ "location int default -1, icon blob default null, folder int default -1, intent blob)");
			db.execSQL("create table appTypes(type varchar primary key not null,package varchar not null,activity varchar not null)");
			db.execSQL("create table fonts(name varchar primary key not null,data blob default null)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	@Before
	public void open() {
		helper = new Helper(RuntimeEnvironment.getApplication());
	}

	@After
	public void close() {
		helper.close();
	}

	private String[] row(String sql) {
		Cursor cursor = helper.getReadableDatabase().rawQuery(sql, null);
		try {
			if (!cursor.moveToNext()) {
				return null;
			}
			String[] values = new String[cursor.getColumnCount()];
			for (int i = 0; i < values.length; i++) {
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
		assertArrayEquals(new String[] {"3", "Mail", "-1", null}, row(
				"select location, title, titleCachedVersion, icon from applications where package='a.pkg'"));
		assertArrayEquals(new String[] {"65535", "1"}, row("select location, dead from applications where package='b.pkg'"));

		assertTrue(dao.replaceIcon("a.pkg", "a.pkg.Main", new byte[] {1, 2}));
		assertFalse(dao.replaceIcon("x.pkg", "x.pkg.Main", new byte[] {1}));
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

		dao.invalidateByPackage("a.pkg");
		assertArrayEquals(new String[] {"1", "-1", null}, row(
				"select dead, titleCachedVersion, title from applications where package='a.pkg'"));
		dao.markAlive("b.pkg", "b.pkg.Main");
		dao.deleteDead();
		assertArrayEquals(new String[] {"b.pkg"}, row("select group_concat(package) from applications"));
	}

	@Test
	public void appTypesReplaceByTypeAndReadAsRowsOrAList() {
		AppTypeDao dao = helper.getDao(AppTypeDao.class);
		dao.insert("d.pkg", "d.pkg.Dial", "DIALER");
		dao.insert("e.pkg", "e.pkg.Dial", "DIALER");
		dao.insert("m.pkg", "m.pkg.Mail", "MAIL");
		assertTrue(dao.exists("e.pkg", "e.pkg.Dial"));
		assertFalse(dao.exists("d.pkg", "d.pkg.Dial"));

		List<AppTypeRow> all = dao.getAll();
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
		helper.getWritableDatabase().execSQL("update folders set cachedContent=x'01'");
		helper.getDao(FolderDao.class).clearCachedContent();
		assertArrayEquals(new String[] {"4", "2", "Games", null}, row("select id, location, title, cachedContent from folders"));

		FontDao fonts = helper.getDao(FontDao.class);
		fonts.insert("Serif", new byte[] {1});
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
			folders.deleteAll();
		} finally {
			helper.endWork();
		}
		assertArrayEquals(new String[] {"Kept"}, row("select title from folders"));
	}
}
