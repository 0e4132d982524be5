/*
 * Declares a single no-argument callback, onEvent, for reacting to an event.
 */
package iandroid.os;

public interface Listener {

	public void onEvent();
}
