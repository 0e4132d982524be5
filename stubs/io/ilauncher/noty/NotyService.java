// Stand-in for the status-bar app's NotyService, another program that is not rebuilt here: it keeps
// the notifications posted to it and the options each activity pushes, and answers a map callback
// with each app's number of notifications, keyed by the app's launcher activity; an app whose
// notifications are all gone is reported with 0.
package io.ilauncher.noty;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import iandroid.os.MapCallback;
import iandroid.os.NotificationInfo;
import iandroid.os.StatusBarStub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every binder call that changes the notification list, and setting the map callback, ends in
 * sendCounts. sendCounts does nothing until a callback is set. Otherwise it rebuilds the per-app
 * counts from the whole list and sends a copy of the map. Each notification is counted under its
 * package's launch component, so a package without a launch intent adds nothing.
 */
public class NotyService extends Service {
    final ArrayList<NotificationInfo> notifications = new ArrayList<NotificationInfo>();
    final HashMap<String, Map> options = new HashMap<String, Map>();
    final HashMap<ComponentName, Integer> counts = new HashMap<ComponentName, Integer>();
    MapCallback mapCallback;

    private final StatusBarStub binder = new StatusBarStub() {
        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public void setNotifications(List<NotificationInfo> infos) throws RemoteException {
            notifications.clear();
            notifications.addAll(infos);
            sendCounts();
        }

        @Override
        public void addNotification(NotificationInfo info) throws RemoteException {
            notifications.add(info);
            sendCounts();
        }

        @Override
        public void setMapCallback(MapCallback callback) throws RemoteException {
            mapCallback = callback;
            sendCounts();
        }

        @Override
        public void cancelNotification(String tag) throws RemoteException {
            for (int i = notifications.size() - 1; i >= 0; i--) {
                if (tag != null && tag.equals(notifications.get(i).id.tag)) {
                    notifications.remove(i);
                }
            }
            sendCounts();
        }

        @Override
        public void cancelNotificationWithId(String packageName, int id, String tag) throws RemoteException {
            for (int i = notifications.size() - 1; i >= 0; i--) {
                NotificationInfo.NotificationId key = notifications.get(i).id;
                if (key.packageName.equals(packageName) && key.id == id && (tag == null ? key.tag == null : tag.equals(key.tag))) {
                    notifications.remove(i);
                }
            }
            sendCounts();
        }

        @Override
        public int getNotificationCount() {
            return notifications.size();
        }

        @Override
        public void setActivityOptions(String packageName, String className, Map map) {
            options.put(className, map);
        }

        @Override
        public void notifyActivityVisible(String packageName, String className) {
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** The options the activity of that class pushed last, or null. */
    public Map getOptions(String className) {
        return options.get(className);
    }

    void sendCounts() throws RemoteException {
        if (mapCallback == null) {
            return;
        }
        for (ComponentName app : counts.keySet()) {
            counts.put(app, 0);
        }
        for (NotificationInfo info : notifications) {
            Intent launch = getPackageManager().getLaunchIntentForPackage(info.id.packageName);
            if (launch != null && launch.getComponent() != null) {
                Integer count = counts.get(launch.getComponent());
                counts.put(launch.getComponent(), count == null ? 1 : count + 1);
            }
        }
        mapCallback.onMapReceived(new HashMap<ComponentName, Integer>(counts));
    }
}
