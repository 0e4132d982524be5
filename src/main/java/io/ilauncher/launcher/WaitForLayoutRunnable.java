/*
 * Reposts itself to uiHandler until layoutConfig.isLandscape no longer differs from whether the
 * root frame is taller than wide. It then closes an open folder, finishes the layout config,
 * relays out and refreshes the workspace, and scrolls to the saved page, handing the rest to
 * PostLayoutRunnable.
 */
package io.ilauncher.launcher;

class WaitForLayoutRunnable implements Runnable {
	final int index;
	final LauncherActivity activity;

	WaitForLayoutRunnable(LauncherActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void run() {
		boolean portrait = activity.rootFrame.getHeight() > activity.rootFrame
				.getWidth();
		// A square frame counts as not portrait here.
		if (activity.layoutConfig.isLandscape != portrait) {
			activity.uiHandler.post(this);
			return;
		}

		if (activity.viewState == 5) {
			activity.closeFolder(true, null);
		}

		activity.layoutConfig.onLayoutDone();

		activity.relayoutWorkspace(true);
		activity.launcherModel.refreshAll();
		activity.workspaceScroll.rebuild();
		activity.scrollToPageOffset(index);

		activity.workspaceScroll.post(new PostLayoutRunnable(this));
	}
}
