/*
 * Snapshot service endpoint: each request marks the activity dirty and posts a ScreenshotTask at
 * the front of the main handler's queue, so rendering runs on the main thread ahead of other
 * pending messages.
 */
package io.ilauncher.launcher;

import iandroid.os.MainHandler;
import iandroid.os.ResultCallback;
import iandroid.os.SnapshotProviderStub;

class ScreenshotStub extends SnapshotProviderStub {
    final LauncherActivity activity;

    ScreenshotStub(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSnapshotRequested(final int scrollX, final int scrollY,
                                    final int width, final int height,
                                    final float scale, ResultCallback callback) {

        activity.dirtyFlag = true;
        MainHandler.getHandler().postAtFrontOfQueue(new ScreenshotTask(this, width, scale, height, scrollX, scrollY, callback));
    }
}
