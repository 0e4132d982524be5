/*
 * Lazily builds one process-wide Handler on the main looper and returns the same instance on every
 * later call.
 */
package iandroid.os;

import android.os.Handler;
import android.os.Looper;

public class MainHandler {
	private static volatile Handler handler;

	public static Handler getHandler() {
		if (handler == null) {
			synchronized (MainHandler.class) {
				// The second check under the lock, together with the volatile field, keeps two
				// racing first callers from creating two handlers.
				if (handler == null)
					handler = new Handler(Looper.getMainLooper());
			}
		}
		return handler;
	}
}
