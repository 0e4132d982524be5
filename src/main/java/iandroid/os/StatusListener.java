package iandroid.os;

/**
 * Told when the status bar service connects and disconnects, and when it asks the activity to go
 * full screen.
 */
public interface StatusListener {

	void onEnabled();

	void onDisabled();

	void onEnterFullscreen();
}
