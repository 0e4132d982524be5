/*
 * Forwards each map received by the stub to the activity's reloadIcons, reaching the activity
 * through its LoaderCallbacks owner.
 */
package io.ilauncher.launcher;

import iandroid.os.MapCallbackStub;

import java.util.Map;

class MapResultCallback extends MapCallbackStub {
	final LoaderCallbacks owner;

	MapResultCallback(LoaderCallbacks owner) {
		this.owner = owner;
	}

	@Override
	public void onMapReceived(Map map) {
		owner.activity.reloadIcons(map);
	}
}
