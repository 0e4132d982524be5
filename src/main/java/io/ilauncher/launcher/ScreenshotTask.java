/*
 * Renders the launcher into a bitmap for a snapshot request. It first finishes running animations
 * and scrolling so a settled frame is drawn. It then paints the wallpaper and the root frame into
 * a scaled, offset RGB_565 canvas and delivers the result through the callback. Any failure,
 * including a missing wallpaper or a zero size, delivers null instead.
 */
package io.ilauncher.launcher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.RemoteException;

import iandroid.os.BitmapParcel;
import iandroid.os.ResultCallback;

class ScreenshotTask implements Runnable {
    final ScreenshotStub owner;
    final int width, height, scrollX, scrollY;
    final float scale;
    final ResultCallback callback;

    /**
     * Argument order is width, scale, height, and then the scroll offsets.
     */
    ScreenshotTask(ScreenshotStub owner, int width, float scale, int height, int scrollX, int scrollY, ResultCallback callback) {
        this.owner = owner;
        this.width = width;
        this.scale = scale;
        this.height = height;
        this.scrollX = scrollX;
        this.scrollY = scrollY;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            if (owner.activity.launcherModel.isAnimationEnabled()) {
                owner.activity.launcherModel.finishAnimations(true);
            }

            owner.activity.workspaceScroll.abortScroll();
            if (owner.activity.viewState == 2) {
                owner.activity.resumeAnimation.finishAnimation(true);
            } else if (owner.activity.viewState == 3 || owner.activity.viewState == 4) {
                owner.activity.folderAnimation.stop(true);
            }

            Bitmap wallpaper = owner.activity.launcherModel.getWallpaper();
            if (wallpaper == null)
                throw new Exception();

            int toolbarHeight = owner.activity.getTopOffset();
            // A value of -1 means the root frame's size, and the height then adds the top offset
            // so the toolbar area is included. For example, width -1 with a 1080-wide frame and
            // scale 0.5 gives 540.
            int width = (int) ((this.width == -1 ? owner.activity.rootFrame.getWidth() : this.width) * scale);
            int height = (int) ((this.height == -1 ? owner.activity.rootFrame.getHeight() + toolbarHeight : this.height) * scale);
            // Truncation can yield zero, for example 1 times 0.5 casts to 0, as can a frame that
            // has not been laid out.
            if (width == 0 || height == 0)
                throw new Exception();

            Bitmap bitmap = BitmapUtils.createBitmap(width, height, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            // Translating before scaling puts scrollX and scrollY in output pixels rather than
            // view pixels.
            canvas.translate(-scrollX, -scrollY);
            canvas.scale(scale, scale, 0, 0);
            canvas.drawBitmap(wallpaper, 0, 0, null);
            // The wallpaper sits at the top, and the root frame is drawn below the toolbar offset,
            // which is given here in unscaled units.
            canvas.translate(0, toolbarHeight);
            owner.activity.rootFrame.draw(canvas);

            try {
                callback.onResult(new BitmapParcel(bitmap));
                bitmap.recycle();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            try {
                callback.onResult(null);
            } catch (RemoteException e1) {
                e1.printStackTrace();
            }
        }
    }
}
