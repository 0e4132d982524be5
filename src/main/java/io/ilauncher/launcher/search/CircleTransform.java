/*
 * A single shared instance that turns a loaded bitmap into a circular drawable by delegating to
 * ContactResult.toCircleDrawable(); the private constructor keeps getInstance() returning that one
 * object.
 */
package io.ilauncher.launcher.search;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

final class CircleTransform implements rapid.decoder.a.a_2 {

    final private static CircleTransform INSTANCE = new CircleTransform();

    private CircleTransform() {
    }

    public static rapid.decoder.a.a_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public Drawable a(Context c, Bitmap bitmap) {
        return ContactResult.toCircleDrawable(c, bitmap);
    }
}
