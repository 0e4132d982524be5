/*
 * Server-side base for VoidCallback. The constructor registers its descriptor, interface queries
 * are answered with that descriptor, and transaction 1 becomes onCallback after the token check.
 * Other codes fall through to Binder.
 */
package iandroid.os;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class VoidCallbackStub extends Binder implements VoidCallback {

	public VoidCallbackStub() {
		attachInterface(this, "iandroid.os.IVoidCallback");
	}
	
	@Override
	public IBinder asBinder() {
		return this;
	}
	
	@Override
	public boolean onTransact(int code, Parcel data, Parcel result, int flags) throws RemoteException {
		switch (code) {
		case INTERFACE_TRANSACTION:
			result.writeString("iandroid.os.IVoidCallback");
			return true;
		case 1:
			data.enforceInterface("iandroid.os.IVoidCallback");
			// The reply carries only the no-exception marker and no return value.
			onCallback();
			result.writeNoException();
			return true;
		}
		return super.onTransact(code, data, result, flags);
	}

}
