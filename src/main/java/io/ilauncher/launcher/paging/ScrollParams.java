/*
 * Holds a scroll duration and interpolator as plain mutable fields.
 */
package io.ilauncher.launcher.paging;

import android.view.animation.Interpolator;

class ScrollParams {
    public int duration;
    public Interpolator interpolator;

    ScrollParams() {
    }
}
