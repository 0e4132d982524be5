/*
 * Server-side base for the map callback: subclasses implement onMapReceived, and onTransact checks
 * the token, reads transaction 1's map and calls it. asInterface returns the local object when the
 * binder lives in this process, otherwise it wraps the binder in MapCallbackProxy, so callers use
 * the same interface either way.
 */
package iandroid.os;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.HashMap;

public abstract class MapCallbackStub extends Binder implements MapCallback {

	public MapCallbackStub() {
		attachInterface(this, "iandroid.os.IMapCallback");
	}

	public static MapCallback asInterface(IBinder binder) {
		if (binder == null) {
			// A null binder yields a null callback rather than a proxy.
			return null;
		}
		IInterface iface = binder.queryLocalInterface("iandroid.os.IMapCallback");
		if (iface != null && iface instanceof MapCallback) {
			return ((MapCallback) iface);
		}
		return new MapCallbackProxy(binder);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}
	
	@Override
	public boolean onTransact(int code, Parcel data, Parcel result, int flags) throws RemoteException {
		switch (code) {
		case INTERFACE_TRANSACTION:
			result.writeString("iandroid.os.IMapCallback");
			return true;
		case 1:
			data.enforceInterface("iandroid.os.IMapCallback");
			// The class loader is needed so that any Parcelable values inside the map can be
			// rebuilt.
			HashMap map = data.readHashMap(getClass().getClassLoader());
			onMapReceived(map);
			result.writeNoException();
			return true;
		}
		// Unknown codes get Binder's default handling.
		return super.onTransact(code, data, result, flags);
	}
}
