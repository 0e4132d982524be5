/*
 * Server-side base for StatusBar. onTransact checks the interface token, decodes each of
 * transactions 1 to 8 into the matching method call and writes a no-exception marker to the reply.
 * asInterface returns the in-process object when the binder has one, and otherwise wraps the
 * binder in StatusBarProxy.
 */
package iandroid.os;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class StatusBarStub extends Binder implements StatusBar {

	public static StatusBar asInterface(IBinder binder) {
		if (binder == null) {
			return null;
		}
		IInterface iface = binder.queryLocalInterface("iandroid.os.IStatusBar");
		if (iface != null && iface instanceof StatusBar) {
			return (StatusBar) iface;
		}
		return new StatusBarProxy(binder);
	}
	
	@Override
	public boolean onTransact(int code, Parcel data, Parcel result, int flags) throws RemoteException {
		switch (code) {
		case INTERFACE_TRANSACTION:
			result.writeString("iandroid.os.IStatusBar");
			return true;
		case 1:
			data.enforceInterface("iandroid.os.IStatusBar");
			// Rebuilds the whole list through NotificationInfo.CREATOR.
			setNotifications(data.createTypedArrayList(NotificationInfo.CREATOR));
			result.writeNoException();
			return true;
		case 2:
			data.enforceInterface("iandroid.os.IStatusBar");
			// A leading non-zero int means a NotificationInfo follows, while zero stands for null.
			addNotification(data.readInt() != 0 ? NotificationInfo.CREATOR.createFromParcel(data) : null);
			result.writeNoException();
			return true;
		case 3:
			data.enforceInterface("iandroid.os.IStatusBar");
			// MapCallbackStub.asInterface gives a local callback, a proxy, or null for a null
			// binder.
			setMapCallback(MapCallbackStub.asInterface(data.readStrongBinder()));
			result.writeNoException();
			return true;
		case 4:
			data.enforceInterface("iandroid.os.IStatusBar");
			cancelNotification(data.readString());
			result.writeNoException();
			return true;
		case 5:
			data.enforceInterface("iandroid.os.IStatusBar");
			// Reads package name, id and tag in argument order.
			cancelNotificationWithId(data.readString(), data.readInt(), data.readString());
			result.writeNoException();
			return true;
		case 6:
			data.enforceInterface("iandroid.os.IStatusBar");
			int count = getNotificationCount();
			// The exception marker precedes the count, so the caller must read them in that order.
			result.writeNoException();
			result.writeInt(count);
			return true;
		case 7:
			data.enforceInterface("iandroid.os.IStatusBar");
			// The class loader lets Parcelable values inside the options map be rebuilt.
			setActivityOptions(data.readString(), data.readString(), data.readHashMap(getClass().getClassLoader()));
			result.writeNoException();
			return true;
		case 8:
			data.enforceInterface("iandroid.os.IStatusBar");
			notifyActivityVisible(data.readString(), data.readString());
			result.writeNoException();
			return true;
		}
		// Unknown codes get Binder's default handling.
		return super.onTransact(code, data, result, flags);
	}

}
