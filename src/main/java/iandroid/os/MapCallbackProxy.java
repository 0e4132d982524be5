/*
 * Client-side proxy that sends onMapReceived across Binder as transaction 1, writing the interface
 * token and then the map, and rethrows any exception the remote side recorded in the reply.
 */
package iandroid.os;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

class MapCallbackProxy implements MapCallback {

	private IBinder remote;
	
	MapCallbackProxy(IBinder remote) {
		this.remote = remote;
	}
	
	@Override
	public IBinder asBinder() {
		return remote;
	}

	@Override
	public void onMapReceived(Map map) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel result = Parcel.obtain();
		try {
			data.writeInterfaceToken("iandroid.os.IMapCallback");
			data.writeMap(map);
			remote.transact(1, data, result, 0);
			result.readException();
		} finally {
			// Recycling in finally returns both parcels to the pool even when transact or
			// readException throws.
			result.recycle();
			data.recycle();
		}
	}

}
