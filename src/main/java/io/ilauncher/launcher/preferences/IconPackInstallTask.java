/*
 * Applies a chosen icon pack in the background while a progress dialog blocks the screen. The
 * database work runs in one transaction: stale icons are cleared, dead entries are deleted and the
 * pack's app filter is applied. Any failure is returned as a Throwable instead of being thrown.
 * Back on the UI thread, success restarts the launcher and closes the settings activity, while
 * failure shows a toast.
 */
package io.ilauncher.launcher.preferences;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import iandroid.util.DialogUtils;
import io.ilauncher.launcher.App;
import io.ilauncher.launcher.LauncherActivity;
import io.ilauncher.launcher.LauncherDatabase;
import io.ilauncher.launcher.db.ApplicationDao;
import io.ilauncher.launcher.theme.ThemeInfo;
import io.ilauncher.launcher2.R;

class IconPackInstallTask extends AsyncTask {
    private final Context context;
    private ThemeInfo iconPack;
    final IconPackFragment owner;
    private ProgressDialog progress;

    public IconPackInstallTask(IconPackFragment owner, Context context, ThemeInfo iconPack) {
        this.owner = owner;
        // The application context outlives the activity, so the failure toast can still be shown
        // after the screen is gone.
        this.context = context.getApplicationContext();
        this.iconPack = iconPack;
        // Shown at construction, before execute, as an indeterminate dialog the user cannot
        // cancel.
        progress = ProgressDialog.show(context, null, context.getString(R.string.loading_icon_pack), true, false);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return runInstall(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        finishInstall((Throwable) result);
    }

    protected Throwable runInstall(Object[] params) {
        SQLiteDatabase db = LauncherDatabase.getInstance().getWritableDatabase();
        db.beginTransaction();
        try {
            ApplicationDao dao = LauncherDatabase.getInstance().getDao(ApplicationDao.class);
            dao.clearStaleIcons();
            dao.deleteDead();
            iconPack.applyAppFilter();
            // Only reached when all three steps succeed; without it, endTransaction rolls every
            // change back.
            db.setTransactionSuccessful();
            return null;
        } catch (Throwable e) {
            return e;
        } finally {
            // Runs on both paths, committing or rolling back.
            db.endTransaction();
        }
    }

    protected void finishInstall(Throwable e) {
        DialogUtils.dismiss(progress);
        progress = null;
        // Cleared so the fragment accepts a new install after this one ends, whether or not it
        // worked.
        owner.installTask = null;
        if (e == null) {
            LauncherActivity activity = App.getActivity();
            if (activity != null) {
                activity.restartLauncher();
            }
            FragmentActivity host = owner.getActivity();
            if (host != null) {
                host.finish();
                return;
            }
            return;
        }
        Toast.makeText(context, R.string.icon_pack_load_failed, Toast.LENGTH_SHORT).show();
    }
}
