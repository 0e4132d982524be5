/*
 * Content observer that re-reads the badge rows at the activity's badge URI on each change notice
 * and stores each row's count for its package and class through saveAppSettings.
 */
package io.ilauncher.launcher;

import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;

class BadgeObserver extends ContentObserver {
	final LauncherActivity activity;

	BadgeObserver(LauncherActivity activity, Handler handler) {
		super(handler);
		this.activity = activity;
	}

	@Override
	public void onChange(boolean selfChange) {
		Cursor cursor = activity.getContentResolver().query(
				LauncherActivity.badgeUri, null, null, null, null);
		if (cursor == null) {
			return;
		}
		try {
			int packageIdx = cursor.getColumnIndex("package");
			int classIdx = cursor.getColumnIndex("class");
			int countIdx = cursor.getColumnIndex("badgecount");
			// All three columns must be present. A cursor missing any of them is skipped, and the
			// finally block still closes it.
			if (packageIdx == -1 || classIdx == -1 || countIdx == -1) {
				return;
			}
			
			while (cursor.moveToNext()) {
				String packageName = cursor.getString(packageIdx);
				String className = cursor.getString(classIdx);
				int count = cursor.getInt(countIdx);
				activity.saveAppSettings(packageName, className, count, true,
						true);
			}
		}
		finally {
			cursor.close();
		}
	}
}
