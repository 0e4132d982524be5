package iandroid.os;

/**
 * The callback the status bar calls when it wants the activity full screen; the listeners hear it
 * on the main thread.
 */
final class CallbackAdapter extends VoidCallbackStub implements Runnable {
	private final StatusBarController owner;

	CallbackAdapter(StatusBarController owner) {
		this.owner = owner;
	}

	@Override
	public void onCallback() {
		MainHandler.getHandler().post(this);
	}

	@Override
	public void run() {
		if (owner.callbacks != null) {
			for (StatusListener listener : owner.callbacks) {
				listener.onEnterFullscreen();
			}
		}
	}
}
