package iandroid.os;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Keeps the controller's status bar in step with the service connection and tells the listeners.
 */
final class ConnectionHandler implements ServiceConnection {
	private final StatusBarController owner;

	ConnectionHandler(StatusBarController owner) {
		this.owner = owner;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		owner.statusBar = StatusBarStub.asInterface(service);
		// A controller that was shown before the connection pushes its options now.
		if (!owner.hidden) {
			owner.markVisible();
		}
		if (owner.callbacks != null) {
			for (StatusListener listener : owner.callbacks) {
				listener.onEnabled();
			}
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		owner.statusBar = null;
		owner.refreshPending = false;
		if (owner.callbacks != null) {
			for (StatusListener listener : owner.callbacks) {
				listener.onDisabled();
			}
		}
	}
}
