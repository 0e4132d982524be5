/*
 * Implements StatusBar for a remote binder. Each method starts a parcel with the interface token
 * through begin, writes its arguments, and hands the parcel to call with its transaction code.
 * call sends it and waits for the reply, rethrows any exception the other side reported, and reads
 * an int result only for getNotificationCount. The order of arguments in each transaction must
 * match what the receiving side reads.
 */
package iandroid.os;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;

/**
 * Client side of "iandroid.os.IStatusBar": writes each call as the transaction StatusBarStub
 * reads, codes 1 to 8 in declaration order.
 */
class StatusBarProxy implements StatusBar {
	private static final String DESCRIPTOR = "iandroid.os.IStatusBar";
	private final IBinder remote;

	StatusBarProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	/**
	 * Every transaction starts with the descriptor, so the receiving side can check which
	 * interface the call is for.
	 */
	private Parcel begin() {
		Parcel data = Parcel.obtain();
		data.writeInterfaceToken(DESCRIPTOR);
		return data;
	}

	/**
	 * Sends the call and rethrows any exception the stub wrote; a call with a result reads its int
	 * after that. Both parcels are recycled.
	 */
	private int call(int code, Parcel data, boolean readsInt) throws RemoteException {
		Parcel result = Parcel.obtain();
		try {
			remote.transact(code, data, result, 0);
			result.readException();
			// Calls without a result get 0, which their void wrappers ignore.
			return readsInt ? result.readInt() : 0;
		} finally {
			result.recycle();
			// The data parcel is recycled here, so a caller must not use it after call returns.
			data.recycle();
		}
	}

	@Override
	public void setNotifications(List<NotificationInfo> infos) throws RemoteException {
		Parcel data = begin();
		// writeTypedList writes the count and then each item with a presence flag, or -1 for a
		// null list.
		data.writeTypedList(infos);
		call(1, data, false);
	}

	@Override
	public void addNotification(NotificationInfo info) throws RemoteException {
		Parcel data = begin();
		if (info != null) {
			data.writeInt(1);
			info.writeToParcel(data, 0);
		} else {
			data.writeInt(0);
		}
		call(2, data, false);
	}

	@Override
	public void setMapCallback(MapCallback callback) throws RemoteException {
		Parcel data = begin();
		// A null callback is sent as a null binder.
		data.writeStrongBinder(callback != null ? callback.asBinder() : null);
		call(3, data, false);
	}

	@Override
	public void cancelNotification(String tag) throws RemoteException {
		Parcel data = begin();
		data.writeString(tag);
		call(4, data, false);
	}

	@Override
	public void cancelNotificationWithId(String packageName, int id, String tag) throws RemoteException {
		Parcel data = begin();
		data.writeString(packageName);
		data.writeInt(id);
		data.writeString(tag);
		call(5, data, false);
	}

	@Override
	public int getNotificationCount() throws RemoteException {
		return call(6, begin(), true);
	}

	@Override
	public void setActivityOptions(String packageName, String className, Map options) throws RemoteException {
		Parcel data = begin();
		data.writeString(packageName);
		data.writeString(className);
		// writeMap accepts a raw Map; each key and value must be a type Parcel can write, or the
		// write throws.
		data.writeMap(options);
		call(7, data, false);
	}

	@Override
	public void notifyActivityVisible(String packageName, String className) throws RemoteException {
		Parcel data = begin();
		data.writeString(packageName);
		data.writeString(className);
		call(8, data, false);
	}
}
