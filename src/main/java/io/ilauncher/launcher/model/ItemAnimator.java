/*
 * Builds a 200 ms pop-in for an item: a scale from 0 to full size and a fade from transparent to
 * opaque, run together in one set. The set gets a listener that clears it from the item when it
 * ends, and it is returned for the caller to store and apply.
 */
package io.ilauncher.launcher.model;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

public class ItemAnimator {
    public static Animation animate(LauncherItem model) {
        Animation scale = new ScaleAnimation(0, 1f, 0, 1f);
        scale.setDuration(200);

        Animation fadeIn = new AlphaAnimation(0, 1f);
        fadeIn.setDuration(200);

        // False means each child keeps its own interpolator instead of sharing the set's.
        AnimationSet set = new AnimationSet(false);

        set.addAnimation(scale);
        set.addAnimation(fadeIn);
        // The listener only clears the item's animation if the caller has stored this same set
        // with setAnimation.
        set.setAnimationListener(new AnimationEndListener(model));
        set.start();

        return set;
    }
}
