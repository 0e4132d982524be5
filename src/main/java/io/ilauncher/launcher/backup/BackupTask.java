/*
 * Makes a backup archive off the UI thread. The constructor shows a non-cancelable progress
 * dialog, and doInBackground runs the archive and returns any error. onPostExecute then dismisses
 * the dialog, shows a result toast and passes the callback true only on success.
 */
package io.ilauncher.launcher.backup;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import io.ilauncher.launcher.App;
import io.ilauncher.launcher.LauncherActivity;
import io.ilauncher.launcher2.R;

import java.io.File;

public class BackupTask extends AsyncTask<Object, Object, Throwable> {
	private android.support.v4.app.Fragment host;
	private LauncherActivity activity;
	private BackupArchive archive;
	private ProgressDialog progress;
	private org.zalteno.function.Consumer<Boolean> callback;

	public BackupTask(android.support.v4.app.Fragment host, File file,
			org.zalteno.function.Consumer<Boolean> callback) {
		this.activity = App.getActivity();
		this.host = host;
		this.archive = new BackupArchive(file);

		android.support.v4.app.FragmentActivity act = host.getActivity();
		this.progress = ProgressDialog.show(act, null, act.getResources()
				.getString(R.string.making_backup), true, false);

		this.callback = callback;
	}

	@Override
	protected Throwable doInBackground(Object... objects) {
		return runBackup(objects);
	}

	protected Throwable runBackup(Object... objects) {
		Throwable error = null;
		// The tracker is flushed before the archive is written, and the field is cleared so a
		// repeated call does not flush again.
		if (activity != null) {
			activity.flushTracker();
			activity = null;
		}
		try {
			archive.run();
		} catch (Throwable t) {
			error = t;
		}
		return error;
	}

	@Override
	protected void onPostExecute(Throwable t) {
		showResult(t);
	}

	protected void showResult(Throwable t) {
		if (progress != null)
			progress.dismiss();

		android.support.v4.app.FragmentActivity act = host.getActivity();
		// A host no longer attached to an activity gets no toast, but the callback still runs.
		if (act != null)
			Toast.makeText(act, t == null ? R.string.backup_succeeded
					: R.string.backup_failed, Toast.LENGTH_SHORT).show();
		if (callback != null)
			callback.accept(t == null);
	}
}
