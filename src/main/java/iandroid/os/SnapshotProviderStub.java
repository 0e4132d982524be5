/*
 * Server-side base for SnapshotProvider: its constructor registers the descriptor, and onTransact
 * decodes transaction 1 into four ints, a float and a callback binder before calling
 * onSnapshotRequested.
 */
package iandroid.os;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class SnapshotProviderStub extends Binder implements SnapshotProvider {

	public SnapshotProviderStub() {
		attachInterface(this, "iandroid.os.ISnapshotProvider");
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel result, int flags) throws RemoteException {
		switch (code) {
		case INTERFACE_TRANSACTION:
			result.writeString("iandroid.os.ISnapshotProvider");
			return true;
		case 1:
			data.enforceInterface("iandroid.os.ISnapshotProvider");
			// Java evaluates arguments left to right, so the reads follow the sender's write
			// order: ownerX, ownerY, top, tag, alpha, then the callback binder.
			onSnapshotRequested(data.readInt(), data.readInt(), data.readInt(), data.readInt(), data.readFloat(), 
					ResultCallbackStub.asInterface(data.readStrongBinder()));
			result.writeNoException();
			return true;
		}
		return super.onTransact(code, data, result, flags);
	}

}
