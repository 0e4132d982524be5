package iandroid.util;

import android.view.ViewStub;

public class ViewStubs {

	/**
	 * Inflates the stub in place, so the row it stands for shows.
	 */
	public static void setup(ViewStub stub) {
		if (stub != null) {
			stub.inflate();
		}
	}
}
