package iandroid.os;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Server side of "iandroid.os.IResultCallback". Transaction 1 carries a presence flag and then the
 * BitmapParcel.
 */
public abstract class ResultCallbackStub extends Binder implements ResultCallback {
	static final String DESCRIPTOR = "iandroid.os.IResultCallback";

	public ResultCallbackStub() {
		attachInterface(this, DESCRIPTOR);
	}

	/**
	 * A null binder gives null, a local stub is returned itself, anything else gets a proxy.
	 */
	public static ResultCallback asInterface(IBinder binder) {
		if (binder == null) {
			return null;
		}
		IInterface iface = binder.queryLocalInterface(DESCRIPTOR);
		if (iface instanceof ResultCallback) {
			return (ResultCallback) iface;
		}
		return new ResultCallbackProxy(binder);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel result, int flags) throws RemoteException {
		switch (code) {
		case INTERFACE_TRANSACTION:
			result.writeString(DESCRIPTOR);
			return true;
		case 1:
			data.enforceInterface(DESCRIPTOR);
			onResult(data.readInt() != 0 ? BitmapParcel.CREATOR.createFromParcel(data) : null);
			result.writeNoException();
			return true;
		}
		return super.onTransact(code, data, result, flags);
	}
}
