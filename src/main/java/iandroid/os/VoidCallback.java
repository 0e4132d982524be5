package iandroid.os;

import android.os.IInterface;

/**
 * Binder interface with a single no-argument callback, onCallback.
 */
public interface VoidCallback extends IInterface {
	
	void onCallback();
}
