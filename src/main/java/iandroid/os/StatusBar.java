/*
 * Binder interface of the remote status bar service. It covers notification listing, adding and
 * cancelling, a count query, map-callback registration, and per-activity option and visibility
 * reports. StatusBarStub maps these methods to transaction codes 1 through 8 in declaration order.
 */
package iandroid.os;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;

public interface StatusBar extends IInterface {

	void setNotifications(List<NotificationInfo> infos) throws RemoteException;
	void addNotification(NotificationInfo info) throws RemoteException;
	void setMapCallback(MapCallback callback) throws RemoteException;
	void cancelNotification(String tag) throws RemoteException;
	void cancelNotificationWithId(String packageName, int id, String tag) throws RemoteException;
	int getNotificationCount() throws RemoteException;
	void setActivityOptions(String packageName, String className, Map options) throws RemoteException;
	void notifyActivityVisible(String packageName, String className) throws RemoteException;
}
