package iandroid.util;

import android.app.WallpaperManager;

public class WallpaperUtils {

	/**
	 * Drops the wallpaper bitmap the manager keeps, once the caller has its own copy.
	 */
	public static void release(WallpaperManager manager) {
		manager.forgetLoadedWallpaper();
	}
}
