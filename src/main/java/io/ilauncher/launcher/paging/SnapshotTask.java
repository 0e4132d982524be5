/*
 * Loads missing icons off the UI thread. PageView.onFinishScroll stores it in pendingTask, calls
 * captureIcons to copy the item list, then executes it. doInBackground loads each non-null item
 * until cancelled is set, then clears pendingTask only if it still holds this task.
 */
package io.ilauncher.launcher.paging;

import android.os.AsyncTask;

import io.ilauncher.launcher.IconLoader;
import io.ilauncher.launcher.model.LauncherItem;

import java.util.ArrayList;

public class SnapshotTask extends AsyncTask<Object, Object, Object> {
	public volatile boolean cancelled = false;

	final PageView owner;

	public SnapshotTask(PageView owner) {
		this.owner = owner;
	}

	private ArrayList<LauncherItem> snapshot;

	public void captureIcons(PageView pageView) {
		snapshot = new ArrayList<LauncherItem>(pageView.size());
		pageView.icons.addItems(snapshot, false);
	}

	@Override
	protected Object doInBackground(Object... params) {
		final IconLoader pageInfo = owner.pageInfo;
		final int size = this.snapshot.size();
		for (int i = 0; i < size && !cancelled; i++) {
			final LauncherItem item = snapshot.get(i);
			if (item != null)
				item.loadIcon(pageInfo);
		}
		owner.pendingTask.compareAndSet(SnapshotTask.this, null);
		return null;
	}

}
