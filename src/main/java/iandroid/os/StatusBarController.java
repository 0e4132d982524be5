/*
 * Connects an Activity to a status bar service found in one of two known packages and sends that
 * activity's status bar options to it. ensureConnected registers a receiver for the launch
 * broadcast and binds the service. The setters record options and post at most one pending
 * refreshTask to the main handler. pushOptions cancels that pending task and sends every option
 * that is set as one map. The activity is held weakly, so each operation first checks that it
 * still exists.
 */
package iandroid.os;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.RemoteException;
import android.widget.Toast;

import iandroid.content.Intent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class StatusBarController {

	/**
	 * Probed in this order, and the first package that exposes NotyService is bound.
	 */
	private static final String[] knownPackages = { "net.suckga.inoty2", "io.ilauncher.noty" };

	/**
	 * The weak reference keeps the controller from holding the activity in memory, so every get()
	 * may return null.
	 */
	WeakReference<Activity> activityRef;
	
	/**
	 * A null value means not connected, and most calls then do nothing.
	 */
	StatusBar statusBar;
	ArrayList<StatusListener> callbacks;

	/**
	 * Once this is true, further unbind calls return immediately.
	 */
	boolean unbound = false;
	private boolean attached;
	private boolean receiverRegistered;
	private boolean snapshotEnabled = true;
	/**
	 * The value -1 means unset, and unset options are left out of the pushed map. A long holds
	 * every 32-bit color as a non-negative value, so no color collides with -1.
	 */
	private long backgroundColor = -1;
	private int theme = -1;
	private int clockVisibility = -1;
	private int fullscreenLayout = -1;
	private int visibility = -1;
	/**
	 * refreshPending is true while refreshTask is posted. hidden starts true, so nothing is pushed
	 * until show is called.
	 */
	boolean refreshPending, hidden = true;
	
	private SnapshotProvider snapshotProvider;
	private VoidCallbackStub voidCallback;

	private ServiceConnection connection;

	private final Runnable refreshTask = new RefreshRunnable(this);
	
	private BroadcastReceiver receiver;

	public StatusBarController(Activity activity) {
		connection = new ConnectionHandler(this);
		receiver = new LaunchReceiver(this);
		activityRef = new WeakReference<Activity>(activity);
		attached = true;
	}

	/**
	 * Registering twice is prevented by receiverRegistered. The result is whether the service is
	 * already connected or a bind was started.
	 */
	public boolean ensureConnected() {
		registerReceiver();
		return bindService();
	}
	
	/**
	 * Stored as 1 or 0 and sent as a boolean. This does not schedule a refresh, so the change only
	 * goes out with the next push.
	 */
	public void setFullscreenLayout(boolean full) {
		this.fullscreenLayout = full ? 1 : 0;
	}
	
	/**
	 * Cancels any queued push, then reports the activity's package and canonical class name
	 * through notifyActivityVisible. Remote failures are ignored.
	 */
	public void hide() {
		if (!hidden) {
			hidden = true;
			cancelRefresh();
			if (statusBar != null) {
				Activity activity = activityRef.get();
				if (activity != null) {
					try {
						statusBar.notifyActivityVisible(activity.getPackageName(), activity.getClass().getCanonicalName());
					} catch (RemoteException ignored) { }
				}
			}
		}
	}
	
	public void show() {
		if (hidden) {
			markVisible();
		}
	}
	
	/**
	 * Unlike show, this clears hidden even when already visible, and it schedules a push only when
	 * connected.
	 */
	final void markVisible() {
		hidden = false;
		if (statusBar != null) {
			scheduleRefresh();
		}
	}

	public void unbind() {
		if (!unbound) {
			// The flag is set first, so a second call does nothing even if the activity was
			// already gone and nothing was unbound.
			unbound = true;
			Activity activity = activityRef.get();
			if (activity != null) {
				try {
					// unbindService throws IllegalArgumentException when the connection is not
					// currently bound, which is the case if binding never succeeded.
					activity.unbindService(connection);
				} catch (IllegalArgumentException e) {
	
				}
				unregisterReceiver();
			}
		}
	}
	
	final void registerReceiver() {
		Activity activity = activityRef.get();
		if (activity != null && !receiverRegistered && attached) {
			// The flag is set before registering so repeated calls register the receiver only
			// once.
			receiverRegistered = true;
			IntentFilter filter = new IntentFilter("iandroid.intent.action.STATUS_BAR_LAUNCHED");
			activity.registerReceiver(receiver, filter);
		}
	}
	
	final void unregisterReceiver() {
		Activity activity = activityRef.get();
		if (activity != null && receiverRegistered) {
			receiverRegistered = false;
			try {
				activity.unregisterReceiver(receiver);
			} catch (Exception ignored) {}
		}
	}

	/**
	 * Returns true at once when already connected. Otherwise it returns whether a bind request was
	 * accepted, and false when not attached, when the activity is gone or when no known package
	 * has the service.
	 */
	final boolean bindService() {
		if (attached) {
			Activity activity = activityRef.get();
			if (activity != null)  {
				if (statusBar != null)
					return true;

				// first known package that provides the notification service
				PackageManager manager = activity.getPackageManager();
				String foundPackage = org.zalteno.Stream.ofArray(knownPackages)
						.findOrElse(PackageServiceMatcher.create(manager), null);
				if (foundPackage != null) {
					try {
						Intent i = new Intent();
						i.setClassName(foundPackage, "io.ilauncher.noty.NotyService");
						// Flags of 0 omit BIND_AUTO_CREATE, so the connection is only made once
						// the service is running.
						return activity.bindService(i, connection, 0);
					} catch (SecurityException e) {
						// A SecurityException from binding is reported to the user with a short
						// toast, and the method returns false.
						Toast.makeText(activity, "iNoty is not licensed.", Toast.LENGTH_SHORT).show();
						return false;
					}
				}
			}
		}
		return false;
	}

	static boolean hasService(PackageManager manager, String packageName) {
		try {
			// getServiceInfo throws NameNotFoundException when the component is absent, which
			// yields false.
			manager.getServiceInfo(new ComponentName(packageName, "io.ilauncher.noty.NotyService"), 0);
			return true;
		} catch (PackageManager.NameNotFoundException e1) { }
		return false;
	}

	public StatusBarController setBackgroundColor(int color) {
		// keep the color as an unsigned value so -1 can mean "unset"
		long longValue = color & 0xffffffffL;
		setBackgroundColorValue(longValue);
		return this;
	}
	
	private void setBackgroundColorValue(long lvalue) {
		// Negative values collapse to the sentinel, and only an actual change schedules a refresh.
		if (lvalue < 0)
			lvalue = -1;
		if (backgroundColor != lvalue) {
			backgroundColor = lvalue;
			scheduleRefresh();
		}
	}

	public StatusBarController setTheme(int theme) {
		// Example: setTheme(-5) after setTheme(2) stores -1, schedules a refresh and drops theme
		// from the next map.
		if (theme < 0)
			theme = -1;
		if (this.theme != theme) {
			this.theme = theme;
			scheduleRefresh();
		}
		return this;
	}
	
	final void pushOptions() {
		// Removing the queued task first keeps a direct call and a pending post from sending the
		// same options twice.
		if (refreshPending) {
			refreshPending = false;
			MainHandler.getHandler().removeCallbacks(refreshTask);
		}

		Activity activity = activityRef.get();
		// Sends only while the activity is alive, visible and connected. Otherwise the options
		// stay stored for a later push.
		if (activity != null && !hidden && statusBar != null) {
			HashMap map = new HashMap();
			if (backgroundColor >= 0)
				map.put("backgroundColor", (int) backgroundColor);
			if (theme >= 0)
				map.put("theme", theme);
			if (clockVisibility >= 0)
				map.put("clockVisibility", clockVisibility);
			if (visibility >= 0)
				map.put("visibility", visibility);
			if (fullscreenLayout != -1)
				map.put("fullscreenLayout", fullscreenLayout == 1);
			
			// The default provider is created lazily unless snapshots are disabled. A provider
			// given through setSnapshotProvider is sent even when snapshots are disabled.
			if (snapshotProvider == null && snapshotEnabled) {
				snapshotProvider = new ActivitySnapshotProvider(activity);
			}
			
			// Both keys are always present and may map to null.
			map.put("snapshotProvider", snapshotProvider);
			map.put("callback", voidCallback);

			try {
				statusBar.setActivityOptions(activity.getPackageName(), activity.getClass().getCanonicalName(), map);
			} catch (RemoteException ignored) {
				
			}
		}
	}

	public void addCallback(StatusListener callback) {
		// Null callbacks are ignored, and duplicates are allowed.
		if (callback != null) {
			if (callbacks == null)
				callbacks = new ArrayList<StatusListener>();
			// voidCallback is created when adding to an empty list, so the first added callback
			// creates it.
			if (callbacks.isEmpty()) {
				voidCallback = new CallbackAdapter(this);
			}
			callbacks.add(callback);
			// A listener added after connecting is told at once that the service is enabled.
			if (statusBar != null)
				callback.onEnabled();
		}
	}

	public boolean isConnected() {
		return statusBar != null;
	}

	private void scheduleRefresh() {
		// Coalesces changes: while one post is pending, later setters add nothing. When
		// disconnected or hidden nothing is posted, and markVisible schedules the push later.
		if (statusBar != null && !refreshPending && !hidden) {
			MainHandler.getHandler().post(refreshTask);
			refreshPending = true;
		}
	}
	
	private void cancelRefresh() {
		if (refreshPending) {
			MainHandler.getHandler().removeCallbacks(refreshTask);
			refreshPending = false;
		}
	}
	
	public void removeNotification(String tag) {
		// Does nothing when not connected, and remote errors are ignored.
		if (statusBar != null) {
			try {
				statusBar.cancelNotification(tag);
			} catch (RemoteException e) { }
		}
	}
	
	public void setMapCallbackTarget(MapCallback callback) {
		if (statusBar != null) {
			try {
				statusBar.setMapCallback(callback);
			} catch (RemoteException ignored) {
				
			}
		}
	}
	
	public void setSnapshotProvider(SnapshotProvider provider) {
		// Takes effect on the next push. Setting null lets pushOptions create the default provider
		// again when snapshots are enabled.
		snapshotProvider = provider;
	}
	
	public void setSnapshotEnabled(boolean enabled) {
		// Only controls whether pushOptions creates the default provider. A provider that already
		// exists keeps being sent.
		snapshotEnabled = enabled;
	}
}
