package iandroid.os;

import android.os.IInterface;

/**
 * Binder interface through which a snapshot is requested, with the answer going to a
 * ResultCallback.
 */
public interface SnapshotProvider extends IInterface {

	void onSnapshotRequested(int ownerX, int ownerY, int top, int tag, float alpha, ResultCallback callback);
}
