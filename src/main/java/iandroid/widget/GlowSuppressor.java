/*
 * Makes a view's left and right edge glow invisible by reading its edge-glow objects through
 * reflection and replacing their edge and glow drawables with one transparent color drawable.
 */
package iandroid.widget;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import iandroid.util.ReflectionHelper;

/**
 * Suppresses the left and right edge glow of a scrolling view.
 */
public class GlowSuppressor {
    public static void disableEdgeGlow(View forView) {
        // Any throwable ends the method quietly, and drawables replaced before the failure stay
        // replaced.
        try {
            final int transparent = 0;

            final ColorDrawable transparentDrawable = new ColorDrawable(transparent);

            Object edgeGlowLeft = ReflectionHelper.getField(forView, "mEdgeGlowLeft");

            ReflectionHelper.setField(edgeGlowLeft, "mEdge", transparentDrawable);

            ReflectionHelper.setField(edgeGlowLeft, "mGlow", transparentDrawable);

            Object edgeGlowRight = ReflectionHelper.getField(forView, "mEdgeGlowRight");

            ReflectionHelper.setField(edgeGlowRight, "mEdge", transparentDrawable);

            ReflectionHelper.setField(edgeGlowRight, "mGlow", transparentDrawable);
        } catch (Throwable ignored) {
        }
    }
}
