/*
 * Stands in for a remote ResultCallback: onResult packs the bitmap into a parcel, sends it to the
 * binder as transaction 1, and rethrows any exception the other side reported.
 */
package iandroid.os;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side that forwards onResult to the remote binder as transaction 1.
 */
class ResultCallbackProxy implements ResultCallback {
	private final IBinder remote;

	ResultCallbackProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	@Override
	public void onResult(BitmapParcel bitmap) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel result = Parcel.obtain();
		try {
			data.writeInterfaceToken(ResultCallbackStub.DESCRIPTOR);
			// A leading 1 or 0 tells ResultCallbackStub whether a BitmapParcel follows, which lets
			// null cross the call.
			if (bitmap != null) {
				data.writeInt(1);
				bitmap.writeToParcel(data, 0);
			} else {
				data.writeInt(0);
			}
			remote.transact(1, data, result, 0);
			// Rethrows an exception the stub wrote into the reply before both parcels are
			// recycled.
			result.readException();
		} finally {
			result.recycle();
			data.recycle();
		}
	}
}
