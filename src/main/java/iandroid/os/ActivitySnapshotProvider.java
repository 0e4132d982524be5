/*
 * Answers remote snapshot requests by posting a SnapshotTask to the main handler, so the Binder
 * thread returns at once. The task calls takeSnapshot with the same arguments, and the result goes
 * back through the ResultCallback. The activity is held weakly, so a pending request does not keep
 * it alive.
 */
package iandroid.os;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.RemoteException;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Draws the activity's window for the status bar: width and height -1 mean the whole window, the
 * result is scaled and shifted by the scroll offset. Any failure answers null.
 */
final class ActivitySnapshotProvider extends SnapshotProviderStub {
	private final WeakReference<Activity> activityRef;

	ActivitySnapshotProvider(Activity activity) {
		activityRef = new WeakReference<Activity>(activity);
	}

	@Override
	public void onSnapshotRequested(final int scrollX, final int scrollY, final int width, final int height,
			final float scale, final ResultCallback callback) {
		MainHandler.getHandler().post(new SnapshotTask(this, scrollX, scrollY, width, height, scale, callback));
	}

	void takeSnapshot(int scrollX, int scrollY, int width, int height, float scale, ResultCallback callback) {
		BitmapParcel result = null;
		Activity activity = activityRef.get();
		if (activity != null && activity.getWindow() != null) {
			View root = activity.getWindow().getDecorView();
			// Example: a decor view 1080 wide, width -1 and scale 0.5 give a bitmap 540 wide.
			int w = (int) ((width == -1 ? root.getWidth() : width) * scale);
			int h = (int) ((height == -1 ? root.getHeight() : height) * scale);
			if (w > 0 && h > 0) {
				// RGB_565 has no alpha channel and takes two bytes per pixel.
				Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
				Canvas canvas = new Canvas(bitmap);
				// Translating before scaling keeps the scroll offset in output pixels: scrollY 100
				// shifts the image 100 bitmap pixels at any scale.
				canvas.translate(-scrollX, -scrollY);
				canvas.scale(scale, scale);
				root.draw(canvas);
				result = new BitmapParcel(bitmap);
			}
		}
		try {
			// The callback gets an answer on every path, with null when the activity or its window
			// is gone or the size is not positive. A RemoteException means the caller can't be
			// reached, so nothing is left to tell.
			callback.onResult(result);
		} catch (RemoteException ignored) {
		}
	}
}
