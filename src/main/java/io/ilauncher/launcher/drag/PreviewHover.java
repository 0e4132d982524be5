/*
 * ShakeEffect variant that caches no layer, since renderLayer returns null. It draws with a fixed
 * argument of 1 through drawStep and drawLayered, passing the caller's paint and shadow flag
 * along.
 */
package io.ilauncher.launcher.drag;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import io.ilauncher.launcher.LauncherLayout;

public class PreviewHover extends ShakeEffect {
    public PreviewHover(LauncherLayout launcher) {
        super(launcher);
    }

    @Override
    protected Bitmap renderLayer(DragContext context, boolean shouldRender, Paint paint) {
        return null;
    }

    @Override
    public void draw(DragContext context, Canvas canvas, int x, int y, Paint paint) {
        this.drawStep(context, canvas, x, y, 1, paint);
    }

    @Override
    protected void drawLayer(DragContext context, Canvas canvas, int x, int y, boolean withShadow,
                             Paint paint) {
        this.drawLayered(context, canvas, x, y, withShadow, 1, paint);
    }
}
