/*
 * Bound service whose binder is an IconServiceStub built around this service. loadBitmap asks the
 * running launcher's model to visit its items with an IconSampleFilter for the given package and
 * class, and returns null if no launcher activity is live.
 */
package io.ilauncher.launcher;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import iandroid.os.SpringBoardStub;

public class SpringBoardService extends Service {

    private SpringBoardStub binder = new IconServiceStub(this);

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    final Bitmap loadBitmap(final String packageName, final String className) {
        Bitmap bitmap = null;
        final LauncherActivity launcher = App.getActivity();

        if (launcher != null && !launcher.isFinishing()) {
            IconLoader iconLoader = launcher.getLauncherModel().getWorkspaceHelper();
            bitmap = (Bitmap) launcher.getLauncherModel().visitItems(true, new IconSampleFilter(this, packageName, className, iconLoader));
        }
        return bitmap;
    }

    private Handler handler;

    /**
     * Synchronized so concurrent callers share one lazily created main-looper Handler.
     */
    final synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
