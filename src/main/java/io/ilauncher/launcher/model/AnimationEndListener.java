/*
 * Listens for an animation's end and tells the item to drop that animation, but only if it is
 * still the item's current one; start and repeat do nothing.
 */
package io.ilauncher.launcher.model;

import android.view.animation.Animation;

final class AnimationEndListener implements Animation.AnimationListener {
    final LauncherItem item;

    AnimationEndListener(LauncherItem item) {
        this.item = item;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        item.clearAnimationIfSame(animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
