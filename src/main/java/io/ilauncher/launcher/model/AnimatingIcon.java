package io.ilauncher.launcher.model;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * An icon shrinking away as it leaves its page. Once it has ended, the page empties the slot and
 * moves the later icons up.
 */
public class AnimatingIcon extends Animation {
    private static final long DURATION = 200;

    public AnimatingIcon() {
        setDuration(DURATION);
        setInterpolator(new AccelerateInterpolator());
        setFillAfter(true);
        startNow();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float scale = 1f - interpolatedTime;
        t.setAlpha(scale);
        t.getMatrix().setScale(scale, scale);
    }
}
