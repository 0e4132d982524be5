package iandroid.os;

import android.os.IInterface;

/**
 * Binder interface that reports an app launch with a result callback and signals when the board is
 * ready.
 */
public interface SpringBoard extends IInterface {

	void onAppLaunched(String packageName, String activityName, ResultCallback callback);
	void onSpringBoardReady();
}
