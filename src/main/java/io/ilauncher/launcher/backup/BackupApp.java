/*
 * Holds one app's type, package name and activity class, copied from an AppTypeRow.
 */
package io.ilauncher.launcher.backup;

import io.ilauncher.launcher.db.AppTypeRow;

public class BackupApp {
	public String packageName;
	public String className;
	public String type;

	public BackupApp(AppTypeRow app) {
		type = app.getType();
		packageName = app.getPackage();
		className = app.getActivity();
	}
}
