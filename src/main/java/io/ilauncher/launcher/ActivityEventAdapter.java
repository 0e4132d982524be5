package io.ilauncher.launcher;

import com.b.a.c;

class ActivityEventAdapter extends c {
	final LauncherActivity activity;

	ActivityEventAdapter(LauncherActivity _activity) {
		super();
		activity = _activity;
	}

	/**
	 * Closes the folder title on every call, ignoring the event.
	 */
	@Override
	public void b(com.b.a.a_2 event) {
		activity.closeFolderTitle();
	}
}
