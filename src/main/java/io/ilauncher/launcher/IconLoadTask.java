/*
 * Loads a component's icon bitmap on the service's handler, scales it to a 20dp square, wraps it
 * in a BitmapParcel and reports it through the result callback. Each run calls onResult exactly
 * once, with null when there is nothing to send or when loading failed.
 */
package io.ilauncher.launcher;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import iandroid.os.BitmapParcel;
import iandroid.os.ResultCallback;

class IconLoadTask implements Runnable {
    final IconServiceStub owner;
    final String packageName;
    final String className;
    final ResultCallback callback;

    IconLoadTask(IconServiceStub owner, String packageName, String className, ResultCallback callback) {
        this.owner = owner;
        this.packageName = packageName;
        this.className = className;
        this.callback = callback;
    }

    @Override
    public void run() {
        BitmapParcel result = null;
        try {
            // A null package name, or a null bitmap from the service, leaves result null, so the
            // callback receives null.
            if (packageName != null) {
                DisplayMetrics displayMetrics = owner.service.getResources().getDisplayMetrics();
                // Width and height use the same 20dp; at density 3.0 that is 60 pixels, and the
                // int cast truncates any fraction toward zero.
                int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, displayMetrics);
                int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, displayMetrics);
                Bitmap bitmap = owner.service.loadBitmap(packageName, className);
                if (bitmap != null) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                    result = new BitmapParcel(bitmap);
                }
            }
        } catch (Throwable e) {
            // the caller still gets an answer before the failure is rethrown
            try {
                callback.onResult(null);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            throw e;
        }
        try {
            // Failures inside the callback are only printed, so an exception from the result's
            // receiver never escapes the handler task.
            callback.onResult(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
