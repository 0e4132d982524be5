/*
 * Permission checks that treat every permission as granted below Android M, where runtime
 * permissions don't exist, and ask ContextCompat otherwise.
 */
package iandroid.content;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

public class PermissionCompat extends ContextCompat {

	public static int checkPermission(Context ctx, String permission) {
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			return PackageManager.PERMISSION_GRANTED;
		} else {
			return ContextCompat.checkSelfPermission(ctx, permission);
		}
	}

	public static boolean hasPermissions(Context ctx, final String[] permissions) {
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			return true;
		} else {
			// An empty array yields true, and the first missing permission returns false without
			// checking the rest.
			for(String p : permissions) {
				if(PermissionCompat.checkPermission(ctx, p) != PackageManager.PERMISSION_GRANTED) {
					return false;
				}
			}
		}
		return true;
	}
}
